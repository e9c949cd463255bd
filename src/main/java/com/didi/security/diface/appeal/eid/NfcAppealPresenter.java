/*
 * Requests guide-page data for an NFC appeal over RPC and sends the outcome to a view. On a
 * successful result it applies the returned colors, opens FaceNfcGuideActivity and calls onFinish;
 * otherwise it shows a retry or fail dialog. Each handled response is first recorded through
 * reportEvent, with timings measured from when the request was sent. One shared instance holds the
 * appeal params, the view callback and the current ViewColor, so initialize must run before any
 * method that reads them.
 */
package com.didi.security.diface.appeal.eid;

import com.didi.safety.onesdk.R;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.ErrorDialogHelper;
import com.didi.safety.onesdk.business.RequestRecord;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import api.GuideApi;
import dialog.SafetyDialog;
import env.SdkEnv;
import json.JsonUtils;
import mapper.ParamMapper;
import params.AppealParams;
import result.ResultCode;
import url.UrlUtils;

import java.io.IOException;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:eid 申诉相关 RPC
 */

public class NfcAppealPresenter {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; every
     * caller shares this one instance, so each initialize replaces the previous params and view.
     */
    public static volatile NfcAppealPresenter instance;
    /**
     * Set by initialize; applyStyleColors may overwrite its parentStyle.
     */
    public AppealParams appealData;
    /**
     * Implemented by the screen: it supplies the dialog helper, tracking point and loading
     * indicator, and receives finish, retry or error.
     */
    public interface NfcAppealView {
        void onFinish();

        void onRetry();

        void onError(ResultCode resultCode);

        ErrorDialogHelper getDialog();

        BuryPoint getPoint();

        DiSafetyLoading getLoading();
    }
    public NfcAppealView nfcAppealCallback;
    /**
     * Starts as an empty ViewColor; applyStyleColors either fills it with a preset or replaces it
     * with the given object.
     */
    public FaceNfcGuideResult.ViewColor viewColor = new FaceNfcGuideResult.ViewColor();

    /**
     * Static bridge used by the RPC callback to reach obtainBuryPoint.
     */
    public static BuryPoint getBuryPoint(NfcAppealPresenter presenter) {
        return presenter.obtainBuryPoint();
    }

    public static void updateViewColor(NfcAppealPresenter presenter, FaceNfcGuideResult.ViewColor color) {
        presenter.applyStyleColors(color);
    }

    public static NfcAppealPresenter getInstance() {
        if (instance == null) {
            synchronized (NfcAppealPresenter.class) {
                if (instance == null) {
                    instance = new NfcAppealPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the view set by initialize, so it fails with a NullPointerException if called first.
     */
    public final BuryPoint obtainBuryPoint() {
        return nfcAppealCallback.getPoint();
    }

    /**
     * View and params are stored before the request because requestGuideInfo and the callback read
     * both; a null loading makes requestGuideInfo build and show its own.
     */
    public void initialize(AppealParams params, DiSafetyLoading loading, NfcAppealView nfcAppealView) {
        nfcAppealCallback = nfcAppealView;
        appealData = params;
        this.requestGuideInfo(loading);
    }

    /**
     * The path becomes "sec/risk-gateway/common/dd_eid_guide_v2?apiVersion=1.0.0", which
     * SdkEnv.buildUrl turns into the full address.
     */
    public final String getApiUrl() {
        return SdkEnv.buildUrl("sec/risk-gateway/common/" + getGuideBizName() + "?apiVersion=1.0.0");
    }

    public final String getGuideBizName() {
        return "dd_eid_guide_v2";
    }

    /**
     * When nfcBizCode is 1, parentStyle is first copied from style. A parentStyle of 0 to 3 then
     * selects fixed colors and the argument is ignored; any other value uses the argument itself.
     * For example, nfcBizCode 1 with style 2 selects the third preset, while nfcBizCode 0 with
     * parentStyle 5 keeps the server's colors.
     */
    public final void applyStyleColors(FaceNfcGuideResult.ViewColor viewColor) {
        if (appealData.nfcBizCode == 1) {
            appealData.parentStyle = appealData.style;
        }
        if (appealData.parentStyle == 0) {
            this.viewColor.themeColor = "#FF5303";
            this.viewColor.gradientStartColor = "#FF5303";
            this.viewColor.gradientEndColor = "#FF9143";
        } else if (1 == appealData.parentStyle) {
            this.viewColor.themeColor = "#52087A";
            this.viewColor.gradientStartColor = "#52087A";
            this.viewColor.gradientEndColor = "#8E30D3";
        } else if (2 == appealData.parentStyle) {
            this.viewColor.themeColor = "#FF2078";
            this.viewColor.gradientStartColor = "#FF2078";
            this.viewColor.gradientEndColor = "#FF67A3";
        } else if (3 == appealData.parentStyle) {
            // Style 3 uses one color for theme and both gradient ends, giving a flat gradient.
            this.viewColor.themeColor = "#6D82A3";
            this.viewColor.gradientStartColor = "#6D82A3";
            this.viewColor.gradientEndColor = "#6D82A3";
        } else {
            // Stores the reference itself, so the presenter's color becomes the caller's object.
            this.viewColor = viewColor;
        }
    }
    public FaceNfcGuideResult.ViewColor getViewColor() {
        return this.viewColor;
    }

    /**
     * 请求引导页信息。
     */
    public final void requestGuideInfo(DiSafetyLoading loading) {
        // Either way the loading ends up dismissed by the callback in onSuccess and onFailure.
        if (loading == null) {
            loading = nfcAppealCallback.getLoading()
                    .setText(SdkEnv.getLocalizedString(com.didi.security.diface.R.string.safety_jalnovel_toast_in_loading))
                    .setIcon(R.drawable.safety_jalnovel_loading);
            loading.show();
        }
        // A new RPC service is built for each request, aimed at getApiUrl.
        GuideApi service = new RpcServiceFactory(SdkEnv.getContext()).newRpcService(GuideApi.class, getApiUrl());
        FaceNfcGuideParam param = new FaceNfcGuideParam();
        param.bizCode = appealData.nfcBizCode;
        param.oneId = appealData.eidAppealSessionId;
        param.token = appealData.token;
        FaceNfcGuideParam.DataJson dataJson = new FaceNfcGuideParam.DataJson();
        // The card list is always sent empty.
        dataJson.cardArray = new LinkedList<>();
        // Zero is treated as unset, leaving secBizCode at the DataJson default.
        if (appealData.secBizCode != 0) {
            dataJson.secBizCode = appealData.secBizCode;
        }
        // dataJson travels as a JSON string nested inside the param object.
        param.dataJson =JsonUtils.toJson(dataJson, true);
        // The send time is captured here and reused as the start time in every report.
        service.requestGuide(ParamMapper.toJsonMap(param), null, createCallback(loading, System.currentTimeMillis()));
    }

    public final RpcService.Callback<String> createCallback(final DiSafetyLoading loading, final long startTime) {
        return new RpcService.Callback<String>() {
            // Guards onSuccess only, so a repeated success delivery is ignored after the first.
            public boolean responded = false;

            @Override
            public void onSuccess(String s) {
                if (responded) {
                    return;
                }
                responded = true;
                // Dismissed before parsing, so every branch below, including the catch, leaves it
                // hidden.
                loading.dismiss();
                int retCode = 0;
                try {
                    // Malformed text makes the constructor throw JSONException, which the catch
                    // maps to PARSE_JSON_EXCEPTION; a missing "data" object instead takes the
                    // branch below.
                    JSONObject data = new JSONObject(s).optJSONObject("data");
                    if (data == null) {
                        reportEvent(getBuryPoint(NfcAppealPresenter.this), new RequestRecord()
                                .setCode(ResultCode.PARSE_JSON_EXCEPTION.code)
                                .setStartTime(startTime)
                                .setEndTime(System.currentTimeMillis()));
                        showJsonError(NfcAppealPresenter.this, nfcAppealCallback);
                        return;
                    }
                    // A missing code reads as 0, and is then compared against SUCCESS.code.
                    retCode = data.optInt("code");
                    if (ResultCode.SUCCESS.code == retCode) {
                        JSONObject resultData = data.optJSONObject("result");
                        if (resultData != null) {
                            // fromJson may return null, which leads to the "parse result fail"
                            // branch.
                            FaceNfcGuideResult guideResult = JsonUtils.fromJson(resultData.toString(), FaceNfcGuideResult.class);
                            // Colors are applied before the activity starts, so getViewColor
                            // already holds them by then.
                            if (guideResult != null && guideResult.viewColor != null) {
                                applyStyleColors(guideResult.viewColor);
                            }
                            // This success report is sent even when guideResult is null, in which
                            // case a second, failing report follows.
                            reportEvent(getBuryPoint(NfcAppealPresenter.this), new RequestRecord()
                                    .setCode(ResultCode.SUCCESS.code)
                                    .setResult(resultData)
                                    .setExtra(null)
                                    .setStartTime(startTime)
                                    .setEndTime(System.currentTimeMillis()));
                            if (guideResult != null) {
                                FaceNfcGuideActivity.start(SdkEnv.getContext(), guideResult);
                                nfcAppealCallback.onFinish();
                            } else {
                                reportEvent(getBuryPoint(NfcAppealPresenter.this), new RequestRecord()
                                        .setCode(retCode)
                                        .setErrorMsg("parse result fail")
                                        .setStartTime(startTime)
                                        .setEndTime(System.currentTimeMillis()));
                                showJsonError(NfcAppealPresenter.this, nfcAppealCallback);
                            }
                        } else {
                            reportEvent(getBuryPoint(NfcAppealPresenter.this), new RequestRecord()
                                    .setCode(retCode)
                                    .setErrorMsg("no result")
                                    .setStartTime(startTime)
                                    .setEndTime(System.currentTimeMillis()));
                            showJsonError(NfcAppealPresenter.this, nfcAppealCallback);
                        }
                    } else {
                        // The server's message and code go to the fail dialog unchanged.
                        String msg = data.optString("message");
                        reportEvent(getBuryPoint(NfcAppealPresenter.this), new RequestRecord()
                                .setCode(retCode)
                                .setStartTime(startTime)
                                .setEndTime(System.currentTimeMillis()));
                        showAppealFail(NfcAppealPresenter.this, nfcAppealCallback, retCode, msg);
                    }
                } catch (Throwable t) {
                    // Any throwable ends in the JSON retry dialog; only the reported code differs.
                    ResultCode resultCode;
                    if (t instanceof JSONException) {
                        resultCode = ResultCode.PARSE_JSON_EXCEPTION;
                    } else {
                        // Non-JSON errors keep UNKNOWN_EXCEPTION's code, with the throwable's text
                        // as the message.
                        resultCode = new ResultCode(ResultCode.UNKNOWN_EXCEPTION.code, "" + t);
                    }
                    reportEvent(getBuryPoint(NfcAppealPresenter.this), new RequestRecord()
                            .setCode(resultCode.code)
                            .setErrorMsg(String.valueOf(t))
                            .setStartTime(startTime)
                            .setEndTime(System.currentTimeMillis()));
                    showJsonError(NfcAppealPresenter.this, nfcAppealCallback);
                }
            }

            @Override
            public void onFailure(IOException e) {
                loading.dismiss();
                reportEvent(getBuryPoint(NfcAppealPresenter.this), new RequestRecord()
                        .setCode(ResultCode.EID_NET_EXCEPTION.code)
                        .setErrorMsg(String.valueOf(e))
                        .setStartTime(startTime)
                        .setEndTime(System.currentTimeMillis()));
                showNetError(NfcAppealPresenter.this, nfcAppealCallback);
            }
        };
    }

    /**
     * Only code, message, both timestamps and the formatted URL are forwarded; result and extra on
     * the record are not read here.
     */
    public void reportEvent(BuryPoint buryPoint, RequestRecord record) {
        buryPoint.trackRequest(
                getGuideBizName(),
                record.code,
                record.message,
                record.startTime,
                record.endTime,
                UrlUtils.format(getApiUrl()));
    }

    /**
     * Static bridge so the anonymous callback can reach showJsonErrorDialog.
     */
    public static void showJsonError(NfcAppealPresenter p, NfcAppealView view) {
        p.showJsonErrorDialog(view);
    }


    /**
     * A null view shows nothing, and neither onRetry nor onError is called.
     */
    public final void showJsonErrorDialog(NfcAppealView view) {
        if (view != null) {
            view.getDialog().showRetryDialog(getGuideBizName(),
                    ResultCode.PARSE_JSON_EXCEPTION.code,
                    SdkEnv.getLocalizedString(R.string.safety_jalnovel_json_exception),
                    new SafetyDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    // Retry is left to the view; the presenter does not resend the request itself.
                    nfcAppealCallback.onRetry();
                }
            }, new SafetyDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    view.onError(ResultCode.PARSE_JSON_EXCEPTION);
                }
            });
        }
    }

    public AppealParams getAppealData() {
        return appealData;
    }

    public static void showAppealFail(NfcAppealPresenter p, NfcAppealView view, int retCode, String msg) {
        p.showAppealFailDialog(view, retCode, msg);
    }

    /**
     * The single button reports FACE_APPEAL_FAIL whatever retCode the server sent.
     */
    public final void showAppealFailDialog(NfcAppealView view, int retCode, String msg) {
        if (view != null) {
            view.getDialog().showFailDialog(getGuideBizName(), retCode, msg, new SafetyDialog.OnButtonClickListener() {
                @Override
                public void onClick() {
                    view.onError(ResultCode.FACE_APPEAL_FAIL);
                }
            });
        }
    }
    public static void showNetError(NfcAppealPresenter p, NfcAppealView view) {
        p.showNetErrorDialog(view);
    }

    /**
     * Same retry/cancel pattern as the JSON dialog, with the network error code and text.
     */
    public final void showNetErrorDialog(NfcAppealView view) {
        if (view != null) {
            view.getDialog().showRetryDialog(
                    getGuideBizName(),
                    ResultCode.EID_NET_EXCEPTION.code,
                    SdkEnv.getLocalizedString(com.didi.security.diface.R.string.safety_jalnovel_net_exception),
                    new SafetyDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            nfcAppealCallback.onRetry();
                        }
                    }, new SafetyDialog.OnButtonClickListener() {
                        @Override
                        public void onClick() {
                            view.onError(ResultCode.EID_NET_EXCEPTION);
                        }
                    });
        }
    }
}
