// Stand-in for the map voice-assistant SDK's voice panel view
// (com.didi.map.sdk.assistant.ui.DidiVoiceView): a plain frame that keeps what it was told to show
// (the SDK draws animations and texts).
package com.didi.map.sdk.assistant.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import voice.view.VoiceViewHost;

public class DidiVoiceView extends FrameLayout implements VoiceViewHost {
    public String shown = "";
    public String text;
    public int volume;
    public float rate;

    public DidiVoiceView(Context context) {
        super(context);
    }

    @Override
    public View getVoiceViewParent() {
        return this;
    }

    @Override
    public void setWakeupText(String text) {
        show("wakeup", text);
    }

    @Override
    public void showListening() {
        shown = "listening";
    }

    @Override
    public void showListening(String text, boolean quickListening) {
        show("listening", text);
    }

    @Override
    public void setListeningText(String text) {
        show("listening", text);
    }

    @Override
    public void setThinkingText(String text) {
        show("thinking", text);
    }

    @Override
    public void showSpeaking() {
        shown = "speaking";
    }

    @Override
    public void showException(String text) {
        show("exception", text);
    }

    @Override
    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public void setRate(float rate) {
        this.rate = rate;
    }

    private void show(String what, String text) {
        shown = what;
        this.text = text;
    }
}
