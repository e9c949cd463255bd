/*
 * Holds the action, extra and query keys that UniversalVerifyView's receiver uses to pull a code
 * out of a nested Intent, plus a static cache of an experiment group read from an Apollo toggle.
 */
package com.kf.universal.auth.feature.verify.view;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

public class VerifyConstant {

    public final static String QUERY_PARAM_KEY_AUTH_CODE = "authCode";

    public final static String QUERY_PARAM_KEY_OPENID = "openid";

    public final static String EXTRA_INTENT = "intent";
    public final static String RECEIVER_ACTION_NAME = "com.garmetro.action.EXTERNAL_INTENT";

    // 用户的实验分组
    public static final int TREATMENT_GROUP_V0 = 0;
    public static final int TREATMENT_GROUP_V1 = 1;
    public static final int TREATMENT_GROUP_V2 = 2;

    public static int cachedTreatmentGroup = TREATMENT_GROUP_V0;

    /**
     * 获取缓存好的对照组
     */
    public static int getCachedTreatmentGroup() {
        return cachedTreatmentGroup;
    }

    /**
     * 更新对照组的缓存
     */
    public static int fetchTreatmentGroup() {
        // The cache changes only when the toggle is non-null and its check passes; otherwise the
        // last value is returned, which is TREATMENT_GROUP_V0 until then.
        IToggle toggleV1 = Apollo.hundredtwelvecyfeocvyw("kf_passenger_identity_toggle_v1");
        if (toggleV1 != null && toggleV1.hundredtwelveceqkykksf()) {
            // 获得实验组的对照组
            cachedTreatmentGroup = toggleV1.hundredtwelvektvli().hundredtwelvekahbzuery("treatment_group", TREATMENT_GROUP_V0).intValue();
        }
        return cachedTreatmentGroup;
    }
}
