// Stand-in for the pay SDK's request parameter helper (obfuscated package md): the common
// parameters of every pay request (ticket and uid from the host's IFinPayInitParam, client and
// device ids), and single stored parameters ("pay_sdk" preferences, key "param_<name>").
package md;

import android.content.Context;

import com.didi.sdk.util.SystemUtil;
import com.fin.pay.pay.IFinPayInitParam;

import java.util.HashMap;

import au.DeviceIdUtil;
import pay.api.PayConfig;

public final class PayParamsHelper {
    private PayParamsHelper() {
    }

    public static HashMap<String, Object> getCommonParams(Context context) {
        HashMap<String, Object> params = new HashMap<>();
        IFinPayInitParam init = PayConfig.getInitParam();
        params.put("token", init != null ? init.getToken() : "");
        params.put("uid", init != null ? init.getUid() : "");
        params.put("terminal_id", "4000");
        params.put("appversion", SystemUtil.getVersionName(context));
        params.put("datatype", "1");
        params.put("suuid", DeviceIdUtil.getSuuid());
        return params;
    }

    public static String getParam(Context context, String name) {
        return context.getSharedPreferences(PayHostHelper.PREFS, Context.MODE_PRIVATE).getString("param_" + name, null);
    }
}
