// Stand-in for the key-report SDK's history reporter (historyreport.HistoryReporter): posts the
// report to the server ("keyreport/history", answered by the local server stand-in).
package historyreport;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.keyreport.history.ReportHistoryParameter;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HistoryReporter {
    public static final String URL = "https://api.example/keyreport/history";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HistoryReporter() {
    }

    /** Sends the report on a worker thread; failures are dropped, as the SDK's fire-and-forget report. */
    public static void report(ReportHistoryParameter p) {
        FormBody.Builder form = new FormBody.Builder();
        put(form, "phone", p.phone);
        put(form, "app_version", p.appVersion);
        put(form, "user_id", p.userId);
        put(form, "region", p.region);
        put(form, "extra_params", p.extraParams);
        put(form, "api_flag", p.apiFlag);
        Request request = new Request.Builder().url(NetRequestManager.buildUrl(URL)).post(form.build()).build();
        new Thread(() -> {
            try (Response ignored = CLIENT.newCall(request).execute()) {
                // answer not used
            } catch (IOException e) {
                // dropped
            }
        }, "history-report").start();
    }

    private static void put(FormBody.Builder form, String name, String value) {
        if (value != null) form.add(name, value);
    }
}
