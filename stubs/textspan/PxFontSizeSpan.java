// Stand-in for the outside text-span library's PxFontSizeSpan: sets the text size of a span in pixels.
package textspan;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class PxFontSizeSpan extends MetricAffectingSpan {
    private final float sizePx;

    public PxFontSizeSpan(float sizePx) {
        this.sizePx = sizePx;
    }

    public float getSize() {
        return sizePx;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTextSize(sizePx);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTextSize(sizePx);
    }
}
