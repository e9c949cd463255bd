/*
 * Detects soft keyboard show, hide and height changes by watching layout changes on an anchor
 * view's root and comparing the root height with the window's visible display frame, reporting
 * through KeyboardChangeListener. The static helpers show or hide the keyboard through
 * InputMethodManager and read the system navigation bar height. observe stores the anchor,
 * listener and navigation bar height, and the instance fields carry state from one layout pass to
 * the next.
 */
package com.garmetro.finance.hebe.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltelin.driver.util.SystemServiceUtil;

/**
 * Des: 键盘监听
 */
public class KeyboardObserver {

    public KeyboardChangeListener listener;
    public View view;

    /**
     * keyboardHeight holds the last measured height while visible and drives heightChanged;
     * previousVisible holds the last state sent to the listener so only changes are reported.
     */
    public int keyboardHeight = 0;
    public boolean heightChanged = false;
    public boolean keyboardVisible = false;
    public int navigationBarHeight = 0;
    public boolean previousVisible = false;

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) SystemServiceUtil.getSystemService(view.getContext(), "input_method");
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) SystemServiceUtil.getSystemService(view.getContext(), "input_method");
        if (manager != null) {
            manager.showSoftInput(view, 0);
        }
    }

    public static int resolveNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        Resources resources = context.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("navigation_bar_height", "dimen", "android"));
    }

    /**
     * Each call adds another layout listener to the root view and this class does not remove it; a
     * null anchor, listener or root view leaves nothing registered.
     */
    public void observe(View anchor, KeyboardChangeListener listener) {
        if (anchor == null || listener == null) {
            return;
        }
        final View rootView = anchor.getRootView();
        if (rootView == null) {
            return;
        }
        navigationBarHeight = resolveNavigationBarHeight(anchor.getContext());
        view = anchor;
        this.listener = listener;
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int preViewHeight = rootView.getHeight();
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // A gap equal to navigationBarHeight sets keyboardVisible and a zero gap clears
                // it; any other gap keeps the previous value, which decides whether windowHeight
                // below subtracts the navigation bar.
                if (preViewHeight - rect.bottom == navigationBarHeight) {
                    keyboardVisible = true;
                } else if (preViewHeight - rect.bottom == 0) {
                    keyboardVisible = false;
                }
                int windowHeight = preViewHeight - (keyboardVisible ? navigationBarHeight : 0);
                boolean visible = false;
                int height = 0;
                if (windowHeight > rect.bottom) {//软键盘可见
                    // Example: root 2340, navigation bar 126, visible bottom 1400 with the flag
                    // still true gives windowHeight 2214 and height 814.
                    height = windowHeight - rect.bottom;
                    if (keyboardHeight != height) {
                        heightChanged = true;
                        keyboardHeight = height;
                    } else {
                        heightChanged = false;
                    }
                    visible = true;
                }
                int viewBottom;
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                viewBottom = location[1] + anchor.getHeight();
                // Fires only when visibility flips or, while visible, the height changes.
                if (previousVisible != visible || (visible && heightChanged)) {
                    if (listener != null) {
                        // The third argument is the anchor's screen bottom minus the visible frame
                        // bottom, so an anchor ending at 1600 over a frame ending at 1400 reports
                        // 200.
                        listener.onKeyboardChanged(visible, height, viewBottom - rect.bottom);
                    }
                    previousVisible = visible;
                }
            }
        });
    }

    public interface KeyboardChangeListener {

        /**
         * viewBottom is that difference, negative when the anchor ends above the visible frame.
         */
        void onKeyboardChanged(boolean visible, int height, int viewBottom);
    }
}
