/*
 * Builds and shows two modal dialogs from inflated layouts: one shows a scanned card number and
 * optional card image for the user to confirm, and one reports a camera permission error with two
 * buttons. Each button handler dismisses its dialog before calling the caller's callback, and null
 * callbacks are skipped. Both dialogs turn off cancel and outside-touch dismissal, so a button is
 * the only way to leave them. The result dialog also logs its display and the confirm click
 * through CardScanTracker.
 */
package app.cardscan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import card.CardInfo;

import com.didi.cardscan.R;
import com.didi.cardscan.view.CardNumberContainer;

public class CardScanDialogs {


    /**
     * Callbacks for the scan result dialog; exactly one of them runs per shown dialog, after it
     * has been dismissed.
     */
    public interface ScanResultListener {
        void onConfirm(String cardNo);

        void onClose();
    }


    public static void showScanResultDialog(Context context, CardInfo info, final ScanResultListener listener) {
        // With no card info or an empty number, nothing is shown or tracked and no listener method
        // runs.
        if (info == null || TextUtils.isEmpty(info.cardNumber)) {
            return;
        }
        CardScanTracker.getInstance().trackShowModal();
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_bank_scan_result, null);
        // The image view keeps its layout default when the scan gave no bitmap.
        if (info.cardImage != null) {
            ImageView imageView = view.findViewById(R.id.dialog_scan_result_image);
            imageView.setImageBitmap(info.cardImage);
        }

        final CardNumberContainer cardContainer = view.findViewById(R.id.dialog_scan_result_container);
        // Surrounding whitespace is trimmed before display, so "  6222 " appears as "6222".
        cardContainer.setCardNumber(info.cardNumber.trim());
        view.findViewById(R.id.dialog_scan_result_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CardScanTracker.getInstance().trackConfirmClick();
                if (listener != null) {
                    // The number is read back from the container at click time rather than taken
                    // from info.
                    listener.onConfirm(cardContainer.getCardNumber());
                }
            }
        });
        view.findViewById(R.id.dialog_scan_result_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for the first back key press consumes it; with the dialog not cancelable,
        // back does not close it.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });

        dialog.show();
    }

    /**
     * The left listener is tied to the cancel button and the right listener to the confirm button;
     * each receives the clicked view.
     */
    public static void showPermissionErrorDialog(
            final Context context,
            final View.OnClickListener leftListener,
            final View.OnClickListener rightListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_camera_permission_error, null);
        view.findViewById(R.id.dialog_permission_error_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (leftListener != null) {
                    leftListener.onClick(v);
                }

            }
        });
        view.findViewById(R.id.dialog_permission_error_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });
        dialog.setView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
