// Stand-in for the push SDK's protobuf app push message (com.didi.sdk.protobuf.PushMsg): its fields as the SDK decodes them.
package com.didi.sdk.protobuf;

public class PushMsg {
    public Long activity_id;
    public Long msg_id;
    public Boolean need_rsp;
    public Long p_id;
    public byte[] payload;
    public Integer product;
    public Long task_id;
    public Integer type;
}
