// Stands in for the dialog library's MenuDialog (dialog.MenuDialog): a two-item menu in a
// DialogFragment; each item tells the listener which one was picked.
package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

public class MenuDialog extends DialogFragment {

    public interface MenuDialogListener {
        void onFirstClick(DialogFragment dialog);

        void onSecondClick(DialogFragment dialog);
    }

    int firstItem;
    int secondItem;
    MenuDialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout menu = new LinearLayout(requireContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        TextView first = new TextView(requireContext());
        first.setText(firstItem);
        first.setOnClickListener(v -> { if (listener != null) listener.onFirstClick(this); });
        TextView second = new TextView(requireContext());
        second.setText(secondItem);
        second.setOnClickListener(v -> { if (listener != null) listener.onSecondClick(this); });
        menu.addView(first);
        menu.addView(second);
        dialog.setContentView(menu);
        return dialog;
    }

    public static class MenuDialogBuilder {
        private final MenuDialog dialog = new MenuDialog();

        public MenuDialogBuilder setFirstItem(int textRes) {
            dialog.firstItem = textRes;
            return this;
        }

        public MenuDialogBuilder setSecondItem(int textRes) {
            dialog.secondItem = textRes;
            return this;
        }

        public MenuDialogBuilder setListener(MenuDialogListener listener) {
            dialog.listener = listener;
            return this;
        }

        public MenuDialog build() {
            return dialog;
        }
    }
}
