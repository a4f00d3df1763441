/*
 * Stand-in for the ads SDK's banner size: width and height in dp.
 */
package ads;

public final class BannerSize {
    /** The standard 320 x 50 banner. */
    public static final BannerSize DEFAULT = new BannerSize(320, 50);
    /** Used when the screen size is unknown: the standard banner as well. */
    public static final BannerSize FALLBACK = new BannerSize(320, 50);

    public final int width;
    public final int height;
    public boolean isAdaptive;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
