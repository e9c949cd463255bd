package app.eid.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import bean.GuideParams;
import core.FlowManager;
import core.OneSdk;
import result.ResultCode;

@RunWith(RobolectricTestRunner.class)
public class EidGuideTest {
    private FragmentActivity activity;
    private EidGuidePresenter presenter;
    private final AtomicReference<ResultCode> pageResult = new AtomicReference<>();

    @Before
    public void setUp() {
        ClickCounter.count = 0;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuideParams params = new GuideParams();
        params.card = new GuideResponseResult.Card();
        params.card.cardName = "idcard";
        params.card.viewColor = new GuideResponseResult.ViewColor();
        params.card.viewColor.themeColor = "#FF6600";
        params.card.viewColor.gradientStartColor = "#FF6600";
        params.card.viewColor.gradientEndColor = "#FF9900";
        params.card.backupCard = Collections.singletonList("passport");
        presenter = new EidGuidePresenter(activity, params);
        presenter.setCardIndex(1);
        presenter.setListener(new GuidePageListener() {
            @Override
            public void onResultCode(ResultCode resultCode) {
                pageResult.set(resultCode);
            }

            @Override
            public void showPreviewUrl(String previewUrl) {
            }
        });
        EidGuideView view = new EidGuideView();
        activity.setContentView(view.getLayout());
        view.attach(activity, presenter);
        presenter.attachView(view);
    }

    @Test
    public void guideShowsDefaultTextsAndOffersBackupCardAfterRepeatedNfcFailures() {
        assertEquals(activity.getString(R.string.safety_jalnovel_eid_default_page_title),
                ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // NFC is off: the first attach showed the NFC guide without a backup card
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_read_idcard).performClick();
        AlertDialog withBackup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(withBackup != first);
        withBackup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResultCode.EID_NFC_CLOSE, pageResult.get());
    }

    @Test
    public void quittingReportsUserCancelToTheFlow() {
        AtomicReference<ResultCode> flowResult = new AtomicReference<>();
        OneSdk.start(new FlowManager(Collections.emptyList()), (code, data) -> flowResult.set(code));
        activity.findViewById(R.id.iv_back).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResultCode.USER_CANCEL, flowResult.get());
        assertTrue(activity.isFinishing());
    }
}
