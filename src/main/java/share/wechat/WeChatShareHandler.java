/*
 * Sends share content to WeChat chat or Moments through the WeChat Open SDK and is found as a
 * ShareChannel through AutoService. share stores the platform, the callbacks and the context in
 * fields, sets up the IWXAPI, checks that WeChat is installed and its API level, and picks the
 * scene. It then builds one WXMediaMessage: a webpage when a url is set, otherwise an image,
 * otherwise text. Remote images are fetched by downloadThumbnail, which sends when the download
 * ends. Because the state lives in instance fields, each share call overwrites the fields set by
 * the previous one.
 */
package share.wechat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import analytics.AnalyticsHub;

import callback.ShareCallbacks.CompleteCallback;
import callback.ShareCallbacks.ErrorCallback;
import callback.ShareRegistry;

import cn.sharesdk.onekeyshare.AppKeyManager;
import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.onekeyshare.entity.SharePlatform;
import com.didi.sdk.util.ToastHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import image.ImageCompressor;
import image.ImageDownloader;
import image.ImageUtils;

import progress.ProgressHelper;

import spi.AutoService;

import status.ShareStatus;

import tracking.ShareTracker;

/**
 * 微信分享处理的channel，支持{@link com.didi.onekeyshare.entity.SharePlatform#WXCHAT_PLATFORM}和{@link com.didi.onekeyshare.entity.SharePlatform#WXMOMENTS_PLATFORM}
 */
@AutoService(value = ShareChannel.class)
public class WeChatShareHandler implements ShareChannel {
    /**
     * 分享到微信朋友圈
     */
    public final static int SCENE_TIMELINE = 1;
    /**
     * 分享给微信朋友
     */
    public final static int SCENE_SESSION = 0;


    /**
     * These fields are filled by share and read later by the download callback, sendMessage and
     * notifyResult, so share must run first.
     */
    public Context context;
    public SharePlatform platform;
    public IWXAPI wxApi;
    public CompleteCallback completeCallback;
    /**
     * Set only when the callback passed to share also implements ErrorCallback. A later call whose
     * callback does not implement it leaves the earlier value in place.
     */
    public ErrorCallback errorCallback;
    public ProgressHelper progressHelper;

    //默认的AppId
    public static String APP_KEY = "YOUR_WX_APP_ID";
    /**
     * Written into every request. It becomes 0 for chat and 1 for Moments, and keeps its previous
     * value for any other platform.
     */
    public int scene;

    @Override
    public boolean supportsPlatform(String platformName) {
        return SharePlatform.WXCHAT_PLATFORM.getName().equals(platformName) ||
                SharePlatform.WXMOMENTS_PLATFORM.getName().equals(platformName);
    }

    /**
     * 构成唯一事务标识
     *
     * @param type 类型
     */
    public static String buildTransaction(final String type) {
        // Appends the current millisecond time to type. For example, "webpage" at time 123 gives
        // "webpage123". A null type gives the time alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public final void downloadThumbnail(final WXMediaMessage message, String url) {
        // The progress indicator shown here is dismissed in both download outcomes.
        progressHelper.showProgress(context);
        //下载图片后再发送
        ImageDownloader.download(context, url, new ImageDownloader.DownloadCallback() {
            @Override
            public void onFailure() {
                // When the download fails, the message is never sent and callers only see
                // DOWNLOAD_FAIL.
                notifyResult(ShareStatus.DOWNLOAD_FAIL);
                progressHelper.dismiss();
            }

            @Override
            public void onSuccess(String url, String file) {
                // An image message uses the downloaded file itself, passed through toFileUri. A
                // webpage message instead gets a 250x250 thumbnail decoded from that file.
                if (message.mediaObject instanceof WXImageObject) {
                    WXImageObject wxImageObject = (WXImageObject) message.mediaObject;
                    wxImageObject.imagePath = toFileUri(context, file);
                } else if (message.mediaObject instanceof WXWebpageObject) {
                    Bitmap bmp = BitmapFactory.decodeFile(file);
                    Bitmap thumbBmp = ImageUtils.resize(bmp, 250, 250,
                            ImageView.ScaleType.CENTER, true);
                    message.setThumbImage(thumbBmp);
                }
                sendMessage(message);
                progressHelper.dismiss();
            }
        });
    }

    /**
     * 微信是否已经安装
     */
    public boolean isWeChatInstalled() {
        return wxApi.isWXAppInstalled();
    }

    @Override
    public void share(Context activity, OneKeyShareInfo info, CompleteCallback callback) {
        AnalyticsHub.report(new ShareTracker());
        // Mini-program shares go to WeChatShare and skip all the setup below, so this instance's
        // fields stay as they were.
        if (!TextUtils.isEmpty(info.type) && "miniApp".equals(info.type)) {
            new WeChatShare().share(activity, info, callback);
            return;
        }
        platform = info.platform;
        completeCallback = callback;
        if (callback instanceof ErrorCallback) {
            errorCallback = (ErrorCallback) callback;
        }
        context = activity;
        // The ProgressHelper and the IWXAPI are each created once and then reused by later calls
        // on this instance.
        if (progressHelper == null) {
            progressHelper = new ProgressHelper();
        }
        // The app id is chosen in this order: wxAppId in extra, then the AppKeyManager key for
        // WeChat chat, then APP_KEY.
        String appId = (info.extra != null && !TextUtils.isEmpty(info.extra.get("wxAppId")))
                ? info.extra.get("wxAppId") : AppKeyManager.getManager().getKey(activity, SharePlatform
                .WXCHAT_PLATFORM);
        if (TextUtils.isEmpty(appId)) {
            appId = APP_KEY;
        }
        if (wxApi == null) {
            // The IWXAPI keeps the app id from the first call. Later calls only run registerApp
            // with their own id.
            wxApi = WXAPIFactory.createWXAPI(activity, appId, false);
        }
        wxApi.registerApp(appId);
        //判断微信是否安装
        if (!isWeChatInstalled()) {
            ToastHelper.show(activity, activity.getString(R.string.tip_weixin_not_install));
            notifyResult(ShareStatus.ERR_UNINSTALL);
            return;
        }
        //微信版本过低时不支持分享
        if (!isTimelineSupported()) {
            // This API-level check applies to chat shares as well as Moments shares.
            ToastHelper.show(activity, activity.getString(R.string.tip_weixin_low_version));
            notifyResult(ShareStatus.ERR_UNSUPPORT);
            return;
        }
        //判断是分享到朋友圈还是会话列表
        if (platform == SharePlatform.WXCHAT_PLATFORM) {
            scene = SCENE_SESSION;
        } else if (platform == SharePlatform.WXMOMENTS_PLATFORM) {
            scene = SCENE_TIMELINE;
        }
        //是否有url，有则分享网页
        ShareTracker.track(platform);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        if (!TextUtils.isEmpty(info.url)) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = info.url;
            wxMediaMessage.title = info.title;
            wxMediaMessage.description = info.content;
            wxMediaMessage.mediaObject = webpageObject;
            // With a URL, an imageUrl takes priority over imagePath, which takes priority over
            // imageData. If there is no image at all, the webpage is sent without a thumbnail.
            if (!TextUtils.isEmpty(info.imageUrl)) {
                // Sending happens inside the download callback, so share returns before the
                // message goes out.
                downloadThumbnail(wxMediaMessage, info.imageUrl);
            } else {
                if (!TextUtils.isEmpty(info.imagePath)) {
                    Bitmap bmp = BitmapFactory.decodeFile(info.imagePath);
                    Bitmap thumbBmp = ImageUtils.resize(bmp, 250, 250,
                            ImageView.ScaleType.CENTER, true);
                    wxMediaMessage.setThumbImage(thumbBmp);
                } else if (info.imageData != null) {
                    wxMediaMessage.setThumbImage(info.imageData);
                }
                wxMediaMessage.mediaObject = webpageObject;
                sendMessage(wxMediaMessage);
            }
        } else if (!TextUtils.isEmpty(info.imageUrl) || !TextUtils.isEmpty(info.imagePath) || info.imageData != null) {
            WXImageObject imageObject = new WXImageObject();
            wxMediaMessage.mediaObject = imageObject;
            //有网络图片则先下载，否则分享本地图片或图片数据
            if (!TextUtils.isEmpty(info.imageUrl)) {
                wxMediaMessage.title = info.title;
                wxMediaMessage.description = info.content;
                downloadThumbnail(wxMediaMessage, info.imageUrl);
            } else if (!TextUtils.isEmpty(info.imagePath) || info.imageData != null) {
                if (!TextUtils.isEmpty(info.imagePath)) {
                    // A local path is converted by toFileUri. Raw image data is compressed by
                    // ImageCompressor instead.
                    imageObject.imagePath = this.toFileUri(activity, info.imagePath);
                } else if (info.imageData != null) {
                    imageObject.imageData = ImageCompressor.compress(info.imageData, true);
                }
                wxMediaMessage.title = info.title;
                wxMediaMessage.description = info.content;
                sendMessage(wxMediaMessage);
            }
        } else if (!TextUtils.isEmpty(info.content)) {
            //文本
            WXTextObject textObject = new WXTextObject();
            wxMediaMessage.description = info.content;
            // The text body and the description carry the same content.
            textObject.text = wxMediaMessage.description;
            wxMediaMessage.mediaObject = textObject;
            sendMessage(wxMediaMessage);
        } else {
            // With no url, image or content, the call reports ERROR_PARAMS and WeChat is never
            // contacted.
            notifyResult(ShareStatus.ERROR_PARAMS);
        }
    }

    /**
     * 微信是否支持朋友圈
     */
    public boolean isTimelineSupported() {
        // Compares the installed WeChat's supported API level against a fixed threshold. When it
        // is below, share stops with ERR_UNSUPPORT.
        return (wxApi.getWXAppSupportAPI() >= 0x22000001);
    }

    //是否允许使用FileProvider生成的content uri
    public boolean allowsFileUri() {
        // Always true, so toFileUri decides only through supportsFileUri.
        return true;
    }

    public final void sendMessage(WXMediaMessage wxMediaMessage) {
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every request uses the "webpage" transaction prefix, whatever the media type.
        req.transaction = buildTransaction("webpage");
        req.message = wxMediaMessage;
        // The scene comes from the most recent share call on this instance.
        req.scene = scene;
        wxApi.sendReq(req);
        //保证回调的注册
        ShareRegistry.getInstance().register(completeCallback);
    }

    /**
     * Calls onComplete first and then, if an ErrorCallback was captured, onError with errCode. So
     * onComplete also runs on every failure reported here.
     */
    private void notifyResult(int errCode) {
        if (completeCallback != null) {
            completeCallback.onComplete(platform);
        }
        if (errorCallback != null) {
            errorCallback.onError(platform, errCode);
        }
    }

    //微信版本是否支持FileProvider的content uri
    public boolean supportsFileUri() {
        // When the installed API level meets this threshold, toFileUri returns content URIs
        // instead of raw paths.
        return wxApi.getWXAppSupportAPI() >= 0x27000D00;
    }

    /**
     * Returns an empty string for an empty path. Otherwise it returns either a FileProvider
     * content URI, after granting read permission to the com.tencent.mm package, or the unchanged
     * path.
     */
    public String toFileUri(Context context, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return "";
        }
        if (supportsFileUri() && allowsFileUri()) {
            Uri contentUri = FileProvider.getUriForFile(context,
                    ImageUtils.getAuthority(context),
                    new File(imagePath));
            context.grantUriPermission("com.tencent.mm",
                    contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return contentUri.toString();
        } else {
            return imagePath;
        }
    }
}
