/*
 * Supplies the sign module's login settings to LoginConfig: it reports support for every context,
 * builds the login parameter map from the stored KFSignParms token and device data, and triggers
 * login by dispatching a "doLogin" pay event.
 */
package app.sign2;

import android.content.Context;

import com.didi.payment.sign.constant.KFSignParms;
import com.didi.sdk.util.SystemUtil;

import java.util.HashMap;

import au.DeviceIdUtil;

import jd.LoginConfig;

import nd.PayEventDispatcher;

public class LoginHelper implements LoginConfig.LoginDelegate {

    public KFSignParms params;

    public LoginHelper(KFSignParms params) {
        this.params = params;
    }

    @Override
    public boolean isSupported(Context context) {
        return true;
    }

    @Override
    public HashMap<String, Object> getLoginParams(Context context) {
        // The local map shadows the params field, so the token is read through this.params.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", this.params.token);
        params.put("lang", "zh-CN");
        params.put("suuid", DeviceIdUtil.getSuuid());
        params.put("ddfp", SystemUtil.getIMEI());
        // The fixed terminal_id and datatype match the values SignServiceImpl builds for its
        // requests.
        params.put("terminal_id", "4000");
        params.put("appversion", SystemUtil.getVersionName(context));
        params.put("datatype", "1");
        return params;
    }

    @Override
    public void login(Context context) {
        PayEventDispatcher.dispatch(context, "doLogin");
    }
}
