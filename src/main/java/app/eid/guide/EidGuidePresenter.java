/*
 * Drives the NFC identity-card guide page: it configures an EidGuideView, starts EidManager with a
 * ReaderCallback, and turns reader outcomes into dialogs, tracking events and navigation.
 * attachView is the entry point; it stores the view, shows a permission panel that hideTipTask
 * hides again after three seconds, and initialises the reader once without navigating. The read
 * button calls onReadIdCard, which initialises the reader again and, on success, moves on through
 * goNext to the flow manager. Reader failures and a disabled NFC adapter both raise the static
 * ClickCounter. Once it reaches minClicks and backup cards are configured, dialogs offer a backup
 * path, reported through GuidePageListener.
 */
package app.eid.guide;

import utils.ColorUtils;
import utils.NfcUtils;
import utils.WindowUtils;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.CapturePresenter;
import com.didi.safety.onesdk.business.DialogHelper;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.callback.OneSdkCameraInfo;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.didichuxing.security.ocr.R;

import org.json.JSONObject;

import bean.GuideParams;
import core.OneSdk;
import dialog.CommonDialog;
import eidocr.EidManager;
import app.guide.capture.AbstractCaptureGuide;
import app.guide.capture.GuideView;
import pay.callback.ActionListener;
import pay.callback.ResultListener;
import listeners.StepListener;
import reader.ReaderCallback;
import recognizer.Recognizer;
import result.ResultCode;
import thread.MainThreads;

/**
 * NFC引导页Presenter
 */
public class EidGuidePresenter extends AbstractCaptureGuide
        implements CapturePresenter {

    /**
     * Host activity, used for the window, resources, dialogs, loading indicators and finishing the
     * page; only setBrightness checks it for null.
     */
    public FragmentActivity activity;
    public GuideParams params;
    /**
     * Receives EID_INIT_FAIL or EID_NFC_CLOSE when the user picks the backup option in a dialog;
     * every call site skips it when null.
     */
    public GuidePageListener listener;
    /**
     * Compared through ClickCounter.reachedCount, so backups appear once the shared count reaches
     * minClicks + 1; with 0, the first counted failure already qualifies.
     */
    public int minClicks; // 超过该次数后才提供备选证件
    /**
     * Assigned only in attachView; hideTipTask and updateStatus read it, so they rely on
     * attachView having run first.
     */
    public EidGuideView guideView;

    public EidGuidePresenter(FragmentActivity activity, GuideParams params) {
        this.activity = activity;
        this.params = params;
    }

    public void setListener(GuidePageListener listener) {
        this.listener = listener;
    }

    /**
     * Stores minClicks rather than a card index; getCardIndex still reads params.cardIndex.
     */
    public void setCardIndex(int minClicks) {
        this.minClicks = minClicks;
    }

    @Override
    public void startAnimation(Animator.AnimatorListener animatorListener) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Drops a pending hideTipTask so it cannot touch the view after the page is destroyed.
        MainThreads.getMainHandler().removeCallbacks(hideTipTask);
    }

    @Override
    public void setSensorEnabled(boolean sensorType) {

    }

    @Override
    public void onCaptureCancel() {

    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void setBrightness(int brightness) {
        if (activity != null) {
            WindowUtils.setBrightness(activity.getWindow(), brightness);
        }
    }

    @Override
    public int getCardIndex() {
        return params.cardIndex;
    }

    @Override
    public CapturePresenter getPresenter() {
        return this;
    }

    @Override
    public boolean isAlgoModelOn() {
        return params.card.algoModelSwitch;
    }

    @Override
    public GuideResponseResult.Card getCard() {
        return params.card;
    }

    @Override
    public Recognizer getRecognizer() {
        return null;
    }

    @Override
    public boolean isInDetectArea(int state, int errorCode, float x, float y, float w, float h) {
        return false;
    }

    @Override
    public float getDetectAreaRatio(int state, int errorCode, float x, float y, float w, float h) {
        return 0f;
    }

    @Override
    public void releaseCapture() {

    }

    @Override
    public void resetCapture() {

    }

    @Override
    public void playVoice(String url, MediaPlayer.OnCompletionListener completionListener) {

    }

    @Override
    public void setForceClose(boolean forceClose) {

    }

    @Override
    public void showHint(String content, int gravity) {

    }

    @Override
    public void setBelong(boolean isBelong) {

    }

    @Override
    public void setResultListener(ResultListener resultListener) {

    }

    @Override
    public void setActionListener(ActionListener actionListener) {

    }

    @Override
    public void setStepListener(StepListener stepListener) {

    }

    @Override
    public void onFlashDetected(boolean isFlashDetected) {

    }

    @Override
    public void onPermissionsDenied(String[] permissions) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onCaptureReady() {

    }

    @Override
    public String getPageId() {
        return "guidepg";
    }

    @Override
    public void showFragment(Fragment fragment) {

    }

    @Override
    public DialogHelper getDialogHelper() {
        // Builds a new helper on every call, with tracking fields copied from params;
        // df_theme_color is passed as the fallback when the card's theme colour is parsed.
        BuryPoint.Params trackParams = new BuryPoint.Params();
        trackParams.oneId = params.oneId;
        trackParams.token = params.token;
        trackParams.bizCode = params.bizCode;
        trackParams.cardArray = params.cardArray;
        trackParams.collectCard = params.card.cardName;
        trackParams.pageId = "guidepg";
        return new DialogHelper(activity)
                .withParams(trackParams)
                .withThemeColor(
                        ColorUtils.parseColor(
                                params.card.viewColor.themeColor,
                                activity.getResources().getColor(R.color.df_theme_color)));
    }

    @Override
    public BuryPoint getBuryPoint() {
        // Also rebuilt on each call, so every tracking call below creates its own BuryPoint from
        // the current params.
        BuryPoint.Params trackParams = new BuryPoint.Params();
        trackParams.oneId = params.oneId;
        trackParams.token = params.token;
        trackParams.bizCode = params.bizCode;
        trackParams.cardArray = params.cardArray;
        trackParams.collectCard = params.card.cardName;
        trackParams.pageId = getPageId();
        trackParams.product = 5;
        return new BuryPoint(trackParams);
    }

    @Override
    public void exitWithResult(ResultCode resultCode, JSONObject params) {
        // Tracking runs first, then the activity is finished before OneSdk.reportResult receives
        // the code and the caller's JSON.
        getBuryPoint().trackResult(resultCode.code);
        getBuryPoint().trackExit(resultCode.code);
        finishPage();
        OneSdk.reportResult(resultCode, params);
    }

    @Override
    public DiSafetyLoading createLoading() {
        return new DiSafetyLoading(activity)
                .setIconRes(com.didi.safety.onesdk.R.drawable.safety_jalnovel_loading);
    }

    @Override
    public void onReadIdCard() {
        // NFC state is tracked on every tap; a disabled adapter shows the guide dialog instead of
        // starting the reader.
        boolean nfcEnabled = NfcUtils.isNfcEnabled(activity);
        getBuryPoint().trackNfcStatus(nfcEnabled);
        if (!nfcEnabled) {
            showNfcGuide();
        } else {
            final DiSafetyLoading loading = createLoading();
            loading.show();
            EidManager.init(activity, new ReaderCallback() {
                @Override
                public void onFailed(int error) {
                    loading.dismiss();
                    // Voice status is reported before the error dialog, just as goNext reports it
                    // before navigating.
                    updateStatus();
                    handleFailure(EidGuidePresenter.this, error);
                }

                @Override
                public void onSuccess() {
                    loading.dismiss();
                    // Unlike the init in attachView, success here advances the flow.
                    goNextStatic(EidGuidePresenter.this);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void showTip(String msg) {
        // Do nothing
    }

    @Override
    public void onCaptureFinish() {

    }

    @Override
    public Bitmap decodeFrame(byte[] data, int width, int height, int texId) {
        return null;
    }

    @Override
    public void startCapture() {

    }

    @Override
    public Bitmap processBitmap(Bitmap bitmap) {
        return null;
    }

    @Override
    public void onCloseClick() {
        // The close icon adds a back-click event, then shows the same cancel dialog as the system
        // back key.
        getBuryPoint().trackBackClick();
        showCancelDialog();
    }

    @Override
    public OneSdkCameraInfo getCameraInfo() {
        return null;
    }

    @Override
    public void onImageSaved(Uri uri) {

    }

    @Override
    public void setUrlPrefix(String urlPre) {

    }

    @Override
    public boolean isVoicePlayed() {
        return false;
    }

    @Override
    public void finishPage() {
        activity.finish();
    }

    @Override
    public void attachView(GuideView view) {
        // The cast throws ClassCastException for any GuideView other than EidGuideView.
        this.guideView = (EidGuideView) view;
        getBuryPoint().trackPageShow();
        guideView.setPermissionVisible(true);
        guideView.setViewColor(params.card.viewColor);
        guideView.setCardImgDesc(params.card.cardImgDesc);
        guideView.setRequireTitle(params.card.hintWritingTitle);
        if (!TextUtils.isEmpty(params.card.previewUrl)) {
            guideView.loadExampleImage(params.card.previewUrl);
        }
        // Hides the permission panel after 3000 ms; onDestroy removes this callback if it is still
        // pending.
        MainThreads.getMainHandler().postDelayed(hideTipTask, 3000);
        boolean nfcEnabled = NfcUtils.isNfcEnabled(activity);
        if (!nfcEnabled) {
            showNfcGuide();
        } else {
            final DiSafetyLoading loading = new DiSafetyLoading(activity)
                    .setIconRes(com.didi.safety.onesdk.R.drawable.safety_jalnovel_loading);
            loading.show();
            // Initialises the reader as soon as the page attaches; success only dismisses the
            // loading, and the user still taps the read button to proceed.
            EidManager.init(activity, new ReaderCallback() {
                @Override
                public void onFailed(int error) {
                    loading.dismiss();
                    handleFailure(EidGuidePresenter.this, error);
                }

                @Override
                public void onSuccess() {
                    loading.dismiss();
                }
            });
        }
    }

    public Runnable hideTipTask = new Runnable() {
        @Override
        public void run() {
            guideView.setPermissionVisible(false);
        }
    };

    /**
     * Static bridge that lets the anonymous callbacks reach the private handleErrorCode.
     */
    public static void handleFailure(EidGuidePresenter presenter, int eidInitResult) {
        presenter.handleErrorCode(eidInitResult);
    }

    private void handleErrorCode(int error) {
        // Counting first means this failure itself counts toward hasBackupCard. For example, with
        // minClicks 2 and nothing else raising the count, failures one and two show plain dialogs
        // and the third offers the backup.
        ClickCounter.increment();
        // This error code gets the special-error dialogs; every other code takes the generic pair
        // below.
        if (-13010 == error) {
            if (hasBackupCard()) {
                // Choosing the backup reports EID_INIT_FAIL to the listener, which then decides
                // what happens next.
                getDialogHelper().showSpecialErrorWithBackup(error, new CommonDialog.Action() {
                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onResultCode(ResultCode.EID_INIT_FAIL);
                        }
                    }
                }, null);
            } else {
                getDialogHelper().showSpecialError(error, null);
            }
        } else {
            if (hasBackupCard()) {
                getDialogHelper().showErrorWithBackup(error, new CommonDialog.Action() {
                    @Override
                    public void onClick() {
                        if (listener != null) {
                            listener.onResultCode(ResultCode.EID_INIT_FAIL);
                        }
                    }
                }, null);
            } else {
                getDialogHelper().showError(error, null);
            }
        }
    }

    private boolean hasBackupCard() {
        // True only when the shared count has reached minClicks + 1 and the card lists at least
        // one backup; a null list counts as none.
        return ClickCounter.reachedCount(minClicks) && params.card.backupCard != null && params.card.backupCard.size() > 0;
    }

    private void showNfcGuide() {
        // Shares the counter with reader failures, so opening this guide repeatedly also unlocks
        // the backup option.
        ClickCounter.increment();
        // Inflated without a parent; the dialog helper hosts the view.
        View view = LayoutInflater.from(activity).inflate(R.layout.jalnovel_eid_open_nfc_layout, null);
        ((TextView)view.findViewById(R.id.tv_try_capture)).setTextColor(
                ColorUtils.parseColor(params.card.viewColor.themeColor, activity.getResources().getColor(R.color.df_theme_color)));
        // The try-capture text is made visible only when a backup exists; otherwise it keeps the
        // visibility set in the layout.
        if (hasBackupCard()) {
            view.findViewById(R.id.tv_try_capture).setVisibility(View.VISIBLE);
            getDialogHelper().showViewDialogWithBackup(view, new CommonDialog.Action() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.onResultCode(ResultCode.EID_NFC_CLOSE);
                    }
                }
            }, null);
        } else {
            getDialogHelper().showViewDialog(view, null);
        }
    }

    public void showDialog(CommonDialog.Action primaryAction, CommonDialog.Action footAction) {
        getDialogHelper().showCancelConfirm(primaryAction, footAction);
    }

    // 上报语音状态：未展示为0，展示后按是否播放过区分1/2
    public void updateStatus() {
        // In this class isVoicePlayed returns false, so a visible voice control reports 2 and a
        // hidden one reports 0.
        int status = 0;
        if (guideView.isVoiceVisible()) {
            status = isVoicePlayed() ? 1 : 2;
        }
        getBuryPoint().trackVoiceStatus(status);
    }

    private void showCancelDialog() {
        // No primary action; the foot action closes the activity, releases the reader and reports
        // USER_CANCEL through OneSdk.finishWithResult.
        showDialog(null, new CommonDialog.Action() {
            @Override
            public void onClick() {
                finishPage();
                EidManager.release();
                finishWithCode(EidGuidePresenter.this, ResultCode.USER_CANCEL);
            }
        });
    }

    private void failWith(ResultCode err) {
        // Exits with no extra JSON payload.
        exitWithResult(err, null);
    }

    /**
     * Does the same tracking as exitWithResult, but does not finish the activity itself and
     * reports through OneSdk.finishWithResult.
     */
    public final void reportResultCode(ResultCode resultCode) {
        getBuryPoint().trackResult(resultCode.code);
        getBuryPoint().trackExit(resultCode.code);
        OneSdk.finishWithResult(resultCode);
    }

    public final void goNext() {
        updateStatus();
        // Without a flow manager there is nowhere to navigate, so the page exits with
        // STATE_EXCEPTION.
        if (OneSdk.getFlowManager() == null) {
            failWith(ResultCode.STATE_EXCEPTION);
        } else {
            // Navigation is keyed by params.cardIndex, not by minClicks.
            OneSdk.getFlowManager().navigateTo(params.cardIndex, activity, false);
        }
    }

    /**
     * Static wrappers used from the anonymous callbacks; each one only delegates to the instance
     * method.
     */
    public static void goNextStatic(EidGuidePresenter guidePresenter) {
        guidePresenter.goNext();
    }

    public static void finishWithCode(EidGuidePresenter guidePresenter, ResultCode resultCode) {
        guidePresenter.reportResultCode(resultCode);
    }

    public static GuidePageListener getListener(EidGuidePresenter guidePresenter) {
        return guidePresenter.listener;
    }
}
