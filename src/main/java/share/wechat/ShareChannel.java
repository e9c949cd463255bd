package share.wechat;

import android.content.Context;

import callback.ShareCallbacks.CompleteCallback;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

/**
 * 分享渠道接口，所有的channel都需要实现这个接口
 */
public interface ShareChannel {

    /**
     * 判断当前的渠道是否支持该分享平台
     *
     * @param platformName 分享平台的name，{@link com.didi.onekeyshare.entity.SharePlatform#getName()}
     * @return 是否支持
     */
    boolean supportsPlatform(String platformName);

    /**
     * 实现该接口，并做分享渠道相关的工作
     *
     * @param activity 分享的宿主
     * @param info 封装了需要分享的内容
     * @param callback 分享最终的回调接口
     */
    void share(Context activity, OneKeyShareInfo info, CompleteCallback callback);



}
