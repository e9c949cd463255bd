/*
 * Lays out a vertical title view by inflating a layout into itself. The title text and color come
 * from XML attributes or from the two setters.
 */
package com.peltelin.driver.order_serving.tripend.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.peltelin.driver.R;

public class Segment extends LinearLayout {
    public TextView titleView;

    public Segment(Context context) {
        super(context, null);
        init(context, null);
    }

    public Segment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs);
    }

    public Segment(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * In the layout editor this returns before inflating and leaves titleView null, which is why
     * both setters check it. Without attrs no title or color is applied, so the inflated layout's
     * own defaults stay.
     */
    public final void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        setOrientation(VERTICAL);
        View contentView = View.inflate(context, R.layout.hh_main_view_common_segment, this);
        titleView = contentView.findViewById(R.id.segment_text);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Segment);
            String titleText = a.getString(R.styleable.Segment_segmentText);
            // An unset segmentTextColor falls back to the normal segment text color. An unset
            // segmentText gives null, which setTitle passes on to the TextView.
            int textColor = a.getColor(R.styleable.Segment_segmentTextColor, ContextCompat.getColor(context, R.color
                    .hh_main_segment_text_normal));
            // Both values are read into locals before recycle, so the TypedArray is released
            // before the setters run.
            a.recycle();
            setTitle(titleText);
            setTitleColor(textColor);
        }
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleColor(@ColorInt int textColor) {
        if (titleView != null) {
            titleView.setTextColor(textColor);
        }
    }

}
