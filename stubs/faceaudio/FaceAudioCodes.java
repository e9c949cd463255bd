// Stand-in for the face/audio SDK's sound table: this build ships none of its sounds, so every
// name answers -1 (no resource).
package faceaudio;

public final class FaceAudioCodes {
    private FaceAudioCodes() {
    }

    public static int getSoundResId(String name) {
        return -1;
    }
}
