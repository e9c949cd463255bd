/*
 * Contract for receiving push messages and raw bytes, and for sending an HTTP request with a trace
 * and attempt number.
 */
package s60;

import com.didiglobal.rabbit.trans.pb.PushMsg;

import java.io.IOException;

import okhttp3.Request;

import net.lorrivex.CallTrace;

public interface PushChannel {

    void onPushMessage(int priority, byte[] bytes, PushMsg msg);

    void onRawData(byte[] bytes);

    HttpResponse.Result2 sendRequest(Request request, CallTrace trace, int attempt) throws IOException;


}
