/*
 * Callback registered with NetConfig that receives each dispatched response.
 */
package app.net;

import com.didi.drivingrecorder.net.http.BaseResponse;

public interface ResponseListener<T extends BaseResponse> {
    public void onResponse(T response);
}
