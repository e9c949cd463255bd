// Stand-in for the speech SDK's synthesizer settings (com.didi.speechsynthesizer.config):
// speaker, speed, volume and sample rate a synthesizer is made with.
package com.didi.speechsynthesizer.config;

public class SynthesizerConfig {
    public String speaker = "0";
    public int speed = 5;
    public int volume = 5;
    public int sampleRate = 16000;
}
