/*
 * Records one HTTP request as a Network measurement, with its timing, byte counts, status,
 * business id and trace id, plus device context. All three constructors go through the
 * nine-argument one. That constructor derives the end time from start plus duration and reads
 * foreground state, WAN address and carrier when the object is built. The two longer constructors
 * then add either error code, network type and app version, or result code, error code, exception
 * and extras. Any field the chosen constructor leaves unset keeps its Java default of 0, false or
 * null.
 */
package app.measurement;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.NetworkInfo;

import java.util.Map;

import lifecycle.ForegroundMonitor;

import metric.Measurement;

/**
 * 一次Http请求的结构化信息
 * Data model of a http transaction
 */
public class HttpTransactionMeasurement extends Measurement {

    public int businessId;

    public String url;
    public String httpMethod;

    public int statusCode;
    public long bytesSent;
    public long bytesReceived;

    /**
     * Every constructor replaces this starting value with NetworkInfo.getWanAddress(), and carrier
     * below is replaced the same way with the carrier name; setWan and setCarrier can change them
     * afterwards.
     */
    public String wan = "unknown";

    public String carrier = "unknown";

    public boolean foreground;

    public String traceId;

    /**
     * Holds the same long duration passed to setDuration, widened to double; for example, 250
     * becomes 250.0.
     */
    public double totalTime;
    public int resultCode;

    public int errorCode;
    public Exception exception;

    public String networkType;
    public String appVersion;
    public Map<String, Object> extras;

    /**
     * Derives the end time from the start time and duration, both in the same unit. For example,
     * startTime 1000 and totalTime 250 give end time 1250 and duration 250.
     */
    public HttpTransactionMeasurement(String url, String httpMethod, int statusCode, long startTime, long totalTime, long bytesSent, long bytesReceived, int businessId, String traceId) {
        super(MeasurementType.Network);
        setName(url);
        setStartTime(startTime);
        setEndTime(startTime + totalTime);
        setDuration(totalTime);

        this.url = url;
        this.httpMethod = httpMethod;
        this.statusCode = statusCode;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.totalTime = totalTime;
        this.businessId = businessId;
        this.traceId = traceId;

        // Foreground state, WAN address and carrier are read at construction, so they reflect the
        // device state when this object is built, not when the request began.
        foreground = ForegroundMonitor.getInstance().isForeground();
        wan = NetworkInfo.getWanAddress();
        carrier = NetworkInfo.getCarrierName();
    }

    public HttpTransactionMeasurement(String url, String httpMethod,
                                      int statusCode, int errorCode, long startTime, long totalTime,
                                      long bytesSent, long bytesReceived, int businessId, String traceId, String networkType, String appVersion) {

        // Delegation has to be the first statement, so the base fields and device context are
        // filled in before the three extra fields are set.
        this(url, httpMethod, statusCode, startTime, totalTime, bytesSent, bytesReceived, businessId, traceId);
        this.errorCode = errorCode;
        this.networkType = networkType;
        this.appVersion = appVersion;
    }

    /**
     * In this constructor resultCode comes before statusCode, unlike the other constructors;
     * callers must keep this order so the two ints are not swapped.
     */
    public HttpTransactionMeasurement(String url, String httpMethod, int resultCode, int statusCode,
                                      int errorCode, long startTime, long totalTime, long bytesSent,
                                      long bytesReceived, int businessId, String traceId,
                                      Exception exception, Map<String, Object> extras) {
        this(url, httpMethod, statusCode, startTime, totalTime, bytesSent, bytesReceived, businessId, traceId);
        this.resultCode = resultCode;

        this.errorCode = errorCode;
        this.exception = exception;
        this.extras = extras;
    }

    public long getBytesSent() {
        return this.bytesSent;
    }

    public Exception getException() {
        return exception;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public long getBytesReceived() {
        return this.bytesReceived;
    }

    public String getUrl() {
        return url;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setException(Exception e) {
        exception = e;
    }

    public String getNetworkType() {
        return networkType;
    }

    public int getBusinessId() {
        return businessId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setWan(String wan) {
        this.wan = wan;
    }

    public String getWan() {
        return wan;
    }

    /**
     * The log text covers the main fields only; resultCode, exception, extras, networkType and
     * appVersion are left out.
     */
    public String toString() {
        return "HttpTransactionMeasurement{" +
                "url='" + url + '\'' +
                ", httpMethod='" + httpMethod + '\'' +
                ", totalTime=" + totalTime + '\'' +
                ", statusCode=" + statusCode + '\'' +
                ", errorCode=" + errorCode + '\'' +
                ", bytesSent=" + bytesSent + '\'' +
                ", bytesReceived=" + bytesReceived + '\'' +
                ", wan=" + wan + '\'' +
                ", carrier=" + carrier + '\'' +
                ", businessId=" + businessId + '\'' +
                ", traceId=" + traceId + '\'' +
                ", forground=" + foreground;
    }
}
