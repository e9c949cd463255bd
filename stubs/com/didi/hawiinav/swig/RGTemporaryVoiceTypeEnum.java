// Stand-in for the navigation/map SDK type com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum (outside code, not served).
package com.didi.hawiinav.swig;

public class RGTemporaryVoiceTypeEnum {
}
