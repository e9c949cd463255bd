package app.web;

import android.content.Intent;

import com.didi.payment.base.view.webview.WebModel;

/**
 * 意图工厂
 */
public interface IntentFactory {

    /**
     * 获取意图
     */
    Intent createIntent(WebModel model);
}
