package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fin.pay.pay.FinPayUtmInfo;
import com.fin.pay.pay.model.FinPayAgreementInfo;
import com.fin.pay.pay.model.FinPaySDKAgreementParams;
import com.fin.pay.pay.model.pay.FinPaySDKCommonPageParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.config.PayConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {

    /** The cashier's agreement params become the cached agreement info the sign page reads. */
    @Test
    public void agreementParamsAreConvertedAndCached() {
        FinPaySDKAgreementParams params = new FinPaySDKAgreementParams();
        params.title = "Auto pay";
        params.needOpenAgreement = "1";
        FinPayAgreementInfo info = AgreementConverter.toAgreementInfo(params);

        AgreementCache cache = new AgreementCache();
        cache.setAgreementInfo(info);
        cache.setAgreementSwitch(true);
        assertEquals("1", cache.getNeedOpenAgreementValue());
        assertEquals(true, cache.isAgreementEnabled());
    }

    /** The cached value lapses after 90 s. */
    @Test
    public void cachedValueExpiresAfter90Seconds() {
        AgreementCache cache = new AgreementCache();
        cache.setCachedValue("order");
        assertEquals("order", cache.getCachedValue());
        cache.timestamp -= AgreementCache.CACHE_TTL_MS + 1;
        assertNull(cache.getCachedValue());
    }

    /** Page extras first, then the page's UTM channel, then the session's config. */
    @Test
    public void channelIdFallsBackFromPageToSession() {
        FinPaySDKCommonPageParams page = new FinPaySDKCommonPageParams();
        page.utmInfo = new FinPayUtmInfo("utm");
        assertEquals("utm", ChannelIdResolver.getChannelId(page));

        page.utmInfo = null;
        PayConfigHolder.getInstance().setExtInfo(Collections.singletonMap("channelId", "session"));
        assertEquals("session", ChannelIdResolver.getChannelId(page));
        PayConfigHolder.getInstance().setExtInfo(null);
        assertEquals(ChannelIdResolver.UNKNOWN_CHANNEL, ChannelIdResolver.getChannelId(page));
    }

    /** A span range past the text gives no span. */
    @Test
    public void clickableSpanOutOfRangeIsNull() {
        assertNull(ClickableSpanUtils.createClickableSpan(RuntimeEnvironment.getApplication(), "abc", 1, 5));
        assertEquals(1, ClickableSpanUtils.createClickableSpan(RuntimeEnvironment.getApplication(), "abc", 0, 2)
                .getSpans(0, 3, Object.class).length);
    }
}
