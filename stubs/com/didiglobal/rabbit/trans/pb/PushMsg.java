// Stands in for the rabbit network SDK's pushed message (com.didiglobal.rabbit.trans.pb.PushMsg).
package com.didiglobal.rabbit.trans.pb;

public class PushMsg {
    public int type;
    public byte[] payload;
}
