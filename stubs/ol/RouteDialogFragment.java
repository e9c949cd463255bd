// Stands in for the carpool UI library's route dialog (ol.RouteDialogFragment): a dialog showing a
// travel's planned route; here it shows the route model's text.
package ol;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel;

public class RouteDialogFragment extends DialogFragment {

    public interface OnDismissListener {
        void onDismiss();
    }

    private String travelId;
    private SFCRouteDialogModel model;
    private OnDismissListener onDismissListener;
    private boolean showing;

    public static RouteDialogFragment newInstance(String travelId, SFCRouteDialogModel model) {
        RouteDialogFragment fragment = new RouteDialogFragment();
        fragment.travelId = travelId;
        fragment.model = model;
        return fragment;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    public void show(FragmentManager manager) {
        showing = true;
        show(manager, "RouteDialogFragment");
    }

    public boolean isShowing() {
        return showing;
    }

    public String getTravelId() {
        return travelId;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(model != null ? String.valueOf(model) : "")
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
