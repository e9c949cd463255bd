/*
 * Builder for one tracking event: collect parameters with chained addParam calls, then report
 * sends them through ThirdPartyLoginManager.trackAsync.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ThirdTrackUtil {

    public String eventId;
    public String action;
    public Map<String, Object> params;

    public ThirdTrackUtil(String eventId){
        this.eventId = eventId;
        this.params = new HashMap<>();
    }

    public ThirdTrackUtil(String eventId, String action){
        this.eventId = eventId;
        this.action = action;
        this.params = new HashMap<>();
    }

    /**
     * Entries with an empty key or a null value are skipped silently; a repeated key overwrites
     * the earlier value.
     */
    public ThirdTrackUtil addParam(String key, Object val){
        if(params != null && !TextUtils.isEmpty(key) && val != null){
            params.put(key, val);
        }
        return this;
    }

    public void report(AbsThirdPartyLoginBase loginBase){
        ThirdPartyLoginManager.trackAsync(loginBase, eventId, action, params);
    }
}
