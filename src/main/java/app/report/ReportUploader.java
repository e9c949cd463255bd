/*
 * Builds a signed, encrypted query from a hashed device id and the current time. buildSignedUrl
 * reads its sign key and encryption key from the inherited info field, so setInfo must be called
 * before it or the call fails on null.
 */
package app.report;

import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.CommonUtils;
import com.peltelin.driver.util.HashUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ReportUploader extends InfoHolder {
    public static final String URL = "http://trail.e.mi.com/global/log";

    @Override
    public void active() {
    }

    public final String buildBaseParams() {
        // The device id is hashed and lower-cased, so the base string has the form
        // "imei=<lower-case hash>&conv_time=<epoch millis>".
        String lowerCase = HashUtils.hash(CommonUtils.getDeviceId(HHDriverApplication.getInstance())).toLowerCase();
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("imei=");
        stringBuffer.append(lowerCase.toLowerCase());
        stringBuffer.append("&conv_time=");
        stringBuffer.append(currentTimeMillis);
        return stringBuffer.toString();
    }

    // The sign is the hash of the sign key and the encoded base params; the whole query is then encrypted.
    public final String buildSignedUrl() throws UnsupportedEncodingException {
        String buildBaseParams = buildBaseParams();
        StringBuilder sb = new StringBuilder();
        sb.append(buildBaseParams);
        sb.append("&");
        sb.append("sign");
        sb.append("=");
        // The base params are URL-encoded before hashing, and the resulting hash is encoded again,
        // so the sign travels as a single query value.
        sb.append(URLEncoder.encode(HashUtils.hash(this.info.getSignKey() + "&" + URLEncoder.encode(buildBaseParams, "utf-8")), "utf-8"));
        return CommonUtils.encrypt(sb.toString(), this.info.getEncryptKey());
    }
}
