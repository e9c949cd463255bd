// Stand-in for the kf pay SDK's identity verification request (product line, city, cash).
package com.kf.universal.open.param;

public class VerifyParam {
    public int productLine;
    public boolean isSupportCash;
    public int cityId;
}
