package share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.onekeyshare.ShareDispatcher;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.component.share.ShareView;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;
import com.didi.sdk.foundation.hybrid.view.JsCallHandler;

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
import testsupport.Await;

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

    /** A web page's WeChat share (JS bridge) goes through Share to the WeChat channel, which tells the user WeChat is missing. */
    @Test
    public void webPageShareReachesWeChatChannel() throws InterruptedException {
        HybridActivity page = Robolectric.buildActivity(HybridActivity.class).setup().get();
        new JsCallHandler(page).share_weixin_appmsg("{\"title\":\"Trip\",\"content\":\"hello\"}", "onShared");

        Await.await(() -> shadowOf(page.getWebView()).getLastEvaluatedJavascript() != null);
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:onShared({\"result\":0});", shadowOf(page.getWebView()).getLastEvaluatedJavascript());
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
