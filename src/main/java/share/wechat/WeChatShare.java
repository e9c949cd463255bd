/*
 * Shares a WeChat mini-program card, with a downloaded thumbnail, to a chat. share records the
 * platform and callbacks in fields, resolves the app id, and creates and registers the WeChat API
 * object. It stops with a toast and error callbacks when WeChat is missing or reports too low an
 * API level. Otherwise fetchImage runs FetchImageTask on the AsyncTask pool, which downloads and
 * compresses shareInfo.imageUrl. The task then posts either error callbacks or SendMiniProgramTask
 * back to the UI thread, and that task calls sendMiniProgram to build and send the request. The
 * fields set in share are read later by these tasks, so share has to run first.
 */
package share.wechat;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.sharesdk.onekeyshare.AppKeyManager;
import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.util.ToastHelper;
import com.didi.sdk.util.UiThreadHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import analytics.AnalyticsHub;
import callback.CallbackManager;
import callback.ShareCallbacks.CompleteCallback;
import callback.ShareCallbacks.ErrorCallback;
import status.ShareStatus;
import tracking.ShareTracker;
import util.BitmapUtils;

public class WeChatShare implements ShareChannel {

    public static String APP_KEY = "YOUR_WECHAT_APP_ID";

    public IWXAPI wxApi;

    public Context context;

    public CompleteCallback completeCallback;

    public ErrorCallback listener;

    public SharePlatform platform;

    public ProgressDialog progressDialog;

    @Override
    public void share(Context context, OneKeyShareInfo shareInfo, CompleteCallback completeCallback) {
        // Registers a new ShareTracker with AnalyticsHub on every share call.
        AnalyticsHub.register(new ShareTracker());
        this.platform = shareInfo.platform;
        this.completeCallback = completeCallback;
        // Only a callback that also implements ErrorCallback is stored as listener, and only the
        // listener later receives the numeric status.
        if (completeCallback instanceof ErrorCallback) {
            this.listener = (ErrorCallback) completeCallback;
        }
        this.context = context;
        String appId;
        // The app id comes from a non-empty "wxAppId" entry in extra, else from the key
        // AppKeyManager holds for the WeChat platform. APP_KEY is used when both are empty.
        if (shareInfo.extra != null && !TextUtils.isEmpty(shareInfo.extra.get(WeChatShare.MiniProgramKeys.MINI_WX_APP_ID))) {
            appId = shareInfo.extra.get(WeChatShare.MiniProgramKeys.MINI_WX_APP_ID);
        } else {
            appId = AppKeyManager.getManager().getKey(context, SharePlatform.WXCHAT_PLATFORM);
        }
        if (TextUtils.isEmpty(appId)) {
            appId = APP_KEY;
        }
        // The API object is created only on the first share and reused afterwards, while
        // registerApp runs with the id resolved on each call.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, appId, false);
        }
        wxApi.registerApp(appId);

        // Each failure shows its own toast and reports ERR_UNINSTALL or ERR_UNSUPPORT through
        // notifyResult, and then no image is fetched.
        if (!this.isWeChatInstalled()) {
            ToastHelper.showToast(context, context.getString(R.string.tip_weixin_not_install));
            notifyResult(ShareStatus.ERR_UNINSTALL);
            return;
        }
        if (!this.isTimelineSupported()) {
            ToastHelper.showToast(context, context.getString(R.string.tip_weixin_low_version));
            notifyResult(ShareStatus.ERR_UNSUPPORT);
            return;
        }

        fetchImage(shareInfo);
    }

    @Override
    public boolean supportsPlatform(String platform) {
        return false;
    }

    public boolean isTimelineSupported() {
        // Requires wxApi to have been set by share, and compares the level WeChat reports against
        // a fixed minimum.
        return wxApi.getWXAppSupportAPI() >= 620756993;
    }

    public final void fetchImage(final OneKeyShareInfo shareInfo) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new FetchImageTask(this, shareInfo));
    }

    /**
     * Runs on the UI thread, posted by SendMiniProgramTask, and imageData is the compressed
     * thumbnail.
     */
    public final void sendMiniProgram(OneKeyShareInfo shareInfo, byte[] imageData) {
        WXMiniProgramObject obj = new WXMiniProgramObject();
        obj.webpageUrl = shareInfo.url;
        if (shareInfo.extra != null) {
            obj.userName = shareInfo.extra.get(WeChatShare.MiniProgramKeys.MINI_PRO_APP_ID);
            obj.path = shareInfo.extra.get(WeChatShare.MiniProgramKeys.MINI_PRO_PATH);
            String miniType = shareInfo.extra.get(WeChatShare.MiniProgramKeys.MINI_PRO_RELEASE_TYPE);
            // Release type "0" means release, "1" test and "2" preview. Null or any other value
            // leaves miniprogramType unset here.
            if (miniType != null) {
                switch (miniType) {
                    case "0":
                        obj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                        break;
                    case "1":
                        obj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
                        break;
                    case "2":
                        obj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
                        break;
                }
            }
        }
        WXMediaMessage msg = new WXMediaMessage(obj);

        msg.title = shareInfo.title;
        msg.description = shareInfo.content;
        msg.thumbData = imageData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        // The session scene targets a WeChat chat rather than the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;

        wxApi.sendReq(req);
        // completeCallback is passed to the CallbackManager singleton only after the request is
        // sent, and this method itself never calls it.
        CallbackManager.getInstance().setCallback(completeCallback);
    }

    public boolean isWeChatInstalled() {
        return wxApi.isWXAppInstalled();
    }

    /**
     * Always calls completeCallback.onError with the platform, so completeCallback must be
     * non-null here. When an ErrorCallback listener exists, it also receives the status code.
     */
    public final void notifyResult(int status) {
        completeCallback.onError(platform);
        if (listener != null) {
            listener.onError(platform, status);
        }
    }

    /**
     * Background download step, holding the owning share object and the share info it was started
     * with.
     */
    public class FetchImageTask implements Runnable {
        final WeChatShare owner;

        final OneKeyShareInfo info;

        public FetchImageTask(WeChatShare owner, OneKeyShareInfo info) {
            this.owner = owner;
            this.info = info;
        }

        @Override
        public void run() {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            byte[] imageData = null;
            try {
                InputStream is = (new URL(info.imageUrl)).openStream();
                DataInputStream dis = new DataInputStream(is);
                byte[] buffer = new byte[1024];
                // Reads 1024-byte chunks until read returns 0 or less, then compresses the whole
                // image with BitmapUtils.
                for (int read; (read = dis.read(buffer)) > 0; ) {
                    bao.write(buffer, 0, read);
                }
                imageData = BitmapUtils.compressImage(bao.toByteArray(), false);
            } catch (IOException e) {
            } catch (SecurityException e) {
            }
            // A failed download or compression ends the share with an error callback and no toast.
            if (imageData == null) {
                UiThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (owner.completeCallback != null) {
                            owner.completeCallback.onError(owner.platform);
                        }
                        if (owner.listener != null) {
                            owner.listener.onError(owner.platform, ShareStatus.DOWNLOAD_FAIL);
                        }
                    }
                });
                return;
            }
            // On success, hands the thumbnail to SendMiniProgramTask on the UI thread, so
            // sendMiniProgram runs there and not on the pool thread.
            UiThreadHandler.post(new FetchImageTask.SendMiniProgramTask(this, imageData));
        }

        public class SendMiniProgramTask implements Runnable {
            final byte[] thumbData;

            final FetchImageTask fetchTask;

            public SendMiniProgramTask(FetchImageTask fetchTask, byte[] thumbData) {
                this.fetchTask = fetchTask;
                this.thumbData = thumbData;
            }

            @Override
            public void run() {
                fetchTask.owner.sendMiniProgram(fetchTask.info, thumbData);
            }
        }
    }

    /**
     * Does nothing when no dialog has been shown or it is already hidden.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress(Context context) {
        // Each call makes a new cancelable spinner dialog and replaces the stored reference, so
        // dismissProgress only reaches the latest one.
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.guarana_share_common_loading_progress_bar));
        progressDialog.show();
    }


    /**
     * Keys read from shareInfo.extra to configure the mini-program card and the WeChat app id.
     */
    public interface MiniProgramKeys {
        String MINI_PRO_TYPE = "miniApp";

        /**
         * 小程序的appId
         */
        String MINI_PRO_APP_ID = "appId";

        /**
         * 分享时注册使用的微信appId
         */
        String MINI_WX_APP_ID = "wxAppId";

        /**
         * 小程序分享内部的路径
         */
        String MINI_PRO_PATH = "path";

        /**
         * 小程序版本类型 正式：0，测试：1，体验：2
         */
        String MINI_PRO_RELEASE_TYPE = "miniprogramType";
    }
}
