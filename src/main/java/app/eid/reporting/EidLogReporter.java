/*
 * Uploads eid log entries through one shared LogUploader aimed at a single endpoint, formed by
 * joining baseUrl and reportDataName. getInstance lazily creates the shared reporter. Its
 * constructor first registers publicKey for that endpoint URL and then builds the uploader, and
 * report hands each entry to that uploader.
 */
package app.eid.reporting;

import androidx.annotation.NonNull;

import com.didichuxing.dfbasesdk.logupload2.LogUploader;
import com.didichuxing.security.eid.report.EidLogParam;

import java.util.HashMap;

/**
 * 日志上传
 */
public final class EidLogReporter {
    public static  final String reportDataName = "dd_eid_report_sdk_data_digital";

    public static final String publicKey =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDiZdxEXDa2Fg9xwu16TL8jlr1l\n"
                 + "REeLokkHMrRw0e3rysHYO4rXMpfDHI+dEhzvipXaBfU+XrMPM3oOlYO61svYuInc\n"
                 + "platu04on1JgciH4TQ0IHHayQEyptZnhisDg2prCBKCUT5+3nthgmQVzdq3pyxHP\n"
                 + "d7de9QT4vAm/xrDHZQIDAQAB";


    public static final String baseUrl = "https://security.vendor.example/sec/risk-gateway/common/";


    public volatile static EidLogReporter instance;

    public LogUploader reporter;

    public EidLogReporter() {
        // The key is registered under the same URL string that createReporter passes to the
        // uploader, and before that uploader exists.
        LogUploader.registerPublicKey(baseUrl + reportDataName, publicKey);
        reporter = createReporter();
    }

    public static EidLogReporter getInstance() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from both constructing
        // one.
        if (instance == null) {
            synchronized (EidLogReporter.class) {
                if (instance == null) {
                    instance = new EidLogReporter();
                }
            }
        }
        return instance;
    }

    public final LogUploader createReporter() {
        // Each call returns a new uploader with an empty property map; only the constructor stores
        // one in reporter.
        HashMap<String, Object> props = new HashMap<>();
        return new LogUploader(baseUrl + reportDataName, props);
    }

    /**
     * 上传一条 eid 日志
     *
     * @param eidLog eid 日志实体
     */
    public void report(@NonNull EidLogParam eidLog) {
        // Returns without uploading when null is passed, since @NonNull is not enforced at run
        // time.
        if (eidLog == null) {
            return;
        }

        if (reporter != null) {
            reporter.upload(eidLog);
        }
    }
}
