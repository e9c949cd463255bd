// Stand-in for the navigation/map SDK type com.didi.hawiinav.swig.RGTemporaryVoice_t (outside code, not served).
package com.didi.hawiinav.swig;

public class RGTemporaryVoice_t {
}
