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
 * right url), the one-button info dialog, or the system intercept whose confirm retries the
 * start-off / ends off. Then tells the callback, with abort = whether a dialog was shown.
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
                                .setType(1)
                                .setUrl(intercept.url)
                                .build();
                DialogServiceProvider.ResultListener<Object> result = isStartOff
                        ? new StartOffInterceptCallback() : new EndOffInterceptCallback(intercept);
                dialog.setConfirmText(activity.getString(android.R.string.ok))
                        .setButtonListener(new SystemInterceptDialogListener(button, result, activity, dialog));
                if (!isStartOff) {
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
