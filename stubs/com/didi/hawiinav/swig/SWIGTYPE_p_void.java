// Stand-in for the navigation/map SDK type com.didi.hawiinav.swig.SWIGTYPE_p_void (outside code, not served).
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_void {
}
