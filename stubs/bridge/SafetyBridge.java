// Stand-in for the safety SDK's bridge to its verification pages. It checks the request, tells
// the message listener the page url it would open (under SafetyEntry.customUrl), and answers
// CODE_UNAVAILABLE: the verification pages (camera capture of cards) are not part of this build.
package bridge;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONObject;

import callback.VerifyCallback2;
import callback.VerifyResult;
import config.MessageListener;
import safety.card.SafetyEntry;

public final class SafetyBridge {
    private static Context appContext;
    private static MessageListener listener;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SafetyBridge() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setMessageListener(MessageListener messageListener) {
        listener = messageListener;
    }

    public static void verify(SafetyEntry.Params params, SafetyEntry.ResultCallback callback, boolean debug, String from) {
        VerifyResult result = check(params.getSessionId(), params.getBizName());
        MAIN.post(() -> callback.onResult(result));
    }

    public static void verifyWithJson(JSONObject json, VerifyCallback2 callback, boolean debug, String from) {
        VerifyResult result = check(json.optString("token"), json.optString("keeperId"));
        MAIN.post(() -> callback.onResult(result));
    }

    private static VerifyResult check(String session, String biz) {
        if (appContext == null) {
            return new VerifyResult(VerifyResult.CODE_NOT_INITIALIZED, "not initialized");
        }
        if (TextUtils.isEmpty(session)) {
            return new VerifyResult(VerifyResult.CODE_PARAM_ERROR, "token/session is empty");
        }
        String base = SafetyEntry.customUrl != null ? SafetyEntry.customUrl : "";
        String url = Uri.parse(base).buildUpon().appendPath("verify")
                .appendQueryParameter("biz", biz == null ? "" : biz)
                .appendQueryParameter("style", String.valueOf(SafetyEntry.customStyle)).build().toString();
        SafetyEntry.dispatchMessage(url);
        return new VerifyResult(VerifyResult.CODE_UNAVAILABLE, "verification page unavailable");
    }
}
