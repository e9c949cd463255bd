/*
 * Response model for an app update check: Gson fills mData from the JSON "data" object, whose
 * fields carry the new version, the force flag, the message, the download link and the dialog
 * texts.
 */
package com.peltelin.driver.other.upgrade;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

public class NAppUpdateResponse extends BaseNetResponse {

    @SerializedName("data")
    public UpdateData mData; // 回包消息体

    /**
     * A non-static inner class, so each instance is tied to an enclosing NAppUpdateResponse
     * instance.
     */
    public class UpdateData {
        @SerializedName("version") public String mVersion; // 新版本名称 例 1.0.0
        @SerializedName("is_force") public int mIsForce; // 是否强制升级 0或1  1是
        @SerializedName("update_msg") public String mUpdateMsg; // 更新消息  \n分行
        @SerializedName("update_url") public String mUpdateurl; // 更新链接
        @SerializedName("update_title") public String mUpdateTitle; // 更新标题
        @SerializedName("update_btn") public String mUpdateBtn; // 更新文案
        @SerializedName("ignore_btn") public String mIgnoreBtn; // 忽略按钮
    }
}
