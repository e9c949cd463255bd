/*
 * Declares the callbacks a departure-confirmation screen exposes for updating its UI. They cover
 * loading and progress indicators, enabling the search box and map, and showing the address,
 * recommended suggestions, tips, a POI card and common-address tags, plus toasts, notices, a
 * confirm dialog and a selected-POI callback. The interface holds no state or logic.
 */
package com.sdk.address.address.confirm.departure;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;
import com.sdk.poibase.model.recsug.TipsBarInfo;
import com.sdk.poibase.model.recsug.TipsInfo;

public interface DepartureView {

    /**
     * 展示loading框
     */
    void showLoading();

    /**
     * 关闭loading框
     */
    void hideLoading();

    /**
     * 设置搜索框是否可用
     * @param canTouch true表示可用，反之不可用
     */
    void setSearchEnabled(boolean canTouch);

    /**
     * 设置map是否可用
     * @param canDrag true表示可用，反之不可用
     */
    void setMapEnabled(boolean canDrag);

    /**
     * 展示地址
     * @param address 地址
     */
    void showAddress(String address);

    /**
     * 展示推荐Sug
     */
    void showRecSug(boolean isTop, RpcRecSug rpcRecSug);

    /**
     * 显示tip对话框
     */
    void showTipsBar(TipsBarInfo tipsBarInfo, String title);

    /**
     * 关闭输入提示
     */
    void hideInputTips();

    /**
     * 显示poi详情卡片
     */
    void showPoiCard(RpcPoi poi);

    /**
     * 展示常用地址标签
     */
    void showCommonPoi(RpcCommonPoi commonPoi);

    /**
     * 重置地址
     */
    void resetPage();

    void setTipsVisible(boolean infoContent);

    /**
     * reason is nullable, so implementations must handle a state change that comes with no
     * explanation text.
     */
    void setButtonState(boolean enable, @Nullable String reason);

    /**
     * 展示常用地址标签的气泡提示
     */
    void showCommonPoiTip(RpcCommonPoi commonPoi);

    void refreshPage();

    /**
     * Lets code outside the view resolve string resources by id through the view.
     */
    String getString(int resId);

    void showToastError(String message, boolean autoCancel);

    void showProgressDialogV2(String message, boolean isDisableTouch);

    void dismissProgressDialogV2();

    /**
     * Overload without the autoCancel flag; the implementer picks its behaviour.
     */
    void showToastError(String message);

    void showToastComplete(String message);

    void showNotice(String content);

    void showConfirmDialog(boolean isNeedTitle, String content, boolean isOnlyOneBtn);

    /**
     * Reports whether the hosting fragment is detached, so callers can skip UI calls that need it
     * attached.
     */
    boolean isFragmentDetached();

    void showTipsInfo(TipsInfo tipsInfo);

    void showToastErrorV2(String errorMsg);

    void onPoiSelected(int poiEntrance, RpcPoiBaseInfo basePoi);
}
