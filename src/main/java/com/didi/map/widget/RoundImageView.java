package com.didi.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.DisplayUtils;

public class RoundImageView extends AppCompatImageView {
    public float radius = DisplayUtils.dip2px(getContext(), 4.0F);
    // Built lazily on the first draw from the measured size and current radius
    public @Nullable Path clipPath = null;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(float radius) {
        setRadiusAndInvalidate(radius, true);
    }

    public void setRadiusAndInvalidate(float radius, boolean shouldInvalidate) {
        this.radius = radius;
        // Dropping the cached path makes the next draw rebuild it with the new radius; without
        // this the old corners would keep being used.
        clipPath = null;
        if (shouldInvalidate) {
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path is dropped on a size change, so a view resized after its first draw gets
        // new clip bounds.
        if (null == clipPath) {
            clipPath = new Path();
            clipPath.addRoundRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), radius, radius, Path.Direction.CW);
        }
        // Clipping before super.onDraw makes the drawable render only inside the rounded
        // rectangle.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
