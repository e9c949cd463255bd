// Stands in for the recorder SDK's upload service contract (upload.LogConfig2): uploads one
// recorded file with its parameters and reports the server's answer.
package upload;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

public interface LogConfig2 {
    void upload(String fileId, Map<String, Object> params, UploadCallback callback);

    interface UploadCallback {
        void onSuccess(UploadResponse response);

        void onFailed();
    }
}
