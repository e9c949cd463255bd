package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.sdk.wechatbase.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import spi.ServiceFinder;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginHandlerTest {

    /** The registered WeChat login gets WeChat's answer through WXEntryActivity; a refusal gives an empty code. */
    @Test
    public void wechatAnswerReachesCallbackAndClosesEntryPage() {
        List<String> results = new ArrayList<>();
        LoginHandler handler = ServiceFinder.find(LoginHandler.class).get();
        handler.login(RuntimeEnvironment.getApplication(), results::add);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).get();
        SendAuth.Resp granted = new SendAuth.Resp();
        granted.errCode = 0;
        granted.code = "wx-code-1";
        entry.onResp(granted);
        assertEquals("{\"code\":\"wx-code-1\"}", results.get(0));
        assertTrue(entry.isFinishing());

        handler.login(RuntimeEnvironment.getApplication(), results::add);
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = -4;
        denied.code = "ignored";
        Robolectric.buildActivity(WXEntryActivity.class).get().onResp(denied);
        assertEquals("{\"code\":\"\"}", results.get(1));
    }
}
