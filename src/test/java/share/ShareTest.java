package share;

import static org.junit.Assert.assertEquals;
import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.ShareDispatcher;
import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.component.share.ShareView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ShareCallbacks;
import status.ShareStatus;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    static class Recorder implements ShareCallbacks.CompleteCallback, ShareCallbacks.ErrorCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onComplete(SharePlatform platform) {
            events.add("complete " + platform.getName());
        }

        @Override
        public void onError(SharePlatform platform) {
            events.add("error " + platform);
        }

        @Override
        public void onCancel(SharePlatform platform) {
            events.add("cancel " + platform);
        }

        @Override
        public void onError(SharePlatform platform, int errCode) {
            events.add("code " + errCode);
        }
    }

    /** One-key share goes to the registered WeChat channel, which tells the user WeChat is missing. */
    @Test
    public void shareWithCallbackReachesWeChatChannel() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OneKeyShareInfo info = new OneKeyShareInfo();
        info.platform = SharePlatform.WXCHAT_PLATFORM;
        info.content = "hello";
        Recorder recorder = new Recorder();

        Share.shareWithCallback(activity, info, recorder);

        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("complete " + SharePlatform.WXCHAT_PLATFORM.getName(),
                "code " + ShareStatus.ERR_UNINSTALL), recorder.events);
    }

    /** Several platforms: Share's panel lists the registered WeChat items; a click shares to that one. */
    @Test
    public void panelOffersWeChatItems() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Share.INSTANCE.hashCode();
        ShareInfo info = new ShareInfo();
        info.content = "hello";
        info.platforms = Arrays.asList(SharePlatform.WXCHAT_PLATFORM, SharePlatform.WXMOMENTS_PLATFORM);
        Recorder recorder = new Recorder();

        ShareDispatcher.share(activity, info, null, recorder, null);

        Dialog panel = ShadowDialog.getLatestDialog();
        ShareView items = (ShareView) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, items.getChildCount());
        items.getChildAt(0).performClick();
        assertEquals(Arrays.asList("complete " + SharePlatform.WXMOMENTS_PLATFORM.getName(),
                "code " + ShareStatus.ERR_UNINSTALL), recorder.events);
    }
}
