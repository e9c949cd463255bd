/*
 * Holds the raw details of one failed HTTP request as a measurement of the HttpError type: the
 * url, status code, host, method and headers. The constructor sets the url, uses it again as the
 * measurement name, and takes the start time from System.currentTimeMillis(). Host, method and
 * headers stay null until their setters are called.
 */
package app.measurement;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType;

import java.util.Map;

import metric.Measurement;

/**
 * Represents an http error.
 * <p>
 * 错误HTTP上报基本信息
 */
public class HttpErrorMeasurement extends Measurement {

    //这是一个错误数据，原始数据
    // raw data of error

    /**
     * 错误发生的域名
     */
    public String host;


    /**
     * Url发生错误的地址
     */
    public String url;

    /**
     * http 错误码
     */
    public int statusCode;

    /**
     * http方法
     */
    public String httpMethod;

    /**
     * headers 字段
     */
    public Map<String, String> headers;

    public HttpErrorMeasurement(String url, int statusCode) {
        super(MeasurementType.HttpError);
        setUrl(url);
        // The measurement name is the full url, so two errors on the same url share a name even
        // when their status codes differ.
        setName(url);
        setStatusCode(statusCode);
        setStartTime(System.currentTimeMillis());
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getUrl() {
        return url;
    }


    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Stores the caller's map reference as given, so later changes the caller makes to that map
     * show up here.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
