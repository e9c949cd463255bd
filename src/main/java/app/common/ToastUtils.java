/*
 * Static shortcuts that turn plain text, a format string or a string resource into a message. Each
 * hands the message to show, which builds and displays a new Toast with the given or short
 * duration.
 */
package app.common;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示性工具类
 */
public class ToastUtils {

    public static void showShort(Context context, CharSequence message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShortFormat(Context context, String format, Object... args) {
        // String.format uses the default locale, so number formatting follows the device language.
        String message = String.format(format, args);
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showShortRes(Context context, int resId) {
        // getText keeps any styling from the resource, while the formatting variants use getString
        // and so show plain text.
        CharSequence message = context.getResources().getText(resId);
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showResFormatShort(Context context, int resId, Object... args) {
        String message = String.format(context.getResources().getString(resId), args);
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showFormat(Context context, String format, int duration, Object... args) {
        String message = String.format(format, args);
        show(context, message, duration);
    }

    public static void showResFormat(Context context, int resId, int duration, Object... args) {
        String message = String.format(context.getResources().getString(resId), args);
        show(context, message, duration);
    }

    public static void showRes(Context context, int resId, int duration) {
        CharSequence message = context.getResources().getText(resId);
        show(context, message, duration);
    }

    public static void show(Context context, CharSequence message, int duration) {
        // Each call makes a fresh Toast without cancelling any earlier one, so rapid calls queue
        // up. Creating a Toast needs a thread with a Looper, normally the main thread.
        Toast mToast=Toast.makeText(context, message, duration);
        mToast.show();
    }
}
