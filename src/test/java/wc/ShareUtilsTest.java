package wc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.ShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void appInfoAndInstallCheck() {
        Context context = RuntimeEnvironment.getApplication();
        ShareAppUtils.AppInfo info = ShareAppUtils.getAppInfo(context, SharePlatform.WHATSAPP_PLATFORM);
        assertEquals("com.whatsapp", info.packageName);
        assertEquals("WhatsApp is not installed", info.unInstallToast);
        assertFalse(ShareAppUtils.isAppInstalled(context, info.packageName));
        assertEquals("com.peltelin.driver.share.provider", ShareUtils.getFileProviderAuthority(context));
    }

    @Test
    public void splitSkipsUnknownPlatforms() {
        ShareInfo info = new ShareInfo();
        info.title = "t";
        info.platforms = Arrays.asList(SharePlatform.WXCHAT_PLATFORM, null, SharePlatform.UNKNOWN,
                SharePlatform.WXMOMENTS_PLATFORM);
        List<OneKeyShareInfo> split = ShareInfoConverter.splitByPlatform(info);
        assertEquals(2, split.size());
        assertEquals(SharePlatform.WXMOMENTS_PLATFORM, split.get(1).platform);
        assertEquals("t", split.get(1).title);
        assertEquals(SharePlatform.WXCHAT_PLATFORM,
                ShareInfoConverter.toShareInfo(ShareInfoConverter.toShareModel(split.get(0))).platform);
    }
}
