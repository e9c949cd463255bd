/*
 * Holds recording state as a bit set in one int, with each FLAG constant owning a distinct bit so
 * states can be combined and tested independently.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

public class RecordFlags {

    public static final String MODULE_NAME = "audio_record_control_module";

    public static final int FLAG_ACTIVE = 1 << 0;

    public static final int FLAG_UPLOADING = 1 << 1;

    public static final int FLAG_PENDING = 1 << 2;

    public static final int FLAG_PAUSED = 1 << 3;

    public static final int FLAG_MUTED = 1 << 4;

    public static final int FLAG_LOCKED = 1 << 5;

    public static final int FLAG_CANCELLED = 1 << 6;

    public static final int FLAG_FINISHED = 1 << 7;

    /**
     * Starts at 0 with no state set; each setter below adds one bit without touching the others.
     */
    public int flags = 0;

    public void setCancelled(){
        setFlags(FLAG_CANCELLED);
    }

    public boolean isCancelled() {
        return hasFlag(FLAG_CANCELLED);
    }

    public void setPending() {
        setFlags(FLAG_PENDING);
    }

    public boolean isPending() {
        return hasFlag(FLAG_PENDING);
    }

    public void clearPending(){
        clearFlags(FLAG_PENDING);
    }

    public void setFinished() {
        setFlags(FLAG_FINISHED);
    }

    public boolean isFinished() {
        return hasFlag(FLAG_FINISHED);
    }

    public void clearFinished(){
        clearFlags(FLAG_FINISHED);
    }

    public void setUploading() {
        setFlags(FLAG_UPLOADING);
    }

    public boolean isUploading() {
        return hasFlag(FLAG_UPLOADING);
    }

    public void setPaused() {
        setFlags(FLAG_PAUSED);
    }

    public boolean isPaused() {
        return hasFlag(FLAG_PAUSED);
    }

    public void clearPaused(){
        clearFlags(FLAG_PAUSED);
    }

    public void setMuted() {
        setFlags(FLAG_MUTED);
    }

    public boolean isMuted(){
        return hasFlag(FLAG_MUTED);
    }

    public void clearMuted(){
        clearFlags(FLAG_MUTED);
    }

    public void setLocked() {
        setFlags(FLAG_LOCKED);
    }

    public boolean isLocked(){
        return hasFlag(FLAG_LOCKED);
    }

    public void clearLocked(){
        clearFlags(FLAG_LOCKED);
    }

    public void clearCancelled() {
        clearFlags(FLAG_CANCELLED);
    }

    /**
     * ORs the bits in, so setting an already set flag changes nothing; e.g. flags 0b0001 with
     * FLAG_PENDING (0b0100) becomes 0b0101.
     */
    public final void setFlags(int newFlags) {
        flags |= newFlags;
    }

    /**
     * True when any bit of the mask is set, so a combined mask such as FLAG_PAUSED | FLAG_MUTED
     * matches if either is present.
     */
    public final boolean hasFlag(int flag) {
        return 0 != (flag & flags);
    }

    /**
     * Clears only the given bits: 0b0101 with FLAG_PENDING cleared becomes 0b0001, and clearing an
     * unset bit changes nothing.
     */
    public final void clearFlags(int clearFlags) {
        flags &= ~clearFlags;
    }
}
