// Stand-in for the fused-location (flp) SDK data type: a virtual road link between two track points.
package com.didi.flp.data_structure;

public class VirtualLink {
    public String linkId;
    public NetLocation sNode;
    public NetLocation eNode;
    public float direction;
    public long timeStamp;
}
