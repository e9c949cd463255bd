/*
 * Relays volume and playback calls to one registered VolumeListener, held through a weak reference
 * so the controller does not keep it alive. Each call does nothing, and isActive returns false,
 * when no listener was set or it has been collected.
 */
package bridge;

import java.lang.ref.WeakReference;

public class VolumeController {
    /**
     * Static, so one listener is shared by the whole process.
     */
    public static WeakReference<VolumeListener> listener;

    public static boolean isActive() {
        if (listener != null) {
            VolumeListener l = listener.get();
            if (l != null) {
                return l.isPlaying();
            }
        }
        return false;
    }

    public static void setListener(VolumeListener listener1) {
        // Replaces any earlier listener; passing null makes every later call a no-op, since get()
        // then returns null.
        listener = new WeakReference<>(listener1);
    }

    public static void notifyPlay() {
        if (listener != null) {
            VolumeListener l = listener.get();
            if (l != null) {
                l.onPlay();
            }
        }
    }

    public static void mute() {
        if (listener != null) {
            VolumeListener l = listener.get();
            if (l != null) {
                l.setVolume(0);
            }
        }
    }

    public static void setVolume(long v) {
        if (listener != null) {
            VolumeListener l = listener.get();
            if (l != null) {
                l.setVolume(v);
            }
        }
    }

    public interface VolumeListener {
        void setVolume(long volume);

        boolean isPlaying();

        void onPlay();
    }

}
