/*
 * Common playback control contract that AudioPlayer implements around its AudioTrack.
 */
package audio;

public interface PlaybackController {

    void setVolume(int volume);

    void pause();

    void play();

    void release();

    void stop();

}
