/*
 * Stand-in for the ads SDK's ad request, built from its builder.
 */
package request;

import wrapper.WindowDecorWrapper;

public final class AdRequest {
    public final WindowDecorWrapper builder;

    public AdRequest(WindowDecorWrapper builder) {
        this.builder = builder;
    }
}
