/*
 * Keeps the orange view lined up with the soft keyboard. updateParams applies the base parameters
 * and then re-registers a keyboard listener on the current view. On show, that listener marks the
 * keyboard open, shows the view if allowed and moves its bottom edge to the keyboard height. On
 * hide, it hides the view and clears the offset. SugOrangeView and FloatOrangeView get separate
 * listeners; the float one skips repeated show events at an unchanged height while the keyboard is
 * open. onDestroy hides the view, unregisters the helper and, for the float view, removes the icon
 * view from the activity content.
 */
package orange.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.orange.AssistantHandle;
import com.didi.map.sdk.assistant.orange.BaseOrangePresenter;
import com.didi.map.sdk.assistant.orange.IOrangePresenter;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.didi.map.sdk.assistant.orange.sug.SugOrangeView;

import keyboard.KeyboardHelper;
import keyboard.KeyboardListener;
import keyboard.SlideKeyboardHelper;
import u5.LogManager;

/**
 * Presenter that moves the orange view above the soft keyboard while it is shown
 * and hides the view again when the keyboard is closed.
 */
public class SugOrangePresenter extends BaseOrangePresenter implements IOrangePresenter {
    /**
     * Log tag used by the float listener when it skips a repeated show event.
     */
    public static final String TAG = "SugOrangePresenter";

    // whether the keyboard is currently shown
    public boolean keyboardShowing = false;
    /**
     * Kept from the four-argument constructor; null when either shorter constructor is used, and
     * likewise for extras.
     */
    public String label;
    public Bundle extras;
    /**
     * Helper from the latest adjustForKeyboard call, kept so the next call and onDestroy can
     * unregister it; stays null until a SugOrangeView or FloatOrangeView has been set up.
     */
    public KeyboardHelper slideHelper;

    /**
     * Delegates with a null label and null extras.
     */
    public SugOrangePresenter(Context context, String requestId) {
        this(context, requestId, null);
    }

    public SugOrangePresenter(Context context, String requestId, String label) {
        this(context, requestId, label, null);
    }

    public SugOrangePresenter(Context context, String requestId, String label, Bundle extras) {
        super(context, requestId);
        this.label = label;
        this.extras = extras;
    }

    @Override
    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    @Override
    public void updateParams(AssistantHandle.OrangeParams orangeParams) {
        // The base parameters are applied before the listener is rebuilt, so every params update
        // re-registers keyboard handling for whatever view is then current.
        super.updateParams(orangeParams);
        adjustForKeyboard();
    }

    /**
     * Does nothing when canShowOrange is false or the view is neither supported type; otherwise it
     * only registers a listener, and all moving and hiding happens later in that listener's
     * callbacks.
     */
    public void adjustForKeyboard() {
        // the orange view follows the keyboard: shown above it while open, hidden when closed
        if (canShowOrange(mContext)) {
            if (this.mOrangeView instanceof SugOrangeView) {
                // Each call creates a new helper and replaces the field; the previous one is
                // unregistered first.
                if (slideHelper != null) {
                    slideHelper.unregister((View) mOrangeView);
                }
                slideHelper = new SlideKeyboardHelper();
                // Captured as a final local, so the callbacks keep acting on this view even if
                // mOrangeView is replaced later.
                final View targetView = (View) mOrangeView;
                slideHelper.register(targetView, new KeyboardListener() {
                    @Override
                    public void onKeyboardHide(int distance) {
                        keyboardShowing = false;
                        // Hiding also clears the translation, which returns the view to its layout
                        // position; the distance argument is not used.
                        targetView.setVisibility(View.GONE);
                        targetView.setTranslationY(0);

                    }

                    @Override
                    public void onKeyboardShow(final int height) {
                        // Set before the visibility check, so isKeyboardShowing reports true even
                        // when canShowOrange keeps the view hidden.
                        keyboardShowing = true;
                        if (canShowOrange(mContext)) {
                            showOrangeView();
                        } else {
                            targetView.setVisibility(View.GONE);
                        }
                        // A height of zero means the view has not been measured yet, for example
                        // on a first show after being GONE.
                        int measuredHeight = targetView.getMeasuredHeight();
                        final Runnable moveUpRunnable = new Runnable() {
                            @Override
                            public void run() {
                                int[] location = new int[2];
                                targetView.getLocationInWindow(location);
                                // Offset that puts the view's bottom edge at the keyboard height:
                                // a view at y 1500 that is 100 tall with height 1000 moves by
                                // -600. The window position already holds the current offset, so
                                // the move is added to it.
                                int translate = height - location[1] - targetView.getMeasuredHeight();
                                targetView.setTranslationY(targetView.getTranslationY() + translate);
                            }
                        };
                        // measure(0, 0) passes UNSPECIFIED specs so the view reports its natural
                        // height, and the move is posted so it runs after the pending layout has
                        // placed the view in the window; an already measured view is moved at
                        // once.
                        if (measuredHeight == 0) {
                            targetView.measure(0, 0);
                            targetView.post(moveUpRunnable);
                        } else {
                            moveUpRunnable.run();
                        }
                    }
                });
            } else if (this.mOrangeView instanceof FloatOrangeView) {
                if (slideHelper != null) {
                    slideHelper.unregister((View) mOrangeView);
                }
                // Float variant of the same setup; its listener below adds a duplicate-height
                // check.
                slideHelper = new SlideKeyboardHelper(true);
                final View floatView = (View) mOrangeView;
                slideHelper.register(floatView, new KeyboardListener() {
                    // Height of the last show event this listener handled; it is not reset on
                    // hide, but keyboardShowing being false lets the next show through.
                    public int lastKeyboardHeight = 0;
                    @Override
                    public void onKeyboardHide(int distance) {
                        keyboardShowing = false;
                        floatView.setVisibility(View.GONE);
                        floatView.setTranslationY(0);
                    }

                    @Override
                    public void onKeyboardShow(final int height) {
                        // Example: two show events at height 800 while open move the view once,
                        // whereas a later event at 900 moves it again, because the offset is
                        // recomputed from the current window position.
                        if (keyboardShowing && lastKeyboardHeight == height) {
                            LogManager.getInstance().info(TAG,"keyBoardShow but no change");
                            return;
                        }
                        keyboardShowing = true;
                        lastKeyboardHeight = height;
                        if (canShowOrange(mContext)) {
                            showOrangeView();
                        } else {
                            floatView.setVisibility(View.GONE);
                        }

                        // Same measure-then-post handling as the SugOrangeView branch.
                        int measuredHeight = floatView.getMeasuredHeight();
                        final Runnable moveUpRunnable = new Runnable() {
                            @Override
                            public void run() {
                                int[] location = new int[2];
                                floatView.getLocationInWindow(location);
                                int translate = height - location[1] - floatView.getMeasuredHeight();
                                floatView.setTranslationY(floatView.getTranslationY() + translate);
                            }
                        };
                        if (measuredHeight == 0) {
                            floatView.measure(0, 0);
                            floatView.post(moveUpRunnable);
                        } else {
                            moveUpRunnable.run();
                        }
                    }
                });
            }
        }
    }
    /**
     * Removes the orange icon view attached to the activity's content view, if there is one.
     * @return true if the icon view was removed
     */
    public final boolean removeOrangeIconView() {
        // Only a live activity's content view is searched; each failed check logs its reason and
        // returns false.
        if (!(mContext instanceof Activity)) {
            printLog("tryRemoveView for mContext is not activity ");
            return false;
        }
        Activity activity = (Activity) mContext;
        if (activity.isFinishing() || activity.isDestroyed()) {
            printLog("tryRemoveView for mContext is activity is finished");
            return false;
        }

        ViewGroup rootView =(ViewGroup)activity.getWindow().getDecorView();
        if  (rootView == null){
            printLog("tryRemoveView for rootView is null");
            return false;
        }
        ViewGroup contentView = rootView.findViewById(android.R.id.content);
        if (contentView == null) {
            printLog("tryRemoveView for contentView  is null");
            return false;
        }

        // The icon is found by id only under android.R.id.content, so once it is removed a second
        // call returns false.
        View iconView = contentView.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id);
        if (iconView != null) {
            printLog("tryRemoveView has already attach");
            contentView.removeView(iconView);
            return true;
        }
        return false;
    }
    @Override
    public void onDestroy() {
        // The view is hidden only when its real view is currently visible. The helper is then
        // unregistered and the icon removed before super.onDestroy, so base cleanup runs after the
        // keyboard callbacks are detached.
        if (this.mOrangeView != null && this.mOrangeView.getRealView()!=null
                && this.mOrangeView.getRealView().getVisibility()==View.VISIBLE) {
            this.mOrangeView.setVisibility(View.GONE);
        }
        if (slideHelper != null) {
            slideHelper.unregister((View) mOrangeView);
        }
        if (this.mOrangeView instanceof FloatOrangeView) {
            removeOrangeIconView();
        }
        super.onDestroy();
    }
}
