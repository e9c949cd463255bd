package app.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/** A clickable span drawn in the given colour, without an underline; the subclass handles the click. */
public abstract class ColorClickSpan extends ClickableSpan {

    private final int color;

    public ColorClickSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
