/*
 * Stand-in for the consent SDK's information updater: the consent information it updates and the
 * executor its tasks run on.
 */
package consentinfo;

import userconsent.ConsentState;

public final class ConsentUpdater {
    public final ConsentState state;
    public final ConsentExecutor executor = new ConsentExecutor();

    public ConsentUpdater(ConsentState state) {
        this.state = state;
    }
}
