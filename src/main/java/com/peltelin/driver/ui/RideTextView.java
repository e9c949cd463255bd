package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The app's text view of the ride pages. */
public class RideTextView extends AppCompatTextView {

    public RideTextView(Context context) {
        super(context);
    }

    public RideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
