/*
 * Holds tracing state for one OkHttp request across its attempts. The instance rides on the
 * Request as a tag, which is how fromCall, fromChain and fromRetrofitRequest find it and how
 * listeners and interceptors share it. recordRequest stores the request, method and record time,
 * and repeats only when the call's cancel state changes; recordError goes through it before
 * handing the IOException to currentAttempt. Keys, body byte counts and the attempt count come
 * from transCall when usesTransCall() is true, and from currentAttempt otherwise.
 */
package net.lorrivex;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.TransCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;
import tracelog.TraceLogger;

/**
 * 同一个请求不同的尝试记录
 */
public class CallTrace {

    public final String tag = CallTrace.class.getSimpleName();

    public final TransCall transCall = new TransCall();

    public RequestAttempt currentAttempt = new RequestAttempt(this);

    /**
     * 用于统计实际重试次数，通过 {@link #setRetryCount(int)} 来更新
     */
    public int retryCount;

    public EventListener listener;

    /**
     * getAttempts hands out this list itself, so additions made by callers show up in
     * getAttemptCount.
     */
    public List<RequestAttempt> attempts = new ArrayList<>();

    /**
     * call#request()
     */
    public Request request;

    /**
     * 请求是否被取消
     */
    public boolean canceled;

    public long startTime;

    public long endTime;

    /**
     * Stays 0 until recordRequest first runs, and that zero is what lets the first record past its
     * early-return check.
     */
    public long recordTime;

    public final InterceptorTimer tree = new InterceptorTimer();

    public String method;

    /**
     * 记录请求过的 host
     */
    public final Set<String> hosts = new HashSet<>();

    public final Set<String> ipAddresses = new HashSet<>();

    public CallTrace() {
    }

    @Nullable
    public static CallTrace fromCall(@NonNull Call call) {
        // Returns null when the request carries no CallTrace tag.
        return call.request().tag(CallTrace.class);
    }

    /**
     * 获取当前拦截器链的 CallTrace，没有时新建一个
     */
    @NonNull
    public static CallTrace getOrCreate(@NonNull Interceptor.Chain chain) {
        Request request = chain.call().request();
        CallTrace trace = request.tag(CallTrace.class);
        if (trace != null) {
            return trace;
        }
        // The new instance is not stored on the request, so only the caller holds it.
        return new CallTrace();
    }

    @Nullable
    public static CallTrace fromRetrofitRequest(@NonNull retrofit2.hundredtwelvekahbzuery_2 call) {
        return call.request().tag(CallTrace.class);
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    @Nullable
    public static CallTrace fromChain(@NonNull Interceptor.Chain chain) {
        return chain.call().request().tag(CallTrace.class);
    }

    /**
     * 记录 call 对应的 request 内容
     * 相同的 call 不重复记录
     */
    public void recordRequest(Call call) {
        // 已记录过且取消状态没有变化时，不需要更新信息
        if (recordTime != 0 && call.isCanceled() == this.canceled) {
            return;
        }
        // Reached on the first record and again whenever the cancel state has flipped, so begin()
        // can run more than once per trace.
        currentAttempt.begin();
        // Keeps the first request seen; method is read from that stored request, not from the
        // current call.
        this.request = this.request == null ? call.request() : this.request;
        this.recordTime = SystemClock.uptimeMillis();
        this.method = this.request.method();
        transCall.hundredtwelveecxzidadq(this.recordTime);
        // Saved after the check above. A repeat record while still uncanceled returns early, but
        // once call.isCanceled() turns true the whole record runs again and refreshes recordTime.
        this.canceled = call.isCanceled();
        // Receives the stored request, which can differ from call.request() on a repeat record.
        com.didiglobal.rabbit.stat.hundredtwelveceqkykksf_2.hundredtwelvektvli(call, this.request);
    }

    /**
     * 标记重试次数
     */
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @NonNull
    public List<RequestAttempt> getAttempts() {
        return attempts;
    }

    public boolean isCanceled() {
        boolean isMarkCancel = canceled;
        // && binds tighter than ||, so the null checks guard only the message test. An attempt
        // error whose message contains "Canceled" counts even when canceled is false.
        return isMarkCancel || this.currentAttempt.getError() != null && this.currentAttempt.getError().getMessage() != null && this.currentAttempt.getError().getMessage().contains("Canceled");
    }

    /**
     * 请求的 key
     */
    public String getRequestKey() {
        if (usesTransCall()) {
            return this.transCall.hundredtwelveraynu(this.startTime);
        }
        return this.currentAttempt.keyAt(this.startTime);
    }

    public String getResponseKey() {
        if (usesTransCall()) {
            return this.transCall.hundredtwelvehneleqi();
        }
        return this.getCurrentAttempt().getResponseKey();
    }

    public long getRecordTime() {
        return recordTime;
    }

    /**
     * 获取请求耗时
     */
    public long getDuration() {
        // Ends at the latest record time: startTime 1000 and recordTime 1350 give 350. Before
        // recordRequest runs, recordTime is 0 and the result is -startTime.
        return recordTime - startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public EventListener getListener() {
        return listener;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        this.currentAttempt.setStartTime(startTime);
    }

    public void markCanceled(@NonNull Call call) {
        this.canceled = true;
    }

    public boolean isSecureConnectStarted() {
        return secureConnectStarted;
    }

    public boolean secureConnectStarted = false;

    public void setSecureConnectStarted(boolean started) {
        this.secureConnectStarted = started;
    }

    public int getMaxRetryCount() {
        // One less than the larger count of distinct hosts or IPs: 2 hosts and 3 IPs give 2, and
        // with none recorded it returns -1.
        return Math.max(hosts.size() - 1, ipAddresses.size() - 1);
    }

    /**
     * 记录 http 请求的错误信息
     */
    public void recordError(Call call, IOException ioe) {
        // recordRequest runs first so the trace holds a request and record time even when a
        // failure is the first event it sees.
        recordRequest(call);
        currentAttempt.fail(ioe);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @NonNull
    public TransCall getTransCall() {
        return transCall;
    }

    public Request getRequest() {
        return request;
    }

    public int getAttemptCount() {
        // Adds one when transCall.hundredtwelvewpiri() is true, so 2 stored attempts give 3.
        int extra = transCall.hundredtwelvewpiri() ? 1 : 0;
        return extra + attempts.size();
    }

    /**
     * 是否使用 transCall 统计
     */
    public boolean usesTransCall() {
        return this.transCall.hundredtwelvepsvpefkvu();
    }

    public long getEndDuration() {
        return this.endTime - this.startTime;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getRequestBodyFlow() {
        if (usesTransCall()) {
            return transCall.hundredtwelvekahbzuery();
        }
        return currentAttempt.getRequestFlow().requestBodyFlow;
    }

    public long getResponseBodyFlow() {
        if (usesTransCall()) {
            return transCall.hundredtwelvecovhsmf();
        }
        return currentAttempt.getResponseFlow().responseBodyFlow;
    }

    public String getMethod() {
        return this.method;
    }

    public void addHost(String host) {
        TraceLogger.log(tag, "hostRecord host = " + host);
        this.hosts.add(host);
    }

    public void addIpAddress(String ip) {
        this.ipAddresses.add(ip);
    }

    @NonNull
    public RequestAttempt getCurrentAttempt() {
        return currentAttempt;
    }
}
