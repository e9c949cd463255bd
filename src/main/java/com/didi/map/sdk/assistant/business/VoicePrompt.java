/*
 * Mutable holder for one voice prompt. It carries a type, text, audio path, event id and voice
 * type, plus a played flag that callers read and write through isPlayed and setPlayed.
 */
package com.didi.map.sdk.assistant.business;

import androidx.annotation.NonNull;

public class VoicePrompt {

    public int type;

    public String text;

    public String path;

    public boolean played;

    public String eventId;

    public int voiceType;

    /**
     * Only text is set here. type and voiceType stay 0, path and eventId stay null, and played
     * stays false.
     */
    public VoicePrompt(String text) {
        this.text = text;
    }

    public String getEventId() {
        return eventId;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }

    public boolean isPlayed() {
        return played;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getText() {
        return text;
    }

    @NonNull
    @Override
    public String toString() {
        // Null fields are printed as the word null rather than causing a failure.
        return "(type:" + type + ", text:" + text + ", path:" + path + ", eventId:" + eventId + ", voiceType:" + voiceType + ")";
    }

    /**
     * voiceType is left at 0 and played at false.
     */
    public VoicePrompt(int type, String text, String path, String eventId) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
    }

    public VoicePrompt(int type, String text, String path, String eventId, int voiceType) {
        this.type = type;
        this.text = text;
        this.path = path;
        this.eventId = eventId;
        this.voiceType = voiceType;
    }
}
