/*
 * Shows toasts through one shared helper. It uses a caller-supplied TextView as the toast body
 * when one is set, and the platform's default toast otherwise. showShort and showLong swap an
 * Activity for its application context and show only if the context is an Application. makeToast
 * puts the text on the shared view and detaches it from any earlier parent. It then wraps that
 * view in a new centred vertical layout for each toast.
 */
package toast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {

    public TextView contentView;

    public static ToastHelper getInstance() {
        return ToastHelperHolder.getInstance();
    }

    public static class ToastHelperHolder {
        public static ToastHelper instance = new ToastHelper();

        public static ToastHelper getInstance() {
            return instance;
        }
    }

    public ToastHelper() {
    }

    public void showShort(Context context, CharSequence text) {
        // Other Context kinds, such as a Service, and null fail both checks, so no toast is shown.
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        if (context instanceof Application) {
            makeToast(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLong(Context context, CharSequence text) {
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        if (context instanceof Application) {
            makeToast(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public final Toast makeToast(Context context, CharSequence text, int duration) {
        if (contentView != null) {
            contentView.setText(text);
            Toast toast = new Toast(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.VERTICAL);

            // The same TextView is reused for every toast, and addView throws if the child already
            // has a parent. It must therefore be detached from the previous toast's layout first.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            layout.addView(contentView);
            toast.setView(layout);
            toast.setDuration(duration);
            return toast;
        }
        // Without a custom view, falls back to the platform's default toast.
        return Toast.makeText(context, text, duration);
    }

    /**
     * 设置自定义Toast使用的文本视图
     */
    public void setContentView(TextView contentView) {
        // The view is kept and reused for every later toast; passing null brings back the default
        // toast.
        this.contentView = contentView;
    }
}
