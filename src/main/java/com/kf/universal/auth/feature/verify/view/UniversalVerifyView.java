/*
 * Hosts the verification screen as a FrameLayout that acts as the view side of VerifyContract,
 * while VerifyPresenter does the work. The host must call setVerifyParam and setVerifyCallback
 * before init, because init registers a local broadcast receiver and then inflates the layout,
 * creates the presenter and hands it both values, binds the views and requests channels. The
 * presenter drives the display through showLoading, showContent, showVerifyInfo and showError.
 * User taps and broadcasts go back to it as selectChannel and handleResult. Results reach the host
 * through verifyCallback, and onDestroy must be called to unregister the receiver.
 */
package com.kf.universal.auth.feature.verify.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.util.DoubleClickUtil;
import com.kf.universal.auth.api.verify.bean.VerifyBean;
import com.kf.universal.auth.feature.verify.contract.VerifyContract;
import com.kf.universal.auth.feature.verify.presenter.VerifyPresenter;
import com.kf.universal.base.omega.OmegaUtils;
import com.kf.universal.open.callback.VerifyCallback;
import com.kf.universal.open.param.VerifyParam;
import com.kf.universal.pay.biz.model.ErrorMessage;
import com.kf.universal.pay.biz.model.UniversalPayItemModel;
import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.onecar.R;
import com.kf.universal.pay.onecar.util.HighlightUtil;
import com.kf.universal.pay.onecar.view.UniversalFailStateView;
import com.kf.universal.pay.onecar.view.UniversalLoadingStateView;
import com.kf.universal.pay.onecar.view.listener.OnPayMethodClickListener;
import com.kf.universal.pay.onecar.view.onecar.UniversalPayThirdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 验证页面的总控
 */
public class UniversalVerifyView extends FrameLayout implements VerifyContract.View, IUniversalVerifyView {

    public TextView tvDescOnline;
    public ImageView ivClose;
    public TextView tvTitleMain;
    public UniversalPayThirdView methodView;
    public TextView btnVerify;
    public TextView tvTitleOnline;
    /**
     * Holds the last entry of payMethods from the latest showVerifyInfo; updateChannels needs it
     * to be set before any pay-method click.
     */
    public VerifyBean.MethodBean selectedMethod;
    public ViewGroup layoutNetError;
    public View vgTitleLayout;
    public UniversalLoadingStateView universalLoadingStateView;
    public VerifyCallback verifyCallback;
    public VerifyParam verifyParam;
    public View mainLayout;
    /**
     * Created in createPresenter during init; the click handlers, the retry button and the
     * receiver all call into it.
     */
    public VerifyContract.Presenter presenter;
    /**
     * 广播监听事件
     */
    public final BroadcastReceiver externalIntentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // These defaults reach the presenter unchanged when the checked channel is neither 128
            // nor 127, so handleResult then gets -1 and an empty string.
            String channelResult = "";
            int resultCode = -1;
            // The branch is chosen by the channel checked in methodView, not by anything in the
            // broadcast; it is 0 if the views are not bound yet.
            int currentPaymentChannel = getCheckedChannelId();
            switch (currentPaymentChannel) {
                case 128:
                    // The broadcast carries another Intent as a parcelable extra, and that
                    // Intent's data Uri holds the query parameter. A missing Intent or Uri returns
                    // without calling the presenter.
                    Intent authCodeIntent = intent.getParcelableExtra(VerifyConstant.EXTRA_INTENT);
                    if (authCodeIntent == null) return;
                    Uri authCodeUri = authCodeIntent.getData();
                    if (authCodeUri == null) return;
                    // getQueryParameter yields null when the key is absent, and that null is
                    // passed on as channelResult.
                    channelResult = authCodeUri.getQueryParameter(VerifyConstant.QUERY_PARAM_KEY_AUTH_CODE);
                    // Channel 128 reports result code 2 with the auth code; channel 127 below
                    // reports 1 with the openid.
                    resultCode = 2;
                    break;
                case 127:
                    Intent openIdIntent = intent.getParcelableExtra(VerifyConstant.EXTRA_INTENT);
                    if (openIdIntent == null) return;
                    Uri openIdUri = openIdIntent.getData();
                    if (openIdUri == null) return;
                    channelResult = openIdUri.getQueryParameter(VerifyConstant.QUERY_PARAM_KEY_OPENID);
                    resultCode = 1;
                    break;
                default:
                    break;
            }
            presenter.handleResult(resultCode, currentPaymentChannel, channelResult);
        }
    };

    public UniversalVerifyView(@NonNull Context context) {
        super(context);
    }

    public UniversalVerifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 给予客户端的关闭接口
     */
    @Override
    public void close() {
        ((Activity) getContext()).finish();
    }

    @Override
    public int getCheckedChannelId() {
        // Returns methodView's selected id, or 0 before initViews has bound methodView.
        if (methodView != null) {
            return methodView.getSelectId();
        } else return 0;
    }

    /**
     * 获得对应activity的fragment
     *
     * @return fragment
     */
    @Override
    public Fragment getFragment() {
        return null;
    }

    /**
     * 获取Activity的接口
     *
     * @return FragmentActivity
     */
    @Override
    @Nullable
    public FragmentActivity getFragmentActivity() {
        // Null when the view was created with a context that is not a FragmentActivity, such as a
        // wrapped context.
        if (getContext() instanceof FragmentActivity) {
            return (FragmentActivity) getContext();
        }
        return null;
    }

    @Override
    public void showError(int statusCode, String errorMsg) {
        // Errors share the failure page built by showResultMessage, whose button retries the
        // channel request.
        showResultMessage(statusCode, errorMsg);
    }

    /**
     * 隐藏整个view
     */
    @Override
    public void hide() {
        // Only hides the view; the receiver stays registered until onDestroy.
        this.setVisibility(GONE);
    }

    /**
     * 解除广播
     */
    public final void unregisterReceiver2() {
        // Pairs with registerReceiver, which init calls, and removes the same
        // externalIntentReceiver instance.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(externalIntentReceiver);
    }

    /**
     * 显示内容区域
     */
    @Override
    public void showContent() {
        // Reverses showLoading, except for layoutNetError, which stays as it was.
        universalLoadingStateView.setVisibility(GONE);
        ivClose.setVisibility(VISIBLE);
        vgTitleLayout.setVisibility(VISIBLE);
        mainLayout.setVisibility(VISIBLE);
    }

    /**
     * 初始化各项view
     */
    public final void initViews() {
        // Must run after inflation in initLayout, since every lookup here searches the inflated
        // layout.
        methodView = findViewById(R.id.universal_verify_method);
        methodView.setOnPayMethodClickListener(new OnPayMethodClickListener() {
            @Override
            public void onPayMethodClick(int id, UniversalPayItemModel model) {
                // Rebuilds the list with the clicked model's id as the new selection, so the
                // checked channel follows the tap.
                updateChannels(model.id);
                Map<String, Object> params = new HashMap<>();
                params.put("pay_type", model.id);
                params.put("is_full_screen", 0);
                OmegaUtils.trackEvent("kf_bubble_payWay_item_ck", params);
            }
        });

        // title相关的
        tvTitleMain = findViewById(R.id.tv_title_main);
        tvTitleOnline = findViewById(R.id.tv_title_online);
        vgTitleLayout = findViewById(R.id.universal_verify_title_layout);
        ivClose = findViewById(R.id.iv_close);
        // 一句话营销
        tvDescOnline = findViewById(R.id.tv_desc_online);
        universalLoadingStateView = findViewById(R.id.universal_verify_loading);

        // 开通按钮
        btnVerify = findViewById(R.id.btn_verify);
        btnVerify.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops a second tap that arrives too quickly, so selectChannel is not sent twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The presenter receives the channel checked at tap time.
                presenter.selectChannel(getCheckedChannelId());
                Map<String, Object> params = new HashMap<>();
                params.put("is_full_screen", 0);
                OmegaUtils.trackEvent("kf_bubble_payWay_ok_ck", params);
            }
        });
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling is reported as failure code -2 before the Activity is finished.
                if (verifyCallback != null) {
                    // 点击关闭按钮，需要将当前的渠道id,回传给页面
                    verifyCallback.onFailure(getCheckedChannelId(), -2);
                }
                close();
            }
        });
        mainLayout = findViewById(R.id.layout_main);
        // 异常页面的布局
        layoutNetError = findViewById(R.id.layout_network_error);
    }


    @Override
    public void dismissLoading() {
        // Clears the failure page left by showResultMessage and shows the main layout again; the
        // loading view's visibility is not changed here.
        layoutNetError.setVisibility(GONE);
        layoutNetError.removeAllViews();
        mainLayout.setVisibility(VISIBLE);
    }

    /**
     * 创建presenter并开始验证
     */
    public final void createPresenter() {
        // verifyParam and verifyCallback are read here, so both setters must already have been
        // called.
        presenter = new VerifyPresenter(this);
        presenter.startVerify(verifyParam, verifyCallback);
    }

    /**
     * 显示loading页面
     */
    @Override
    public void showLoading(String loadingMsg) {
        // Loading hides everything else, including any failure page and the close button, so the
        // close button is unavailable while loading.
        universalLoadingStateView.setState(UniversalLoadingStateView.State.LOADING_STATE);
        universalLoadingStateView.setVisibility(VISIBLE);
        mainLayout.setVisibility(GONE);
        ivClose.setVisibility(GONE);
        vgTitleLayout.setVisibility(GONE);
        layoutNetError.setVisibility(GONE);
    }


    /**
     * 组装异常页面展示
     */
    public final ErrorMessage buildErrorMessage(int errno, String errmsg) {
        ErrorMessage errorMessage = new ErrorMessage();
        // TextUtils.isEmpty treats both null and empty as missing, so either falls back to the
        // generic network failure string.
        if (TextUtils.isEmpty(errmsg)) {
            errorMessage.message = getResources().getString(R.string.auth_net_work_fail);
        } else {
            errorMessage.message = errmsg;
        }
        errorMessage.errorCode = errno;
        errorMessage.confirmBtn = errorMessage.new ErrorButton(
                getResources().getString(R.string.universal_iknow),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button acts as a retry by requesting channels again.
                        requestChannels();
                    }
                });
        return errorMessage;
    }

    /**
     * 初始化页面
     */
    public void initLayout() {
        // Inflates into this FrameLayout itself, so the views found later are its children.
        LayoutInflater.from(getContext()).inflate(R.layout.universal_verify_layout, this);
        // 创建mvp结构
        createPresenter();
        // Views are bound only after startVerify has been called, and requestChannels then needs
        // both the presenter and verifyParam.
        initViews();
        requestChannels();
        Map<String, Object> params = new HashMap<>();
        params.put("is_full_screen", 0);
        OmegaUtils.trackEvent("kf_bubble_payWay_sw", params);
    }

    @Override
    public void showVerifyInfo(VerifyBean verifyBean) {
        tvTitleMain.setText(verifyBean.title);
        // Each iteration overwrites selectedMethod, so only the last method is kept: with
        // payMethods [A, B], B is shown. An empty list leaves the previous value, and on the first
        // load nothing is set.
        for (VerifyBean.MethodBean methodBean : verifyBean.payMethods) {
            this.selectedMethod = methodBean;
        }
        if (this.selectedMethod != null) {
            tvTitleOnline.setText(selectedMethod.title);
            btnVerify.setText(selectedMethod.btnMsg);
            tvDescOnline.setText(HighlightUtil.highLight(selectedMethod.desc));
            // The initial selection comes from verifyBean.defaultChannel; later clicks reselect it
            // through updateChannels.
            List<UniversalPayItemModel> itemModels = UniversalViewModel.buildPayItemModels(selectedMethod.payChannelList, verifyBean.defaultChannel);
            methodView.updatePayItems(itemModels);
        }
    }

    /**
     * 注册广播
     */
    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter(VerifyConstant.RECEIVER_ACTION_NAME);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(externalIntentReceiver, filter);
    }

    /**
     * 请求渠道数据
     */
    public final void requestChannels() {
        // Requires verifyParam to be set; productLine and isSupportCash come straight from it.
        presenter.loadChannels(verifyParam.productLine, verifyParam.isSupportCash);
    }

    /**
     * 获得渠道,并更新到页面上
     *
     * @param channelId 选中的渠道id
     */
    public final void updateChannels(int channelId) {
        // Requires an earlier showVerifyInfo call that set selectedMethod.
        List<UniversalPayItemModel> itemModels = UniversalViewModel.buildPayItemModels(selectedMethod.payChannelList, channelId);
        methodView.updatePayItems(itemModels);
    }

    /**
     * 显示异常信息
     */
    @Override
    public void showResultMessage(int statusCode, String msg) {
        ErrorMessage errorMessage = buildErrorMessage(statusCode, msg);
        // Removes any earlier failure view first, so repeated errors never stack.
        layoutNetError.removeAllViews();
        layoutNetError.setVisibility(VISIBLE);
        UniversalFailStateView failStateView = new UniversalFailStateView(getContext());
        failStateView.setupView(errorMessage);
        layoutNetError.addView(failStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mainLayout.setVisibility(GONE);
    }

    public void onActivityResult(int requestCode, int resultCode) {
        // Only request codes 150 and 192 are handled; all others are ignored.
        switch (requestCode) {
            case 150:
            case 192:
                if (resultCode == Activity.RESULT_OK) {
                    // finish() only schedules the Activity's end, so onSuccess still runs with the
                    // request code and an empty string.
                    close();
                    if (verifyCallback != null) {
                        verifyCallback.onSuccess(requestCode, "");
                    }
                } else {
                    if (verifyCallback != null) {
                        // Any other result, including RESULT_CANCELED, is reported as failure code
                        // -5.
                        verifyCallback.onFailure(requestCode, -5);
                    }
                }
                break;
            default:
                break;

        }

    }

    /**
     * 暴露出来的初始接口
     */
    @Override
    public void init() {
        // The receiver is registered before the layout and presenter exist.
        registerReceiver();
        initLayout();
    }

    /**
     * 暴露出来的destroy接口
     */
    @Override
    public void onDestroy() {
        // Only unregisters the receiver; the presenter and views are left as they are.
        unregisterReceiver2();
    }

    /**
     * 暴露出来的设置回调的接口
     */
    @Override
    public void setVerifyCallback(VerifyCallback verifyCallback) {
        // Must be called before init, because createPresenter passes this callback to startVerify.
        this.verifyCallback = verifyCallback;
    }

    /**
     * 暴露出来的设置参数的接口
     *
     * @param verifyParam 验证参数
     */
    @Override
    public void setVerifyParam(VerifyParam verifyParam) {
        // requestChannels reads productLine and isSupportCash from this object, including on each
        // retry.
        this.verifyParam = verifyParam;
    }

}
