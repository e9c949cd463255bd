package app.mivonix;

import java.util.Map;

import org.json.JSONException;

/**
 * rtc信令回调
 */
public interface RtcSignalingListener {
    /**
     * 收到rtc信令请求.
     */
    public void onRtcSignalingRequest(String localUid, String remoteUid, String operation, Map root, Map data, SignalingCallback listener) throws JSONException;

}
