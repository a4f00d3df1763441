/*
 * Stand-in for the ads SDK's ad request, built from its builder.
 */
package request;

import wrapper.AdRequestBuilder;

public final class AdRequest {
    public final AdRequestBuilder builder;

    public AdRequest(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
