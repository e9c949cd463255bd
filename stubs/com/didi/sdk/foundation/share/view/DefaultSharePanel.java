// Stand-in for the share SDK's panel (com.didi.sdk.foundation.share.view.DefaultSharePanel): a dialog
// with the registered ShareItems of the platforms offered; a click shares to that platform (ShareApi).
package com.didi.sdk.foundation.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.sdk.component.share.ShareItem;
import com.didi.sdk.component.share.ShareView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ShareCallbacks;
import cn.sharesdk.onekeyshare.ShareApi;
import spi.ServiceFinder;

public class DefaultSharePanel {

    public Dialog show(Activity activity, List<OneKeyShareInfo> infos, ShareView.OnItemClickListener clickListener,
                       ShareCallbacks.CompleteCallback callback, DialogInterface.OnDismissListener dismissListener) {
        Dialog dialog = new Dialog(activity);
        ShareView shareView = new ShareView(activity);
        Map<View, OneKeyShareInfo> byView = new HashMap<>();
        for (ShareItem item : ServiceFinder.find(ShareItem.class)) {
            for (OneKeyShareInfo info : infos) {
                if (info.platform != null && info.platform.getCode() == item.getPlatform()) {
                    item.createItemView(shareView);
                    byView.put(item.getView(), info);
                }
            }
        }
        shareView.setOnItemClickListener(itemView -> {
            if (clickListener != null) {
                clickListener.onItemClick(itemView);
            }
            dialog.dismiss();
            OneKeyShareInfo info = byView.get(itemView);
            if (info != null) {
                ShareApi.show(activity, info, callback);
            }
        });
        dialog.setContentView(shareView);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        return dialog;
    }
}
