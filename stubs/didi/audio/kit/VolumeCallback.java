// Stand-in for the audio kit SDK's volume callback (didi.audio.kit.VolumeCallback): receives the
// volume levels of one metering interval.
package didi.audio.kit;

public interface VolumeCallback {
    void invoke(float[] levels);
}
