/*
 * Stand-in for the consent SDK's listener told a loaded consent form.
 */
package listeners;

import userconsent.LoadedConsentForm;

public interface FormLoadedListener {
    void onFormLoaded(LoadedConsentForm form);
}
