/*
 * Process-wide singleton that holds the current speed, volume, speaker type and model type as
 * strings, each null until first set. Each ensure method stores its argument only while the field
 * is still null and returns the stored value, so the first caller's value wins. Each set method
 * overwrites its field and logs the new value.
 */
package tts;

import com.didi.speechsynthesizer.publicutility.SpeechLogger;

public class SynthesizerSettings {

  public static class InstanceHolder {

    public static final SynthesizerSettings instance = new SynthesizerSettings();
  }

  public static SynthesizerSettings getInstance() {
    return InstanceHolder.instance;
  }

  public volatile String speed;

  public volatile String volume;

  public volatile String speakerType;

  public volatile String modelType;

  private SynthesizerSettings() {
  }

  /**
   * For example, ensureVolume("5") followed by ensureVolume("9") returns "5" both times unless
   * setVolume runs in between.
   */
  public String ensureVolume(String newValue) {
    if (volume == null) {
      volume = newValue;
    }
    return volume;
  }

  public void setSpeed(String newValue) {
    speed = newValue;
    SpeechLogger.logD("Model sync, update speed:" + newValue);
  }

  public void setSpeakerType(String newValue) {
    speakerType = newValue;
    SpeechLogger.logD("Speaker sync, update speaker type:" + newValue);
  }

  public void setModelType(String newValue) {
      modelType = newValue;
      SpeechLogger.logD("Model sync, update model type:" + newValue);
  }

  public String ensureSpeed(String newValue) {
    if (speed == null) {
      speed = newValue;
    }
    return speed;
  }

  public String ensureModelType(String newValue) {
    if (modelType == null) {
      modelType = newValue;
    }
    return modelType;
  }

  public String ensureSpeakerType(String newValue) {
    if (speakerType == null) {
      speakerType = newValue;
    }
    return speakerType;
  }

  public void setVolume(String newValue) {
    volume = newValue;
    SpeechLogger.logD("Model sync, update volume:" + newValue);
  }
}
