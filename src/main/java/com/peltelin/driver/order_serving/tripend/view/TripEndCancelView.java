/*
 * Renders the trip-end screen for a cancelled order and wires up its bottom buttons and its
 * clickable responsibility and rule rows. setPresenter must run before createView, because
 * createView inflates the layout into the parent, caches the child views and then calls
 * presenter.onCreate. After that the presenter pushes data through showDetail, updateBottomButtons
 * and setRightButtonText. showDetail picks either a server-driven control layout or the older
 * price layout, and onClick reads the control link again from the presenter's parent detail on
 * every tap. destroy dismisses the bubble popup, clears the parent's children and notifies the
 * presenter.
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ThemeProvider;
import com.didi.sdk.business.api.DialogServices;
import com.didi.sdk.business.api.AppLog;
import com.didi.sdk.business.api.PageNameProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.home.api.HomeRefreshApi;
import com.didi.sdk.foundation.tools.ExtFunUtilKt;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.ClickGuard;
import com.didi.sdk.tools.utils.ActivityChecks;
import com.didi.sdk.tools.widgets.GuidePop;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.peltelin.driver.R;
import com.peltelin.driver.base.RawActivity;
import com.peltelin.driver.order_serving.tripend.TripEndContract;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndCancelControlDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.presenter.TripEndDetailPresenter;
import com.peltelin.driver.order_serving.tripend.widget.BottomButtonsView;
import com.peltelin.driver.ui.RideTextView;
import com.peltelin.driver.util.TripEndReporter;

import app.serving.ServingProxy;

import java.util.List;

public class TripEndCancelView implements TripEndContract.CancelView, View.OnClickListener {
    /**
     * Set by setPresenter; createView calls presenter.onCreate directly, so this must be non-null
     * before createView runs.
     */
    public TripEndContract.DetailPresenter presenter;
    public ConstraintLayout priceLayout;
    public TextView titleText;
    public BottomButtonsView bottomButtons;

    public KfTextView cancelTripTip;
    public NetImageView cancelTripTipIcon;

    public LinearLayout cancelResponsibility;
    public RideTextView cancelTitle;
    public LinearLayout cancelList;

    public LinearLayout orderRespLayout;
    public View responsibilityLine;
    public ImageView orderRespHelpIcon;
    public KfTextView orderRespDesc;
    public KfTextView orderRespActionBtn;
    public KfTextView orderRespTitle;

    public LinearLayout cancelRuleLayout;
    public NetImageView cancelRuleIcon;
    public KfTextView cancelRuleText;

    /**
     * The parent handed to createView, not the inflated layout itself, so destroy clears every
     * child of this parent.
     */
    public ViewGroup rootView;
    public TripEndActivity activity;
    /**
     * Application context, used for resources and for the hook dialog; inflation of list items
     * uses the activity instead.
     */
    public Context context;

    /**
     * Holds at most one bubble: showBubble dismisses the previous one before creating another, and
     * destroy dismisses and clears it.
     */
    public GuidePop guidePop;

    public String orderId, travelId;
    /**
     * Passed along with travelId to the order header view each time showDetail binds it.
     */
    public String customerLink;

    public TripEndEmptyFeeView emptyFeeView;

    public TripEndCancelView(TripEndActivity activity) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
    }

    /**
     * Returns the view's presenter field as it is, so it is null until setPresenter has run.
     */
    public static TripEndContract.DetailPresenter getPresenter(TripEndCancelView view) {
        return view.presenter;
    }

    @Override
    public void updateBottomButtons(TripEndDetail detail, int scene) {
        if (detail != null) {
            bottomButtons.setStyle(resolveButtonStyle(detail.serialOid, scene));
        } else {
            bottomButtons.setStyle(0);
        }
    }

    @Override
    public void showDetail(@NonNull TripEndDetail data) {
        ((TripEndOrderView)rootView.findViewById(R.id.trip_end_order_view)).bind(data.getOrderInfo(),
                "trip_cancel", customerLink, travelId);

        priceLayout.setVisibility(View.GONE);
        cancelResponsibility.setVisibility(View.GONE);
        if (data.controlDetail != null) {
            // Reports that the control link was shown before the control section is rendered.
            trackControlLink(data);
            // 后台下发新布局
            showControlDetail(data.controlDetail);
        } else {
            // 老兼容逻辑
            showDefaultDetail(data);
        }
        // The empty-fee section is decided on its own, whichever branch ran above.
        showEmptyFee(data);
    }

    private void showEmptyFee(TripEndDetail data) {
        if (data.emptyFeeOrderDetail != null) {
            emptyFeeView.setVisibility(View.VISIBLE);
            emptyFeeView.bind(getActivity(), data.emptyFeeOrderDetail);
        } else {
            emptyFeeView.setVisibility(View.GONE);
        }
    }

    @Override
    public RawActivity getActivity() {
        return activity;
    }

    @BottomButtonsView.Style
    public final int resolveButtonStyle(String serialOid, int scene) {
        if (1 != scene) {
            if (!TextUtils.isEmpty(serialOid)) {
                setupSerialButton();
                return 2;
            } else {
                if (OnlineStateBusinessService.getInstance().isOnline()) {
                    showFinishButtons();
                } else {
                    setupOfflineButtons();
                }
                return 3;
            }
        }
        return 0;
    }

    public final void setupOfflineButtons() {
        // The left button finishes the order and then asks the home page to refresh.
        bottomButtons.setLeftButton(R.string.hh_main_trip_end_order_offline_done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }

                TripEndReporter.reportTripEndFinish("trip_cancel");
                getPresenter(TripEndCancelView.this).onFinishOrder();
                HomeRefreshApi.getInstance().refresh();
            }
        });
        bottomButtons.setRightButton(R.string.hh_main_trip_end_order_offline_go_home, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isFastClick()) {
                    return;
                }
                // When the offline-end flag is set but the service reports online, the flag is
                // reset and the presenter takes the user home; otherwise the activity is finished
                // and the serving workflow exits.
                if (TripEndDetailPresenter.isEndOfflineFlow()
                        && OnlineStateBusinessService.getInstance().isOnline()) {
                    TripEndDetailPresenter.resetOfflineState();
                    AppLog.getInstance().logInfo("TripEndCancelView -> onClick endOffed bottomBtn, online status disagree");
                    getPresenter(TripEndCancelView.this).onBackHome();
                } else {
                    getActivity().finish();
                    ServingProxy.getInstance().getWorkflow().exit(null);
                }
            }
        });
    }

    public final void setupFinishButtons() {
        // prepareFinish runs before either button is bound, and onFinishButtonsShown runs only
        // after both are in place.
        presenter.prepareFinish();

        bottomButtons.setRightButton(R.string.hh_main_trip_end_order_done, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TripEndReporter.reportTripEndFinish("trip_cancel");
                getPresenter(TripEndCancelView.this).onFinishOrder();
            }
        });

        bottomButtons.setLeftButton(R.string.hh_main_trip_end_order_discard, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TripEndReporter.reportHomeOfflineOld("trip_cancel");
                getPresenter(TripEndCancelView.this).onDiscard();
            }
        });

        presenter.onFinishButtonsShown();
    }

    public final void setupSerialButton() {
        // Only the right button is set here; taps go to presenter.onSerialClick through
        // onSerialClicked.
        bottomButtons.setRightButton(R.string.hh_main_trip_end_order_serial, this::onSerialClicked);
    }

    public final void onSerialClicked(View view) {
        presenter.onSerialClick();
    }

    public final void showFinishButtons() {
        setupFinishButtons();
    }

    @Override
    public void setPresenter(TripEndContract.DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setCustomerLink(String customerLink) {
        this.customerLink = customerLink;
    }

    @Override
    public void setRightButtonText(String text) {
        // Empty text hides the timed right button instead of showing a blank label.
        if (TextUtil.isEmpty(text)) {
            bottomButtons.hideRightTimeButton();
        } else {
            bottomButtons.setTimeRightBtn(text);
        }
    }

    @Override
    public void setOrderInfo(String orderId, String travelId) {
        this.orderId = orderId;
        this.travelId = travelId;
    }

    @Override
    public void destroy() {
        // The field is cleared after dismissing, so a later destroy call skips the popup.
        if (guidePop != null) {
            guidePop.dismiss();
            guidePop = null;
        }

        if (rootView != null) {
            rootView.removeAllViews();
        }

        if (presenter != null)
            presenter.onDestroy();
    }

    @Override
    public void createView(LayoutInflater inflater, @NonNull ViewGroup parent) {
        rootView = parent;
        // attachToRoot is true, so the layout's views become children of parent, which is why
        // every lookup below searches rootView.
        inflater.inflate(R.layout.hh_main_layout_trip_end_cancel, parent, true);
        bottomButtons = this.rootView.findViewById(R.id.bottom_btns);
        priceLayout = this.rootView.findViewById(R.id.price_layout);
        titleText = this.rootView.findViewById(R.id.txt_title);
        cancelTripTip = this.rootView.findViewById(R.id.cancel_trip_tip);
        cancelTripTipIcon = this.rootView.findViewById(R.id.cancel_trip_tip_icon);
        cancelResponsibility = this.rootView.findViewById(R.id.cancel_responsibility);
        cancelTitle = this.rootView.findViewById(R.id.cancel_title);
        cancelList = this.rootView.findViewById(R.id.cancel_list);

        orderRespLayout = this.rootView.findViewById(R.id.ll_order_resp);
        responsibilityLine = this.rootView.findViewById(R.id.v_responsibility_line);
        orderRespLayout = this.rootView.findViewById(R.id.ll_order_resp);
        orderRespTitle = this.rootView.findViewById(R.id.tv_order_resp_title);
        orderRespHelpIcon = this.rootView.findViewById(R.id.iv_order_resp_help_icon);
        orderRespDesc = this.rootView.findViewById(R.id.tv_order_resp_desc);
        orderRespActionBtn = this.rootView.findViewById(R.id.tv_order_resp_action_btn);
        // This class handles taps on the title, help icon, action button and rule row, and onClick
        // tells them apart by view id.
        orderRespTitle.setOnClickListener(this);
        orderRespHelpIcon.setOnClickListener(this);
        orderRespActionBtn.setOnClickListener(this);

        cancelRuleLayout = this.rootView.findViewById(R.id.ll_cancel_rule);
        cancelRuleIcon = this.rootView.findViewById(R.id.iv_cancel_rule_icon);
        cancelRuleText = this.rootView.findViewById(R.id.tv_cancel_rule);
        cancelRuleLayout.setOnClickListener(this);

        emptyFeeView = this.rootView.findViewById(R.id.trip_end_empty_fee_view);

        // Called last so that every cached view exists before the presenter starts pushing data
        // into it.
        presenter.onCreate();
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps and taps that arrive while the activity is finishing or
        // destroyed.
        if (ClickGuard.isFastClick() || ActivityChecks.isFinishingOrDestroyed(getActivity())) {
            return;
        }
        int id = v.getId();
        TripEndCancelControlDetail.CancelControlLink detail;
        if (id == R.id.ll_cancel_rule) {
            // The link is fetched again from the presenter's parent detail on each tap rather than
            // cached, so it reflects the latest bound detail.
            detail = getPresenter(this).getParent().getDetail().getCancelControlDetail().link;
            // Only the first agreement's link is opened, and only when the list has at least one
            // item; the click is reported either way.
            if (detail != null && detail.agreementList != null && !detail.agreementList.isEmpty()) {
                PageNameProvider.getInstance().openUrl(getActivity(), detail.agreementList.get(0).link);
            }
            TripEndReporter.reportCancelRuleClick();
        } else if (id == R.id.tv_order_resp_title) {
            detail = getPresenter(this).getParent().getDetail().getCancelControlDetail().link;
            // showBubble returns early on empty bubbleText, so no bubble appears, but the click is
            // still reported.
            showBubble(orderRespTitle, detail.bubbleText);
            TripEndReporter.reportCancelOrderErrorTxtClick();
        } else if (id == R.id.iv_order_resp_help_icon) {
            detail = getPresenter(this).getParent().getDetail().getCancelControlDetail().link;
            PageNameProvider.getInstance().openUrl(getActivity(), detail.helpUrl);
            TripEndReporter.reportHelpIconClick();
        } else if (id == R.id.tv_order_resp_action_btn) {
            detail = getPresenter(this).getParent().getDetail().getCancelControlDetail().link;
            // With no btnUrl the tap does nothing; showControlDetail greys the button in that
            // case.
            if (!TextUtil.isEmpty(detail.btnUrl)) {
                // Both buttons are read by index in showHookDialog, so the dialog is used only
                // when there are at least two; otherwise btnUrl opens directly.
                if (null != detail.hookInfo && null != detail.hookInfo.buttons && !detail.hookInfo.buttons.isEmpty()
                        && detail.hookInfo.buttons.size() >= 2) {
                    showHookDialog(detail.hookInfo);
                } else {
                    PageNameProvider.getInstance().openUrl(getActivity(), detail.btnUrl);
                }
                TripEndReporter.reportCancelOrderErrorBtClick(detail.btnText);
            }

        }
    }

    @Override
    public void onPause() {
        getPresenter(this).onPause();
    }

    private void trackControlLink(final TripEndDetail data) {
        // Skipped entirely when the presenter or its parent is missing.
        if (presenter != null && presenter.getParent() != null) {
            int scene = presenter.getParent().getScene();
            int order_status;
            // Scene 1 reports status 2 and any other scene reports 1; for example, scene 0 gives
            // 1.
            order_status = (scene == 1)?2:1;

            String controlTitle = "";
            String btnText = "";
            // Without a link both values stay empty strings; the link's desc is reported as the
            // button text.
            if (data.controlDetail != null && data.controlDetail.link != null) {
                controlTitle = data.controlDetail.link.title;
                btnText = data.controlDetail.link.desc;
            }
            TripEndReporter.reportControlLinkShow(order_status, controlTitle, btnText);
        }
    }

    private void showControlDetail(TripEndCancelControlDetail detail) {
        cancelResponsibility.setVisibility(View.VISIBLE);
        cancelTitle.setText(detail.controlTitle);
        // Clearing first keeps repeated showDetail calls from stacking duplicate items.
        cancelList.removeAllViews();
        List<String> controlInfos = detail.controlInfos;
        if (controlInfos != null && !controlInfos.isEmpty()) {
            for (String controlInfo : controlInfos) {
                View controlItem = LayoutInflater.from(activity).inflate(R.layout.hh_main_layout_cancel_confirm_txt, null);
                TextView content = controlItem.findViewById(R.id.tv_explain_msg_item);
                content.setText(TextUtil.toExplainText(controlInfo, ThemeProvider.getInstance().getThemeColor()));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each item gets a 24-pixel top margin; setMargins takes raw pixels, not dp.
                params.setMargins(0, 24, 0, 0);
                controlItem.setLayoutParams(params);
                cancelList.addView(controlItem);
            }
            cancelList.setVisibility(View.VISIBLE);
        } else {
            cancelList.setVisibility(View.GONE);
        }

        TripEndCancelControlDetail.CancelControlLink controlLink = detail.link;
        // The responsibility row appears only when the link has a non-empty title; the help icon
        // and description each show only when their own field is non-empty.
        if (controlLink != null && !TextUtil.isEmpty(controlLink.title)) {
            responsibilityLine.setVisibility(View.VISIBLE);
            orderRespLayout.setVisibility(View.VISIBLE);
            orderRespActionBtn.setVisibility(View.VISIBLE);
            orderRespTitle.setText(controlLink.title);
            if (!TextUtil.isEmpty(controlLink.helpUrl)) {
                orderRespHelpIcon.setVisibility(View.VISIBLE);
            } else {
                orderRespHelpIcon.setVisibility(View.GONE);
            }
            if (!TextUtil.isEmpty(controlLink.desc)) {
                orderRespDesc.setVisibility(View.VISIBLE);
                orderRespDesc.setText(controlLink.desc);
            } else {
                orderRespDesc.setVisibility(View.GONE);
            }
            // Falls back to a string resource when the server sends no button text.
            String btnText = TextUtil.isEmpty(controlLink.btnText) ? context.getResources().getString(R.string.hh_main_order_cancel_abnormal_btn_text) : controlLink.btnText;
            orderRespActionBtn.setText(btnText);
            if(TextUtil.isEmpty(controlLink.btnUrl)){
                orderRespActionBtn.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
            }
            // A server color is parsed with a fallback resource; with no titleColor a fixed color
            // resource is used.
            if (!TextUtil.isEmpty(controlLink.titleColor)) {
                orderRespTitle.setTextColor(ExtFunUtilKt.parseColorOrDefault(
                        controlLink.titleColor, R.color.color_333333));
            } else {
                orderRespTitle.setTextColor(context.getResources().getColor(R.color.color_FE2D21));
            }

        } else {
            responsibilityLine.setVisibility(View.GONE);
            orderRespLayout.setVisibility(View.GONE);
        }

        // The rule row needs a non-null first agreement with a non-empty title; only that first
        // item is shown, and its icon falls back to the warning drawable.
        if (controlLink != null && controlLink.agreementList != null && !controlLink.agreementList.isEmpty()
                && controlLink.agreementList.get(0) != null
                && !TextUtil.isEmpty(controlLink.agreementList.get(0).title)) {
            cancelRuleLayout.setVisibility(View.VISIBLE);
            TripEndCancelControlDetail.CancelControlLink.AgreementItem item = controlLink.agreementList.get(0);
            cancelRuleIcon.setImageUrl(item.icon, com.peltelin.driver.R.drawable.hh_main_ic_cancel_order_warn);
            cancelRuleText.setText(item.title);
        } else {
            cancelRuleLayout.setVisibility(View.GONE);
        }

    }

    private void showDefaultDetail(TripEndDetail data) {
        // The older layout shows the price section with the title, and it shows the tip text and
        // tip icon together only when subText is non-empty.
        priceLayout.setVisibility(View.VISIBLE);

        titleText.setText(data.controlTitle);
        if (!TextUtil.isEmpty(data.subText)) {
            cancelTripTip.setVisibility(View.VISIBLE);
            cancelTripTipIcon.setVisibility(View.VISIBLE);
            cancelTripTip.setText(data.subText);
            cancelTripTipIcon.setImageUrl(data.subIcon);
        } else {
            cancelTripTip.setVisibility(View.GONE);
            cancelTripTipIcon.setVisibility(View.GONE);
        }
    }

    /**
     * hook弹窗
     */
    private void showHookDialog(TripEndCancelControlDetail.CancelControlLink.HookInfo hookInfo) {
        // The caller guarantees at least two buttons. Button 0 is given type 2 and button 1 type
        // 1, and the listener maps which == 2 to button 0's URL and which == 1 to button 1's URL;
        // any other value opens nothing.
        DialogServices.getInstance().showDialog(context, new DialogServiceProvider.DialogInfo.Builder()
                        .setTitle(TextUtil.formatColorHtml(hookInfo.title, ThemeProvider.getInstance().getThemeColor()))
                        .setContent(hookInfo.content)
                        .setType(1)
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(2)
                                .setText(hookInfo.buttons.get(0).text)
                                .setHighlight(hookInfo.buttons.get(0).isHighlight).build())
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setType(1)
                                .setHighlight(hookInfo.buttons.get(1).isHighlight)
                                .setText(hookInfo.buttons.get(1).text).build()).build(),
                new DialogServiceProvider.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(int which, int style,
                                              @Nullable String se) {
                        if (which == 2) {
                            PageNameProvider.getInstance().openUrl(getActivity(), hookInfo.buttons.get(0).url);
                        } else if (which == 1) {
                            PageNameProvider.getInstance().openUrl(getActivity(), hookInfo.buttons.get(1).url);
                        }
                    }
                });
    }

    /**
     * Empty content shows nothing and reports nothing; otherwise the previous bubble is dismissed
     * so that only one is visible.
     */
    private void showBubble(View targetView, String content) {
        if (TextUtil.isEmpty(content)) {
            return;
        }

        if (guidePop != null) {
            guidePop.dismiss();
        }

        int orderRespTitlePrump[] = new int[2];
        // The screen position is always read from orderRespTitle, whatever targetView is, and its
        // x coordinate is passed to showAt.
        orderRespTitle.getLocationOnScreen(orderRespTitlePrump);
        guidePop = new GuidePop.Builder()
                .setContent(content)
                .setShowArrow(true)
                .setMaxWidth(ExtFunUtilKt.getDimenPx(R.dimen._198_dp))
                .setFocusable(true)
                .setGravity(81)
                .setOffset(0)
                .create(activity);
        // The vertical offset comes from a dimension resource converted to pixels.
        int verticalOffset = ExtFunUtilKt.getDimenPx(R.dimen.__6_dp);
        guidePop.showAt(targetView, 0, verticalOffset, orderRespTitlePrump[0]);
        // Reported only after a bubble has actually been shown.
        TripEndReporter.reportCancelOrderErrorPopShow();
    }
}
