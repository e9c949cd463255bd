package app.safety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import callback.VerifyResult;
import com.didi.sdk.business.api.PageNameProvider;
import safety.card.CardConfig;
import safety.card.SafetyEntry;

@RunWith(RobolectricTestRunner.class)
public class SafetyGodInitHelperTest {

    @Test
    public void initConfiguresSafetyEntryAndVerifyPagesNameTheHostPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SafetyGodInitHelper.init(activity);
        assertTrue(SafetyEntry.isInitialized());
        assertEquals(4, SafetyEntry.customStyle);
        assertEquals("https://security.service.example", SafetyEntry.customUrl);
        assertNotNull(SafetyEntry.cameraPermissionTips);

        AtomicReference<VerifyResult> got = new AtomicReference<>();
        CardConfig config = new CardConfig.CardConfigBuilder().setToken("t1").setKeeperId("keeper").build();
        SafetyEntry.verifyWithCardConfig(activity, config, got::set);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VerifyResult.CODE_UNAVAILABLE, got.get().code);
        assertTrue(PageNameProvider.getInstance().getActivityPageName(activity)
                .startsWith("https://security.service.example/verify?biz=keeper"));
    }

    @Test
    public void verifyWithoutTokenIsAParamError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SafetyGodInitHelper.init(activity);
        AtomicReference<VerifyResult> got = new AtomicReference<>();
        SafetyEntry.verifyWithCardConfig(activity, new CardConfig.CardConfigBuilder().build(), got::set);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VerifyResult.CODE_PARAM_ERROR, got.get().code);
    }
}
