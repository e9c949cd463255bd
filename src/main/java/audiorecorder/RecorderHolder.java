package audiorecorder;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceProvider;

/**
 * 取得当前进程的录音服务
 */
public final class RecorderHolder {
    private RecorderHolder() {
    }

    public static AudioRecordServiceProvider getService() {
        return AudioRecordService.getInstance();
    }
}
