// Stand-in for the VDR SDK's entity com.didi.vdr.entity.VDRLinkInfo: the road link the car is on.
package com.didi.vdr.entity;

public class VDRLinkInfo {
    public long linkId;
    public int linkType;
}
