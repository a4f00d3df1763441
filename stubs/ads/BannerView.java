/*
 * Stand-in for the ads SDK's banner view: once a request is loaded it shows a plain grey
 * placeholder marked "Ad" at the banner size. Nothing is fetched.
 */
package ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import request.AdRequest;

public class BannerView extends View {
    public String adUnitId;
    public BannerSize adSize;
    public AdRequest request;
    public boolean loaded;
    public boolean paused;
    public boolean destroyed;

    private final Paint fillPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BannerView(Context context) {
        super(context);
        fillPaint.setColor(Color.LTGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /**
     * The banner is marked loaded at once, on the calling thread, while the SDK's banner fetches
     * an ad and shows it only after a load succeeds.
     */
    public void loadRequest(AdRequest request) {
        this.request = request;
        this.loaded = true;
        requestLayout();
        invalidate();
    }

    public void pauseView() {
        paused = true;
    }

    public void resumeView() {
        paused = false;
    }

    public void destroyView() {
        destroyed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Nothing is shown before a load: the view then takes no room.
        if (!loaded || adSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loaded || adSize == null) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("Ad", getWidth() / 2f, baseline, textPaint);
    }
}
