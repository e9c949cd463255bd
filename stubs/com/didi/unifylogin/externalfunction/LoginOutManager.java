// Stand-in for the one-login SDK's sign-out (com.didi.unifylogin.externalfunction.LoginOutManager):
// tells the passport server the ticket is done, forgets the session and tells the logout listeners.
package com.didi.unifylogin.externalfunction;

import android.content.Context;

import com.didi.unifylogin.base.net.LoginServer;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;

import java.util.Collections;

public class LoginOutManager {

    public void loginOut(Context context) {
        String ticket = LoginStore.getInstance().getToken();
        if (!ticket.isEmpty()) {
            LoginServer.post("passport/login/v5/signOff", Collections.singletonMap("ticket", ticket), null);
        }
        LoginStore.getInstance().clear();
        for (LoginListeners.LoginOutListener listener : ListenerManager.getLoginOutListeners()) {
            listener.onSuccess();
        }
    }
}
