// Stand-in for the navigation SDK's route link parser (parse.LinkUpdater).
package parse;

import com.didi.hawiinav.swig.SWIGTYPE_p_void;

public class LinkUpdater {
    private final SWIGTYPE_p_void pointer = new SWIGTYPE_p_void();

    public void release() {
    }

    /** the parser's native handle */
    public SWIGTYPE_p_void getPointer() {
        return pointer;
    }
}
