package com.kf.universal.pay.onecar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading page of a pay panel: a spinner while loading.
 */
public class UniversalLoadingStateView extends FrameLayout {

    public enum State {
        LOADING_STATE, IDLE_STATE
    }

    public final ProgressBar progressBar;
    public State state = State.IDLE_STATE;

    public UniversalLoadingStateView(Context context) {
        this(context, null);
    }

    public UniversalLoadingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        addView(progressBar);
    }

    public void setState(State newState) {
        state = newState;
        progressBar.setVisibility(newState == State.LOADING_STATE ? VISIBLE : GONE);
    }
}
