package com.kf.universal.auth.feature.verify.presenter;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.payment.sign.server.bean.SignInfo;
import com.kf.universal.auth.api.verify.IVerifyApi;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.auth.feature.verify.contract.VerifyContract;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;

/**
 * Drives the verify panel: loads the verification channels from the verify server, and checks the
 * third-party authorisation a channel returns (auth code or openid) with the server; the caller's
 * callback hears the outcome.
 */
public class VerifyPresenter implements VerifyContract.Presenter {

    public final VerifyContract.View view;
    public IVerifyApi verifyApi;
    public VerifyParam verifyParam;
    public VerifyCallback callback;
    public int selectedChannel;
    public boolean verified;

    public VerifyPresenter(VerifyContract.View view) {
        this.view = view;
    }

    @Override
    public boolean isVerified() {
        return verified;
    }

    @Override
    public void startVerify(VerifyParam param, VerifyCallback verifyCallback) {
        this.verifyParam = param != null ? param : new VerifyParam();
        this.callback = verifyCallback;
        this.verifyApi = DidiAuthFactory.createVerifyApi(view.getContext());
        this.verified = false;
    }

    private void query(int productLine, boolean isSupportCash, int cityId) {
        view.showLoading(null);
        verifyApi.queryChannels(productLine, isSupportCash, cityId, new IVerifyApi.Callback<VerifyBean>() {
            @Override
            public void onSuccess(VerifyBean result) {
                view.showContent();
                view.showVerifyInfo(result);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        });
    }

    @Override
    public void loadChannels(int productLine, boolean isSupportCash) {
        query(productLine, isSupportCash, verifyParam.cityId);
    }

    @Override
    public void requestChannelList(int cityID) {
        query(verifyParam.productLine, verifyParam.isSupportCash, cityID);
    }

    @Override
    public void selectChannel(int channelID) {
        selectedChannel = channelID;
        if (channelID == 0) {
            view.showResultMessage(channelID, null);
        }
    }

    @Override
    public void handleResult(int resultCode, int channelID, String message) {
        verifyApi.verify(channelID, resultCode, message, new IVerifyApi.Callback<String>() {
            @Override
            public void onSuccess(String result) {
                verified = true;
                view.close();
                if (callback != null) {
                    callback.onSuccess(channelID, result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showResultMessage(channelID, msg);
                if (callback != null) {
                    callback.onFailure(channelID, code);
                }
            }
        });
    }

    @Override
    public void startSign(@Nullable SignInfo signInfo, int taskType) {
        if (signInfo == null || signInfo.data == null) {
            view.showError(-1, null);
            return;
        }
        verifyApi.sign(signInfo.data.channelId, taskType, new IVerifyApi.Callback<String>() {
            @Override
            public void onSuccess(String signUrl) {
                FragmentActivity activity = view.getFragmentActivity();
                if (activity != null && signUrl != null) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(signUrl)));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        });
    }

    @Override
    public void toggleChannel(int channelID, boolean opening) {
        verifyApi.toggleChannel(channelID, opening, new IVerifyApi.Callback<String>() {
            @Override
            public void onSuccess(String result) {
                requestChannelList(verifyParam.cityId);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        });
    }

    @Override
    public void sendVerifyCode(String phone) {
        verifyApi.sendVerifyCode(phone, new IVerifyApi.Callback<String>() {
            @Override
            public void onSuccess(String result) {
                view.showToast(result);
            }

            @Override
            public void onFailure(int code, String message) {
                view.showError(code, message);
            }
        });
    }
}
