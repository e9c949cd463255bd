package media.player

/**
 * An interface defining the basic operations of a media player.
 */
interface MediaPlayer {
    /**
     * Get the progress of the buffer in percentage
     * @return The percentage of the buffer loaded
     */
    val bufferPercentage: Int

    /**
     * Get the current position or time within the media stream
     * @return Current position
     */
    val currentPosition: Long

    /**
     * Get the total duration or time length of the media stream
     * @return Total duration
     */
    val duration: Long

    /**
     * Retrieves the maximum volume of the media player
     *
     * @return The maximum volume level of the media player
     */
    val maxVolume: Int

    /**
     * Get the speed of the TCP connection used to retrieve media
     * @return The current network speed
     */
    val tcpSpeed: Long

    /**
     * Get the current volume level
     * @return The current audio volume
     */
    val volume: Int

    /**
     * Determines whether the player can be paused at the current time.
     * @return `true` if the player can be paused, `false` otherwise.
     */
    fun canPause(): Boolean

    /**
     * Returns whether seeking forward is allowed
     * @return true if can seek forward, false otherwise
     */
    fun canSeekForward(): Boolean

    /**
     * Seek the media source to a specified time position
     *
     * @param position The position to seek to
     */
    fun seekToPosition(position: Long)

    /**
     * Checks if the MediaPlayer is currently prepared for playback.
     *
     * @return `true` if the media player is prepared and ready to play, `false` otherwise.
     */
    val isPrepared: Boolean

    /**
     * Mute the media playback
     */
    fun mute()

    /**
     * Get a value indicating if the playback has been muted
     * @return true if muted, false otherwise
     */
    val isMuted: Boolean

    /**
     * Resume playback if it has been paused
     */
    fun resume()

    /**
     * Get a value indicating if the playback is paused
     * @return true if paused, false otherwise
     */
    val isPaused: Boolean

    /**
     * Determines whether the media player is currently streaming media.
     *
     * @return `true` if the player is in the process of streaming media,
     *         `false` otherwise.
     */
    fun isStreaming(): Boolean

    /**
     * Sets whether playback continues from the last position
     * @param continueFromLastPosition true to continue from last position, false to start from the beginning
     */
    fun setContinueFromLastPosition(continueFromLastPosition: Boolean)

    /**
     * Maps the given playback speed to a scaled value
     * @param speed current speed of the content
     * @return the scaled speed
     */
    fun scaleSpeed(speed: Float): Float

    /**
     * Get a value indicating if the playback is in a state that it can be played
     * @return true if playable, false otherwise
     */
    val isPlayable: Boolean

    /**
     * Set the source of the media data for playback
     * @param url The media source address
     * @param headers Optional additional headers
     */
    fun setDataSource(url: String?, headers: Map<String, String>?)

    /**
     * Determines whether the media stream has been fully processed.
     *
     * @return true if the playback has completed, false otherwise
     */
    val isCompleted: Boolean

    /**
     * Reset the media player
     */
    fun reset()

    /**
     * Determines whether the media stream is currently in the process of seeking.
     * @return `true` if the stream is seeking, `false` otherwise
     */
    fun isSeeking(): Boolean

    /**
     * Stop playback
     */
    fun stop()

    /**
     * Determines whether the media stream is currently stopped.
     *
     * @return true if the stream is stopped, false otherwise.
     */
    val isStopped: Boolean

    /**
     * Determines whether the media stream is currently in a buffering state.
     * @return true if the stream is buffering, false otherwise.
     */
    fun isBuffering(): Boolean

    /**
     * Determines whether the media stream can be resumed.
     * @return `true` if the playback can be resumed, `false` otherwise
     */
    val canResume: Boolean

    /**
     * Get a value indicating if the playback is in a state that it can be used
     * @return true if it has initialized, false otherwise
     */
    fun isInitialized(): Boolean

    /**
     * Returns whether the player is playing
     * @return true if is playing, false otherwise
     */
    val isPlaying: Boolean

    /**
     * Pause playback if it's being played
     */
    fun pause()

    /**
     * Release all requested resources
     */
    fun release()

    /**
     * Seek the current media source to a specific position
     * @param pos the position to seek to
     */
    fun seekTo(pos: Long)

    /**
     * Set playback speed
     *
     * @param speed value of the factor playback speed
     */
    fun setSpeed(speed: Float)

    /**
     * Set playback volume
     * @param volume value of the volume
     */
    fun setVolume(volume: Int)

    /**
     * Start the playback
     */
    fun start()
}
