// Stand-in for the onesdk dimmed overlay with a clear hole over a target view (the capture frame).
package com.didi.safety.onesdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HollowEffectView extends View {
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private boolean round;

    public HollowEffectView(Context context) {
        this(context, null);
    }

    public HollowEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setHollowTarget(View view, boolean round) {
        this.target = view;
        this.round = round;
        invalidate();
    }

    public void setTarget(View view, boolean round) {
        setHollowTarget(view, round);
    }

    public View getTarget() {
        return target;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(153, 0, 0, 0));
        if (target == null) {
            return;
        }
        int[] me = new int[2];
        int[] it = new int[2];
        getLocationInWindow(me);
        target.getLocationInWindow(it);
        RectF hole = new RectF(it[0] - me[0], it[1] - me[1],
                it[0] - me[0] + target.getWidth(), it[1] - me[1] + target.getHeight());
        if (round) {
            canvas.drawOval(hole, clear);
        } else {
            canvas.drawRect(hole, clear);
        }
    }
}
