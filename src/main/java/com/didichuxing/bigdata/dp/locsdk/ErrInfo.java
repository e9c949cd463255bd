package com.didichuxing.bigdata.dp.locsdk;

/**
 * Error of a location request: a code (202 = module not authorised, -1 = no location) and a message.
 */
public class ErrInfo {
    private int errNo;
    private String errMessage = "";
    private String source;
    private long time = System.currentTimeMillis();

    public ErrInfo() {
    }

    public ErrInfo(int errNo) {
        this.errNo = errNo;
    }

    public int getErrorCode() {
        return errNo;
    }

    public int getErrNo() {
        return errNo;
    }

    /** Which locating produced the error ("didi" for the network locating). */
    public void setSource(String source) {
        this.source = source;
    }

    public void setErrNo(int errNo) {
        this.errNo = errNo;
    }

    public String getErrorMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "ErrInfo{" + errNo + ", " + errMessage + "}";
    }
}
