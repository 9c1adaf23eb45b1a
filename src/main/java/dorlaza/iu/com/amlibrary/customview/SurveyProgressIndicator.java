/*
 * Custom view that draws survey progress as a row of rounded bars, each 10 pixels tall. Bars
 * before currentDot are filled with the progress color. The bar at currentDot is filled to a tenth
 * of its width until setInitializedDot(true), then fully, and later bars show only the background.
 * Size comes from dotAmount, dotWidth and dotSpacing; setWidthIndicator divides by dotAmount, so
 * setmDotAmount should come first.
 */
package dorlaza.iu.com.amlibrary.customview;

import res.IndicatorColors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SurveyProgressIndicator extends View {

    public int currentDot = 0;
    public boolean initialized = false;
    public int dotAmount = 10;
    public float cornerRadius = 32;
    public int dotWidth = 20;
    public int dotSpacing = 10;

    public SurveyProgressIndicator(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint_background = new Paint();
        Paint paint_current_dot = new Paint();

        paint_background.setStyle(Paint.Style.FILL);
        paint_background.setAntiAlias(true);
        paint_current_dot.setStyle(Paint.Style.FILL);
        paint_current_dot.setAntiAlias(true);

        paint_current_dot.setColor(getResources().getColor(IndicatorColors.progress));
        paint_background.setColor(getResources().getColor(IndicatorColors.background));

        int absoluteWidth = 0;
        int rightMargin = dotWidth;
        // Each bar spans absoluteWidth to rightMargin, and the next bar starts dotSpacing past
        // this one's right edge. With dotWidth 20 and dotSpacing 10, the bars cover 0–20, 30–50,
        // 60–80 and so on.
        for (int i = 0; i < dotAmount; i++) {
            RectF progressBackground = new RectF(absoluteWidth, 0, rightMargin, 10);
            RectF progressCurrentDot;
            canvas.drawRoundRect(progressBackground, cornerRadius, cornerRadius, paint_background);
            if (i >= currentDot) {
                if (i == currentDot){
                    // Before initialization the current bar fills to a tenth of its width, so a
                    // 20-pixel bar shows 2 pixels of progress color; afterwards it fills all 20.
                    float newRightMargin = initialized ? 1 : .1f;
                    float changeWidth = (rightMargin - absoluteWidth) * newRightMargin;
                    progressCurrentDot = new RectF(absoluteWidth, 0, absoluteWidth + changeWidth, 10);
                    canvas.drawRoundRect(progressCurrentDot, cornerRadius, cornerRadius, paint_current_dot);
                }
            } else {
                canvas.drawRoundRect(progressBackground, cornerRadius, cornerRadius, paint_current_dot);
            }
            absoluteWidth = rightMargin + dotSpacing;
            rightMargin = dotWidth + absoluteWidth;
        }
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width reserves one spacing after every bar plus two more. For example, 10 bars of 20
        // with spacing 10 give 200 + 100 + 20 = 320. The parent's measure specs do not affect the
        // result.
        int desiredWidth = dotWidth * dotAmount + dotSpacing * dotAmount + dotSpacing * 2 ;
        int desiredHeight = 10;

        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public void setInitializedDot(boolean initialized){
        this.initialized = initialized;
        invalidate();//call to redraw now it's initalized
    }

    /**
     * Neither redraws nor requests layout, so the new amount appears only on the next draw and
     * measure.
     */
    public void setmDotAmount(int dotAmount){
        this.dotAmount = dotAmount;
    }

    public void setWidthIndicator(int parentWidth){
        double maxWidth = parentWidth * 0.75;
        // The bars share three quarters of the parent width, less one spacing each. For example, a
        // parent of 400 with 10 bars gives 300 / 10 − 10 = 20. If the spacing exceeds a bar's
        // share, the width falls back to 1 and the spacing to 0.
        int indicatorWidth = (int)(maxWidth / dotAmount) - dotSpacing;
        if (indicatorWidth < 0) {
            indicatorWidth = 1;
            dotSpacing = 0;
        }
        dotWidth = indicatorWidth;
    }




}
