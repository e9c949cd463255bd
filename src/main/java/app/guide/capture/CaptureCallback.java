/*
 * The guide views call onCloseClick, onVoiceClick and onStartCapture from their click handlers.
 * HorizontalGuideView also raises onOpenAlbum and onImageCaptured, and AbstractCaptureGuide gives
 * most of these events empty bodies.
 */
package app.guide.capture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 采集引导页面 具体引导页 和 container 的回调接口
 */
public interface CaptureCallback {

    void onBack();


    /**
     * 引导页点击关闭按钮
     */
    void onCloseClick();

    void onExit();


    void onTimeout();

    /**
     * 用户点击开始拍摄
     */
    void onStartCapture();

    void onRecapture();


    /**
     * 监听语音按钮事件
     */
    void onVoiceClick();


    /**
     * HorizontalGuideView raises this from its saveImage with the same uri and index.
     */
    void onImageCaptured(Uri uri, int certificateIndex);

    void onBitmapCaptured(Uri uri, Bitmap bitmap, int certificateIndex);


    void onOpenAlbum(Activity activity);

    void onSkip();

    void onRetake();

    void onReadIdCard();
}
