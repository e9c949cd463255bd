/*
 * Records OkHttp call lifecycle events into a CallTrace attached to each call's Request.
 * attachRecord stores a new CallTrace as a tag on the call's existing Request, using reflection on
 * the Request field named tags. Each later callback passes a fixed stage number to traceStage.
 * traceStage finds the trace through CallTrace.fromCall, may roll the current RequestAttempt over
 * to a new one, and stamps the stage with SystemClock.uptimeMillis(). Several callbacks then hand
 * event data such as errors, handshakes, body sizes or responses to the current attempt or to the
 * trace.
 */
package net.lorrivex;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.util.NetUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class EventTracer {
  /**
   * Looked up once in the static block. It stays null if Request declares no field named tags, and
   * in that case attachRecord throws.
   */
  public static Field tagField ;
  static {
    Field _tagField = null;
    try {
      _tagField = Request.class.getDeclaredField("tags");
      // The field is not accessible from this package, so without setAccessible the get and set
      // calls in attachRecord would throw IllegalAccessException.
      _tagField.setAccessible(true);
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    }
    tagField = _tagField;
  }


  /**
   * Static, unlike the other callbacks, and its caller supplies the socket address as a string. A
   * null connection still stamps stage 10 but leaves the attempt's connection unset.
   */
  public static void connectionAcquired(@NonNull Call call, Connection connection,String socketAddr) {
    CallTrace trace = traceStage(call,10);
    if (connection!=null){
      trace.currentAttempt.setConnection(connection,trace,socketAddr);
    }

  }
  /**
   * The result is never null. It is either the trace already attached to the call or, when none is
   * found, a new CallTrace that this method attaches nowhere. Stage stamps are recorded only on an
   * attached trace.
   */
  public static CallTrace traceStage(Call call, int stage) {
    final CallTrace existTrace = CallTrace.fromCall(call);
    if (existTrace!=null){
      // When the current attempt reports a match for this stage, the attempt is archived in
      // attempts, given a stage built by createStage and replaced by its next(). The stage is then
      // recorded on whichever attempt is current.
      if (existTrace.currentAttempt.matchesStage(stage)){
        existTrace.attempts.add(existTrace.currentAttempt);
        existTrace.currentAttempt.setStage(existTrace.currentAttempt.createStage(stage));
        existTrace.currentAttempt = existTrace.currentAttempt.next();
      }
      existTrace.currentAttempt.recordStage(stage,SystemClock.uptimeMillis());
    }
    return existTrace!=null?existTrace:new CallTrace();
  }

  public void callEnd(@NonNull Call call) {
    // Stage 19 is shared with requestFailed, so the successful end and the failed end of a call
    // stamp the same stage before the trace records the request or the error.
    CallTrace trace = traceStage(call,19);
    trace.recordRequest(call);
  }

  public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
    CallTrace trace = traceStage(call,8);
  }

  public void proxySelectStart(@NonNull Call call, @NonNull HttpUrl url) {
    CallTrace trace = traceStage(call,1);
  }

  public void requestStart(@NonNull Call call) {
    CallTrace trace = traceStage(call,11);
    // The request may be absent, for example on a trace that traceStage has just created. In that
    // case no request id is copied onto the attempt.
    if (trace.request!=null){
      final String requestId = trace.request.header("didi-header-rid");
      trace.getCurrentAttempt().setRequestId(requestId);
    }
  }

  public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
    CallTrace trace = traceStage(call,9);
  }

  public void requestBodyEnd(@NonNull Call call,  long bodySize) {
    CallTrace callTrace = traceStage(call,18);
    callTrace.currentAttempt.onRequestBodyEnd(call,bodySize);
  }

  public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
    CallTrace trace = traceStage(call,16);
    RequestAttempt reuquestAttempt = trace.getCurrentAttempt();
    //统计 stasstic
    reuquestAttempt.onResponse(response);
  }

  public void connectStart(@NonNull Call call, @NonNull InetSocketAddress socketAddress, @NonNull Proxy proxy) {
    CallTrace trace = traceStage(call,5);
  }

  public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
    // Stage 20 is stamped first, so the error and the failed route go to whichever attempt
    // traceStage leaves current.
    CallTrace trace = traceStage(call,20);
    trace.currentAttempt.onError(ioe);
    trace.currentAttempt.onConnectFailed(inetSocketAddress,proxy,protocol);
  }

  public void callFinished(@NonNull Call call) {
    // Unlike the other callbacks, this one stamps no stage and creates no trace. It acts only when
    // a trace is already attached.
    final CallTrace trace = CallTrace.fromCall(call);
    if (trace!=null){
      trace.markCanceled(call);
    }
  }

  public void secureConnectStart(@NonNull Call call) {
    CallTrace trace = traceStage(call,6);
  }

  public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
    CallTrace trace = traceStage(call,19);
    trace.recordError(call,ioe);
  }

  public void attachRecord(@NonNull Call call, EventListener listener) {
    // Must run before the other callbacks for the call: until it does, fromCall finds no trace and
    // traceStage hands back unattached ones. It fails fast when the static lookup of tagField
    // failed.
    if (EventTracer.tagField==null){
      throw new RuntimeException("FirstInterceptor tagField reflect failed!");
    }
    try {
      CallTrace callTrace = new CallTrace();
      callTrace.setStartTime(SystemClock.uptimeMillis());
      callTrace.setListener(listener);
      // The builder produces a second Request whose tags map holds the CallTrace. Copying that map
      // into the call's own Request puts the tag on the exact Request object the call already
      // holds, without swapping the Request itself.
      Request combinedTagsRequest = call.request().newBuilder().tag(CallTrace.class,callTrace).build();
      EventTracer.tagField.set(call.request(),EventTracer.tagField.get(combinedTagsRequest));
    } catch (IllegalAccessException e){
      e.printStackTrace();
      throw new RuntimeException("FirstInterceptor tagField set failed!",e);
    }
  }

  public void proxySelectEnd(@NonNull Call call, @NonNull HttpUrl url, @NonNull List<Proxy> proxies) {
    CallTrace trace = traceStage(call,2);
  }

  public void responseBodyStart(@NonNull Call call) {
    CallTrace trace= traceStage(call,17);
  }

  public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
    CallTrace trace = traceStage(call,4);
    // Only the first resolved address is compared, and an empty list leaves the host-match flag
    // untouched. The flag is true when getHostName returns the same text as the address string
    // from NetUtil. The comparison is skipped when NetUtil gives null.
    if (inetAddressList.size()>0) {
      final InetAddress inetAddress = inetAddressList.get(0);
      if (NetUtil.getHostAddress(inetAddress)!=null) {
        final String addr = inetAddress.getHostName();
        final String ip = NetUtil.getHostAddress(inetAddress);
        trace.currentAttempt.setHostMatch(addr.equals(ip));
      }
    }

  }

  public void responseBodyEnd(@NonNull Call call,  long bytesRead) {
    CallTrace trace = traceStage(call,14);
    trace.currentAttempt.recordBodyEnd(call,bytesRead);
  }

  public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
    CallTrace trace = traceStage(call,22);
    trace.currentAttempt.onError(ioe);
  }

  public void dnsStart(@NonNull Call call, @NonNull String domainName) {
    CallTrace trace = traceStage(call,3);
    // The domain name is handed to the trace at DNS start, before any addresses are known.
    trace.addIpAddress(domainName);
  }

  public void responseEnd(@NonNull Call call) {
    CallTrace callTrace = traceStage(call, 13);
  }

  public void requestEnd(@NonNull Call call, @NonNull Request request) {
    CallTrace trace= traceStage(call,12);

  }

  public void responseBodyFailed(@NonNull Call call, @NonNull IOException ioe) {
    // Stage 21 is distinct from responseFailed's stage 22, but both pass the exception to the
    // current attempt's onError.
    CallTrace trace = traceStage(call,21);
    trace.currentAttempt.onError(ioe);
  }

  public void responseHeadersStart(@NonNull Call call) {
    CallTrace trace= traceStage(call,15);
  }

  public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
    CallTrace trace= traceStage(call,7);
    // A null handshake still stamps stage 7 but leaves the attempt's handshake unset.
    if (handshake!=null){
      trace.currentAttempt.setHandshake(handshake);
    }
  }
}
