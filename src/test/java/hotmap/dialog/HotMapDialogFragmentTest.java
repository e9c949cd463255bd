package hotmap.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.core.hotmap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotMapDialogFragmentTest {

    /** The hot-map dialog shows its image as a 150dp square and its text at 18sp. */
    @Test
    public void dialogResizesImageAndText() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotMapDialogFragment dialog = new HotMapDialogFragment(new DialogServiceProvider.DialogInfo.Builder()
                .setContent("hot area").build());
        dialog.show(activity.getSupportFragmentManager(), "hotmap");
        activity.getSupportFragmentManager().executePendingTransactions();

        int side = activity.getResources().getDimensionPixelSize(R.dimen._150_dp);
        ImageView image = dialog.getImageView();
        assertEquals(side, image.getLayoutParams().width);
        assertEquals(side, image.getLayoutParams().height);
        assertEquals(18f * activity.getResources().getDisplayMetrics().scaledDensity, dialog.getTextView().getTextSize(), 0.01f);
    }
}
