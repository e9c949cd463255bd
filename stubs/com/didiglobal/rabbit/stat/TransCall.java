// Stand-in for the rabbit network SDK's per-call transport statistics
// (com.didiglobal.rabbit.stat.TransCall, obfuscated member names kept). The stand-in has no
// transport of its own, so it reports itself unused and callers fall back to their own attempts.
package com.didiglobal.rabbit.stat;

public class TransCall {
    private long recordTime;

    /** Records when the call's request was recorded. */
    public void hundredtwelveecxzidadq(long time) {
        recordTime = time;
    }

    /** Whether these statistics are in use. */
    public boolean hundredtwelvepsvpefkvu() {
        return false;
    }

    /** Whether the transport made an extra attempt. */
    public boolean hundredtwelvewpiri() {
        return false;
    }

    /** Request key from the start time. */
    public String hundredtwelveraynu(long startTime) {
        return "trans_" + startTime + "_" + recordTime;
    }

    /** Response key. */
    public String hundredtwelvehneleqi() {
        return "";
    }

    /** Request body bytes. */
    public long hundredtwelvekahbzuery() {
        return 0;
    }

    /** Response body bytes. */
    public long hundredtwelvecovhsmf() {
        return 0;
    }
}
