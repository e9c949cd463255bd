/*
 * Static helpers that fetch the input-method service for a context and ask it to show, hide or
 * toggle the soft keyboard.
 */
package ui.keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltelin.driver.util.SystemServiceUtil;

public class KeyboardUtils {
    public static void showKeyboard(final Context context, final View inputEdt) {
        InputMethodManager inputManager = (InputMethodManager) SystemServiceUtil.getSystemService(context, "input_method");
        inputManager.showSoftInput(inputEdt, 1);
    }

    public static void hideKeyboard(final Context context, final View inputEdt) {
        InputMethodManager inputManager = (InputMethodManager) SystemServiceUtil.getSystemService(context, "input_method");
        // Hiding goes through the view's window token, so the view must be attached to a window
        // for the request to reach it.
        inputManager.hideSoftInputFromWindow(inputEdt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void toggleKeyboard(final Context context) {
        InputMethodManager inputManager = (InputMethodManager) SystemServiceUtil.getSystemService(context, "input_method");
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
