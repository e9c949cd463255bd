package jalnovel;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether a JalnoVel audio collection (BIZ_TYPE.TYPE_AUDIO) is recording, and the one-shot
 * listeners told when it ends; other recorders wait for it (AudioRecordDelayHelper).
 */
public final class JalnoVelAudio {
    private static boolean recording;
    private static final List<Runnable> FINISH_LISTENERS = new ArrayList<>();

    private JalnoVelAudio() {
    }

    public static synchronized boolean isRecording() {
        return recording;
    }

    /** Called when the audio collection starts recording. */
    public static synchronized void onRecordStart() {
        recording = true;
    }

    /** Called when the audio collection ends: tells and then drops the finish listeners. */
    public static void onRecordFinish() {
        List<Runnable> listeners;
        synchronized (JalnoVelAudio.class) {
            recording = false;
            listeners = new ArrayList<>(FINISH_LISTENERS);
            FINISH_LISTENERS.clear();
        }
        for (Runnable l : listeners) {
            l.run();
        }
    }

    public static synchronized void addFinishListener(Runnable listener) {
        FINISH_LISTENERS.add(listener);
    }
}
