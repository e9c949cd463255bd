/*
 * Streams 16-bit mono PCM to an Android AudioTrack in stream mode, with a buffer sized from the
 * platform minimum. The constructors and setAudioAttributes all build the track through initTrack,
 * which stores the stream type and rate so that a later attribute change can rebuild a track with
 * the same format. Callers push bytes with write and drive playback through the PlaybackController
 * methods. After release, write returns 0 and the controls do nothing until setAudioAttributes
 * builds a new track.
 */
package audio;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class AudioPlayer implements PlaybackController {

    /**
     * Buffer size in bytes passed to AudioTrack: twice the clamped minimum, recomputed on each
     * initTrack.
     */
    public int bufferSize;

    /**
     * Floor in bytes for the buffer size; it also wins when getMinBufferSize returns a negative
     * error code.
     */
    public final int minimumBufferSize = 6240;
    public final int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
    public AudioTrack audioTrack;
    public final int encoding = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Default rate used only by the one-argument constructor; initTrack overwrites it, so a
     * rebuild reuses the last rate.
     */
    public int sampleRate = 16000;
    public int streamType;
    public AudioTrack.OnPlaybackPositionUpdateListener playbackListener;

    /**
     * Null while the constructors run, so their tracks use the stream-type constructor; the
     * attributes path is taken only on a rebuild from setAudioAttributes.
     */
    public AudioAttributes audioAttributes;

    public AudioPlayer(int streamType) {
        initTrack(streamType, sampleRate);
    }

    public AudioPlayer(int streamType, int sampleRateInHz) {
        initTrack(streamType, sampleRateInHz);
    }


    @Override
    public void setVolume(int volume) {

    }


    public void setPlaybackListener(AudioTrack.OnPlaybackPositionUpdateListener listener) {
        this.playbackListener = listener;
    }

    /**
     * Returns the byte count or error code from AudioTrack, or 0 when there is no track or the
     * write throws. It is synchronized with setAudioAttributes, so a rebuild cannot swap the track
     * in the middle of a write.
     */
    public synchronized int write(byte[] data) {
        try {
            if (audioTrack != null)  {
                return audioTrack.write(data, 0, data.length);
            }
        } catch (Exception e) {}
        return 0;
    }

    public void setDefaultAudioAttributes() {
        setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
    }

    /**
     * The old track is released before the new one is built. The new track starts out stopped, so
     * play must be called again. Passing null falls back to the stream-type constructor.
     */
    public synchronized void setAudioAttributes(AudioAttributes audioAttributes) {
        SpeechLogger.logD("setAudioAttributes: " + audioAttributes);
        this.audioAttributes = audioAttributes;
        if (this.audioTrack != null) {
            this.audioTrack.release();
            this.audioTrack = null;
        }
        initTrack(streamType, sampleRate);
    }

    public final void initTrack(int streamType, int sampleRateInHz) {
        sampleRate = sampleRateInHz;
        this.streamType = streamType;
        StringBuilder msg = new StringBuilder();
        msg.append("   streamType : ");
        msg.append(streamType);
        msg.append(", sampleRateInHz:");
        msg.append(sampleRateInHz);

        int mBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
        SpeechLogger.logD( "min buffer size = " + mBufferSize);
        // never go below the minimum buffer size, then double it
        mBufferSize = minimumBufferSize >= mBufferSize ? minimumBufferSize : mBufferSize;
        SpeechLogger.logV( "buffer size = " + mBufferSize);

        // Example: a platform minimum below 6240 becomes 6240, giving a 12480-byte buffer.
        bufferSize = 2 * mBufferSize;
        if (audioAttributes != null) {
            AudioFormat audioFormat = new AudioFormat.Builder().setSampleRate(sampleRateInHz).setChannelMask(channelConfig).setEncoding(encoding).build();
            audioTrack = new AudioTrack(audioAttributes, audioFormat, bufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
        } else {
            audioTrack = new AudioTrack(this.streamType, sampleRateInHz, channelConfig, encoding, bufferSize, AudioTrack.MODE_STREAM);
        }


        // The wrapper reads playbackListener at each callback, so a listener set before or after a
        // rebuild is used without registering it again.
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                if (playbackListener != null) {
                    playbackListener.onMarkerReached(track);
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
                if (playbackListener != null) {
                    playbackListener.onPeriodicNotification(track);
                }
            }
        });
    }

    @Override
    public void pause() {
        // State 1 is AudioTrack.STATE_INITIALIZED; pause, play and stop on an uninitialized track
        // would throw IllegalStateException.
        if (audioTrack != null && audioTrack.getState() == 1) {
            audioTrack.pause();
        }
    }

    @Override
    public void play() {
        if (audioTrack != null && audioTrack.getState() == 1) {
            // Play state 3 is PLAYSTATE_PLAYING, so this starts or resumes only a stopped or
            // paused track.
            if (audioTrack.getPlayState() != 3) {
                audioTrack.play();


                SpeechLogger.logD(" mAudioTrack.play()---");
            }
        }
    }

    @Override
    public void release() {
        if (audioTrack != null && audioTrack.getState() == 1) {
            audioTrack.release();
        }
        // The field is nulled even when the track was never initialized, so later calls see no
        // track.
        audioTrack = null;
    }


    @Override
    public void stop() {
        if (audioTrack != null && audioTrack.getState() == 1) {
            audioTrack.stop();
        }
    }

}
