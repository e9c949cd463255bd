/*
 * Holds the payment init parameters in a static field and forwards log printer and result listener
 * registration to their registries. Parameters passed to init are used as given; otherwise the
 * first getInitParam call loads them through ServiceFinder.
 */
package pay.api;

import com.fin.pay.pay.IFinPayInitParam;

import app.common.LogPrinter;
import app.common.LogUtils2;
import app.common.PayListener;
import app.common.PayListenerRegistry;
import spi.ServiceFinder;

public class PayConfig {
    public static final String TAG = "DidipayAPI";
    public static IFinPayInitParam initParam;

    public static IFinPayInitParam getInitParam() {
        // The lookup runs only while the field is null, so it happens once unless init later
        // stores null; a later init call replaces a loaded value.
        if (initParam == null) {
            LogUtils2.info(TAG, "Load BizParam from ServiceProvider");
            initParam = ServiceFinder.find(IFinPayInitParam.class).get();
        }
        return initParam;
    }

    public static void setLogListener(LogPrinter listener) {
        LogUtils2.setPrinter(listener);
    }

    public static void init(IFinPayInitParam param) {
        LogUtils2.info(TAG, "init");
        initParam = param;
    }

    public static void setCallback(PayListener callback) {
        PayListenerRegistry.setListener(callback);
    }
}
