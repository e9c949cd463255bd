package com.didichuxing.bigdata.dp.locsdk;

/**
 * One cell tower (cell global identity) seen by the phone.
 */
public class Cgi {
    public int mcc;
    public int mnc;
    public int lac;
    public long cid;
    public int sig;
    public int type;

    @Override
    public String toString() {
        return "Cgi{" + mcc + "," + mnc + "," + lac + "," + cid + ",sig=" + sig + ",type=" + type + "}";
    }
}
