/*
 * Camera preview callback that hands at most one frame to a Handler per setHandler call, as a
 * Message carrying the frame bytes under the given what code.
 */
package capture;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class PreviewFrameHandler implements Camera.PreviewCallback {

    public static final String TAG = "hundredtwelvekahbzuery";
    public static final int cpuCount;

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
    }

    public Handler handler;
    public int frameCounter;
    public int messageWhat;
    public long lastFrameTime;

    public void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    // delivers a single frame, then waits for the next setHandler call
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The handler is cleared before the message is sent, so later frames are ignored until
        // setHandler is called again.
        Handler localHandler = handler;
        handler = null;
        if (localHandler != null) {
            Message message = localHandler.obtainMessage(messageWhat, data);
            message.sendToTarget();
        }
    }

}
