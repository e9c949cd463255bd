// Stand-in for the kf verify SDK's server API: verification channels, the check of a third-party
// authorisation, verify codes, channel switches and signing.
package com.kf.universal.auth.api.verify;

import com.kf.universal.auth.api.verify.bean.VerifyBean;

public interface IVerifyApi {

    interface Callback<T> {
        void onSuccess(T result);

        void onFailure(int code, String message);
    }

    void queryChannels(int productLine, boolean isSupportCash, int cityId, Callback<VerifyBean> callback);

    void verify(int channelId, int resultType, String value, Callback<String> callback);

    void sendVerifyCode(String phone, Callback<String> callback);

    void toggleChannel(int channelId, boolean opening, Callback<String> callback);

    void sign(int channelId, int taskType, Callback<String> callback);
}
