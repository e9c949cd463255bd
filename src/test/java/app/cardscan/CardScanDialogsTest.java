package app.cardscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;

import com.didi.cardscan.R;
import com.didi.cardscan.view.CardNumberContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicReference;

import card.CardInfo;

@RunWith(RobolectricTestRunner.class)
public class CardScanDialogsTest {

    @Test
    public void confirmHandsBackTheCorrectedNumber() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<String> confirmed = new AtomicReference<>();
        CardScanDialogs.showScanResultDialog(activity, new CardInfo(" 6222 0000 1111 ", null),
                new CardScanDialogs.ScanResultListener() {
                    @Override
                    public void onConfirm(String cardNo) {
                        confirmed.set(cardNo);
                    }

                    @Override
                    public void onClose() {
                        confirmed.set("closed");
                    }
                });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CardNumberContainer number = dialog.findViewById(R.id.dialog_scan_result_container);
        assertEquals("622200001111", number.getCardNumber());
        number.setCardNumber("6222 0000 1112");
        dialog.findViewById(R.id.dialog_scan_result_confirm).performClick();
        assertEquals("622200001112", confirmed.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noCardNumberShowsNoDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowAlertDialog.reset();
        CardScanDialogs.showScanResultDialog(activity, new CardInfo("", null), null);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
