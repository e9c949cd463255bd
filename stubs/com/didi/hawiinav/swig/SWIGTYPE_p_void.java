// Stand-in for the navigation/map SDK type com.didi.hawiinav.swig.SWIGTYPE_p_void (outside code, not served):
// a SWIG handle to a native object; there is no native code here, so the address is 0 unless set.
package com.didi.hawiinav.swig;

public class SWIGTYPE_p_void {
    protected long swigCPtr;

    public SWIGTYPE_p_void() {
    }

    public SWIGTYPE_p_void(long cPtr) {
        swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGTYPE_p_void obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
