package com.didi.sdk.business.core.carstatus;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ErrorNotifier;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.tools.utils.TextUtil;

/**
 * Shows the intercept a start-off or end-off response carries: the old two-button dialog (left and
 * right url), the one-button info dialog, or the system intercept: for a start-off one button that
 * retries it, for an end-off an alert whose cancel ends off anyway. Then tells the callback, with
 * abort = whether a dialog was shown.
 */
class CarStatusInterceptProcessor {

    public boolean process(boolean isStartOff, SetOnlineStatusResponse response, @Nullable Callback callback) {
        Activity activity = ContextProvider.getInstance().getCurrentActivity();
        SetOnlineStatusData data = response == null ? null : response.data;
        InterceptData intercept = response == null ? null : response.interceptData;
        boolean shown = false;
        if (activity != null && !activity.isFinishing() && data != null && intercept != null && intercept.type != 0) {
            KfDialog dialog = new KfDialog(activity).setTitle(data.title).setContent(data.content);
            boolean hasLeft = !TextUtil.isEmpty(data.left_text);
            boolean hasRight = !TextUtil.isEmpty(data.right_text);
            if (hasLeft && hasRight) {
                dialog.setConfirmText(data.left_text).setCancelText(data.right_text)
                        .setButtonListener(new OldShowDialogListener(data, dialog, activity));
            } else if (hasLeft || hasRight) {
                dialog.setConfirmText(hasRight ? data.right_text : data.left_text)
                        .setButtonListener(new OldShowInfoDialogListener(hasRight, data, activity, dialog));
            } else {
                DialogServiceProvider.DialogInfo.DialogButtonInfo button =
                        new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .setText(activity.getString(android.R.string.ok))
                                .setType(isStartOff ? 1 : 2)
                                .setUrl(intercept.url)
                                .build();
                if (isStartOff) {
                    dialog.setConfirmText(activity.getString(android.R.string.ok)).setButtonListener(
                            new SystemInterceptDialogListener(button, new StartOffInterceptCallback(), activity, dialog));
                } else {
                    // The end-off alert: confirming keeps listening (button type 2 resumes the trip end
                    // page's countdown), cancelling ends off anyway (type 1); the intercept type is the
                    // scheme type the intercept view callback hears.
                    DialogServiceProvider.DialogInfo.DialogButtonInfo endOffButton =
                            new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                    .setText(activity.getString(android.R.string.cancel))
                                    .setType(1)
                                    .build();
                    SystemInterceptAlertListener alert = new SystemInterceptAlertListener(button,
                            new EndOffInterceptCallback(intercept), activity, dialog, endOffButton);
                    InterceptViewCallback viewCallback = new InterceptViewCallback();
                    dialog.setConfirmText(button.text).setCancelText(endOffButton.text)
                            .setButtonListener(new KfDialog.ButtonClickListener() {
                                @Override
                                public void onConfirm() {
                                    alert.onConfirm();
                                    viewCallback.onAction(button.type, intercept.type, null);
                                }

                                @Override
                                public void cancel() {
                                    alert.cancel();
                                    viewCallback.onAction(endOffButton.type, intercept.type, null);
                                }
                            });
                    EndOffInterveneDialog.setVisible(true);
                }
            }
            dialog.show();
            shown = true;
        } else if (response != null && response.errno != 0 && !TextUtil.isEmpty(response.errmsg)) {
            ErrorNotifier.getInstance().notifyError(response.errmsg);
        }
        if (callback != null) {
            if (isStartOff) {
                callback.onStartOff(shown);
            } else {
                callback.onEndOff(shown);
            }
        }
        return shown;
    }
}
