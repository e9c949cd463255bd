// Stand-in for the DiDi speech synthesizer SDK's constants (com.didi.speechsynthesizer.config).
package com.didi.speechsynthesizer.config;

public class SpeechConstants {
    public static final String TTS_SPEECH_MODLE = "speech_chn_didi.dat";
    public static final String TTS_TEXT_MODLE = "text_hts_didi.dat";
}
