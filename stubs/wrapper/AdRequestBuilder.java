/*
 * Stand-in for the ads SDK's ad request builder: there is nothing to configure, it only keeps the
 * value it was made with.
 */
package wrapper;

public final class AdRequestBuilder {
    public final int value;

    public AdRequestBuilder(int value) {
        this.value = value;
    }
}
