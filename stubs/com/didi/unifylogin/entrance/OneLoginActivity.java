// Stand-in for the one-login SDK's login page (com.didi.unifylogin.entrance.OneLoginActivity): phone
// number and SMS code, sent to the passport server (LoginNetConstants); signs in only when the driver
// asks for a code and submits it, then saves the session and tells the login listeners.
package com.didi.unifylogin.entrance;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.didi.unifylogin.base.net.LoginServer;
import com.didi.unifylogin.listener.ListenerManager;
import com.didi.unifylogin.listener.LoginListeners;
import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.R;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OneLoginActivity extends Activity {

    public EditText phoneView;
    public EditText codeView;
    public TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_one_login);
        phoneView = findViewById(R.id.login_phone);
        codeView = findViewById(R.id.login_code);
        errorView = findViewById(R.id.login_error);
        findViewById(R.id.login_get_code).setOnClickListener(v -> requestCode());
        findViewById(R.id.login_submit).setOnClickListener(v -> signIn());
    }

    /** Asks the server to send the SMS code to the phone entered. */
    public void requestCode() {
        Map<String, Object> form = new HashMap<>();
        form.put("cell", phoneView.getText().toString().trim());
        LoginServer.post("passport/login/v5/codeMT", form, new Answer() {
            @Override
            public void onSuccess(JSONObject data) {
                errorView.setText("");
            }
        });
    }

    /** Signs in with the phone and code entered. */
    public void signIn() {
        Map<String, Object> form = new HashMap<>();
        form.put("cell", phoneView.getText().toString().trim());
        form.put("code", codeView.getText().toString().trim());
        LoginServer.post("passport/login/v5/signInByCode", form, new Answer() {
            @Override
            public void onSuccess(JSONObject data) {
                String token = data.optString("ticket");
                LoginStore.getInstance().saveLogin(data.optString("uid"), data.optString("cell"), token,
                        data.optInt("role", -1), data.optBoolean("first_login"));
                for (LoginListeners.LoginListener listener : ListenerManager.getLoginListeners()) {
                    listener.onSuccess(OneLoginActivity.this, token);
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        for (LoginListeners.LoginListener listener : ListenerManager.getLoginListeners()) {
            listener.onCancel();
        }
        super.onBackPressed();
    }

    private abstract class Answer implements LoginServer.Callback {
        @Override
        public void onFail(int errno, String message) {
            errorView.setText(message);
        }
    }
}
