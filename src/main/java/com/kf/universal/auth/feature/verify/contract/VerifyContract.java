/*
 * Defines how the verification presenter and its view talk to each other. The presenter loads and
 * selects channels, starts verification or signing, toggles channels and sends verification codes.
 * The view shows loading, content, errors and result messages, and gives the presenter a Fragment,
 * an Activity and a Context.
 */
package com.kf.universal.auth.feature.verify.contract;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.server.bean.SignInfo;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;

public interface VerifyContract {

    interface Presenter {

        boolean isVerified();

        void handleResult(int resultCode, int channelID, String message);

        void requestChannelList(int cityID);

        void loadChannels(int productLine, boolean isSupportCash);

        void selectChannel(int channelID);

        void startVerify(VerifyParam verifyParam, VerifyCallback callback);

        /**
         * signInfo may be null.
         */
        void startSign(@Nullable SignInfo signInfo, int taskType);

        /**
         * 开通免密
         */
        void toggleChannel(int channelID, boolean opening);

        /**
         * 发送验证码
         */
        void sendVerifyCode(String phone);
    }

    interface View {

        Fragment getFragment();

        /**
         * May return null, so callers must check before using the Activity.
         */
        @Nullable
        FragmentActivity getFragmentActivity();

        void showVerifyInfo(VerifyBean verifyInfo);

        void showLoading(String loadingMsg);

        void showContent();

        void dismissLoading();

        void showError(int code, String error);

        /**
         * Default toast built from getContext(), so implementations must return a usable Context
         * before this is called.
         */
        default void showToast(String msg) {
            android.widget.Toast.makeText(getContext(), msg, android.widget.Toast.LENGTH_SHORT).show();
        }

        void close();

        Context getContext();

        void showResultMessage(int channelID, String message);
    }
}
