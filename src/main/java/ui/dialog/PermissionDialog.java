/*
 * Shows a permission prompt as a DialogFragment whose texts, button callbacks and dismiss callback
 * come from a Params object handed over through newInstance. onCreate applies the dialog style and
 * closes the fragment right away when no params are present. onCreateView inflates the layout and
 * copies each non-empty string over the layout's default text. onStart sizes the window to a
 * fraction of the screen width with a transparent background and a dimmed backdrop. Button clicks
 * and dismissal are forwarded to the listeners in params, with the fragment passed along.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.map.lib.R;

import org.jetbrains.annotations.NotNull;

public class PermissionDialog extends DialogFragment {

    /**
     * Must be set before the fragment is created. The lifecycle methods read it without null
     * checks once onCreate has run.
     */
    public Params params;

    public interface ButtonListener {
        void onClick(DialogFragment dialog, View v);
    }

    public static class Params {

        public String title;
        public String content;
        public String desc;
        public String confirmText;
        public String cancelText;
        public ButtonListener confirmListener;
        public ButtonListener cancelListener;
        /**
         * Applied to the dialog in onCreateDialog. Defaults to letting a touch outside the window
         * cancel it.
         */
        public boolean canceledOnTouchOutside = true;

        public DialogInterface.OnDismissListener onDismissListener;
    }

    public View rootView;
    public TextView titleView;
    public TextView contentView;
    public TextView descView;
    public TextView cancelView;
    public TextView confirmView;

    /**
     * Params live only in a field and are not saved in arguments, so a dialog recreated after a
     * rotation or a process restore has none and closes itself.
     */
    public static PermissionDialog newInstance(@NotNull Params params) {
        PermissionDialog dialog = new PermissionDialog();
        dialog.params = params;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MapPublicLibAlertDialog);
        // A default Params is filled in before dismissing, so onCreateView, onDismiss and onStart
        // can still read params without a null dereference while the fragment closes.
        if (params == null) {
            params = new Params();
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (params != null) {
            dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.map_publib_permission_dialog_view, container, false);

        titleView = rootView.findViewById(R.id.title);
        titleView.getPaint().setFakeBoldText(true);
        contentView = rootView.findViewById(R.id.content);
        descView = rootView.findViewById(R.id.desc);
        cancelView = rootView.findViewById(R.id.cancel);
        confirmView = rootView.findViewById(R.id.confirm);

        // Null or empty strings leave whatever text the inflated layout already holds.
        if (!TextUtils.isEmpty(params.title)) {
            titleView.setText(params.title);
        }
        if (!TextUtils.isEmpty(params.content)) {
            contentView.setText(params.content);
        }
        if (!TextUtils.isEmpty(params.desc)) {
            descView.setText(params.desc);
        }
        if (!TextUtils.isEmpty(params.cancelText)) {
            cancelView.setText(params.cancelText);
        }
        if (!TextUtils.isEmpty(params.confirmText)) {
            confirmView.setText(params.confirmText);
        }
        // A click handler is attached only when the matching listener exists. This keeps
        // onCancelClick and onConfirmClick from being reached with a null listener.
        if (params.cancelListener != null) {
            cancelView.setOnClickListener(this::onCancelClick);
        }
        if (params.confirmListener != null) {
            confirmView.setOnClickListener(this::onConfirmClick);
        }

        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (params.onDismissListener != null) {
            params.onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the dialog has no window, the size, background and dim settings are all skipped.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
        final int screenWidth = dm.widthPixels;
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The width is 71.2 percent of the screen, truncated to an int. On a 1080-pixel-wide
        // screen, 1080 × 0.712 = 768.96 becomes 768. The height wraps the content.
        window.setLayout((int) (screenWidth * 0.712), ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The dim amount only takes effect together with FLAG_DIM_BEHIND, and both are written
        // back with setAttributes.
        windowParams.dimAmount = 0.4f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    public final void onCancelClick(View v) {
        // The listener receives the fragment itself, so it can dismiss the dialog or inspect it.
        params.cancelListener.onClick(this, v);
    }

    public final void onConfirmClick(View v) {
        params.confirmListener.onClick(this, v);
    }
}
