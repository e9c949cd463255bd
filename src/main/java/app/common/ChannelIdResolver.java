/*
 * Resolves a channel id for payment pages by walking an ordered list of sources and returning the
 * first non-empty value. Page lookups check the params' own extInfo, then their UTM info, then
 * fall back to the session lookup. The session lookup reads the integration config from
 * PayConfigHolder, then the current view params from PayContext. When every source is missing or
 * empty, the literal "unKnown" is returned, so no path returns null.
 */
package app.common;

import android.text.TextUtils;

import com.fin.pay.pay.FinPayUtmInfo;
import com.fin.pay.pay.PayContext;
import com.fin.pay.pay.model.pay.FinPaySDKCommonPageParams;
import com.fin.pay.pay.model.pay.FinPaySDKPageParams;
import com.fin.pay.pay.model.pay.FinPayViewParams;

import app.config.PayConfigHolder;

import java.util.Map;

/**
 * 获取ChannelId
 */
public class ChannelIdResolver {

    /**
     * This key is read from every extInfo map that is checked.
     */
    public static final String CHANNEL_ID_KEY = "channelId";
    public static final String UNKNOWN_CHANNEL = "unKnown";

    /**
     * 获取集成ChannelId
     */
    public static String getSessionChannelId() {
        // Integration-supplied config wins over page params, and an empty string there is skipped
        // like a missing key.
        Map<String, String> fsgMap = PayConfigHolder.getInstance().getExtInfo();
        if (fsgMap != null && fsgMap.containsKey(CHANNEL_ID_KEY) && !TextUtils.isEmpty(fsgMap.get(CHANNEL_ID_KEY))) {
            return fsgMap.get(CHANNEL_ID_KEY);
        }
        //若外部未传入，则从页面参数中读取
        FinPayViewParams rt = PayContext.getInstance().getViewParams();
        if (rt != null) {
            Map<String, String> mapInfo = rt.extInfo;
            if (mapInfo != null && mapInfo.containsKey(CHANNEL_ID_KEY) && !TextUtils.isEmpty(rt.extInfo.get(CHANNEL_ID_KEY))) {
                return rt.extInfo.get(CHANNEL_ID_KEY);
            }
        }
        return UNKNOWN_CHANNEL;
    }

    /**
     * 获取ChannelId，优先级 commonPageParams.extInfo -> commonPageParams.getUtmInfo() -> getSessionChannelId()
     */
    public static String getChannelId(FinPaySDKCommonPageParams commonPageParams) {
        // A null params object returns "unKnown" at once and does not try the session sources.
        if (commonPageParams == null) {
            return UNKNOWN_CHANNEL;
        }
        Map<String, String> mapInfo = commonPageParams.extInfo;
        if (mapInfo != null && !TextUtils.isEmpty(mapInfo.get(CHANNEL_ID_KEY))) {
            return commonPageParams.extInfo.get(CHANNEL_ID_KEY);
        }
        FinPayUtmInfo utmInfo = commonPageParams.getUtmInfo();
        if (utmInfo != null && !TextUtils.isEmpty(utmInfo.getChannelId())) {
            return utmInfo.getChannelId();
        }
        return getSessionChannelId();
    }

    /**
     * 获取ChannelId，优先级 params.extInfo -> params.getUtmInfo() -> getSessionChannelId()
     */
    public static String getPageChannelId(FinPaySDKPageParams params) {
        // Same order and fallbacks as getChannelId, for the non-common page params type.
        if (params == null) {
            return UNKNOWN_CHANNEL;
        }
        Map<String, String> mapInfo = params.extInfo;
        if (mapInfo != null && !TextUtils.isEmpty(mapInfo.get(CHANNEL_ID_KEY))) {
            return params.extInfo.get(CHANNEL_ID_KEY);
        }
        FinPayUtmInfo utmInfo = params.getUtmInfo();
        if (utmInfo != null && !TextUtils.isEmpty(utmInfo.getChannelId())) {
            return utmInfo.getChannelId();
        }
        return getSessionChannelId();
    }

}
