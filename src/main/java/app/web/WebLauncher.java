/*
 * Opens a web page from a title and URL, picking the first available way: an installed
 * IntentFactory, then a handler registered in WebHandlerRegistry, then PayFusionWebActivity with
 * the model under the "WEB_MODEL" extra. The factory is static, so setFactory affects every later
 * launch in the process.
 */
package app.web;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.didi.payment.base.view.webview.PayFusionWebActivity;
import com.didi.payment.base.view.webview.WebModel;

import jd.WebHandlerRegistry;

import rd.WebPageParams;

/**
 * 打开网页页面的入口
 */
public class WebLauncher {

    /**
     * Null means no factory is installed; setting it back to null restores the other two routes.
     */
    public static IntentFactory factory;

    public static void setFactory(IntentFactory factory) {
        WebLauncher.factory = factory;
    }

    public static void launch(@NonNull Context context, @NonNull WebPageParams param) {
        // Copied to a local so a setFactory call between the null check and the use cannot change
        // which factory is used.
        IntentFactory currentFactory = factory;
        if (currentFactory != null) {
            context.startActivity(currentFactory.createIntent(new WebModel(param.title, param.url)));
        } else if (WebHandlerRegistry.getHandler() != null) {
            WebHandlerRegistry.getHandler().openWebPage(param);
        } else {
            Intent intent = new Intent(context, PayFusionWebActivity.class);
            intent.putExtra("WEB_MODEL", new WebModel(param.title, param.url));
            context.startActivity(intent);
        }
    }
}
