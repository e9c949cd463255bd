package com.peltelin.driver.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard state is inferred from changes in the decor view's visible height. The state is static,
 * so only one listener can be attached in the whole process.
 */
public final class SoftKeyboardUtil {
    public static int visibleHeight;
    public static ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public interface OnKeyboardStateListener {
        void onKeyboardHidden();

        void onKeyboardShown();
    }

    public static void registerKeyboardListener(Activity activity, final OnKeyboardStateListener onKeyboardStateListener) {
        if (onKeyboardStateListener != null) {
            // A second registration is ignored while a listener is attached, even if it is for
            // another activity or listener.
            if (globalLayoutListener == null) {
                final View decorView = activity.getWindow().getDecorView();
                globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int height = rect.height();
                        // The first layout only records the baseline height, and no callback fires
                        // for it.
                        if (SoftKeyboardUtil.getKeyboardHeight() == 0) {
                            SoftKeyboardUtil.setKeyboardHeight(height);
                        } else if (SoftKeyboardUtil.getKeyboardHeight() != height) {
                            // A drop of more than 100px in visible height means the keyboard opened
                            if (SoftKeyboardUtil.getKeyboardHeight() - height > 100) {
                                onKeyboardStateListener.onKeyboardShown();
                                SoftKeyboardUtil.setKeyboardHeight(height);
                                return;
                            }
                            // Any other change is reported as hidden, including a rise or a drop
                            // of 100px or less. For example, 1800 to 1750 reports hidden.
                            onKeyboardStateListener.onKeyboardHidden();
                            SoftKeyboardUtil.setKeyboardHeight(height);
                        }
                    }
                };
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
            }
        }
    }

    public static int getKeyboardHeight() {
        return visibleHeight;
    }

    public static void setKeyboardHeight(int keyboardHeight) {
        visibleHeight = keyboardHeight;
    }

    public static void unregisterKeyboardListener(Activity activity) {
        if (globalLayoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            // Cleared so that the next register call attaches a new listener.
            globalLayoutListener = null;
        }
    }

    /**
     * Flag 1 is InputMethodManager.SHOW_IMPLICIT.
     */
    public static void showSoftInput2(View view) {
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 1);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void attachHideOnTouch(View view) {
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Action 0 is MotionEvent.ACTION_DOWN, so the keyboard is hidden once per
                    // gesture.
                    if (motionEvent.getAction() == 0) {
                        SoftKeyboardUtil.hideSoftInput(view);
                    }
                    // Returning false leaves the touch to the view's own handling.
                    return false;
                }
            });
        }
    }

    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
     */
    public static void hideSoftInput(View view) {
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }
}
