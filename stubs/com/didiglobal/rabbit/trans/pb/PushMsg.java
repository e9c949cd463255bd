// Stands in for the rabbit network SDK's pushed message (com.didiglobal.rabbit.trans.pb.PushMsg).
package com.didiglobal.rabbit.trans.pb;

public class PushMsg {
    public int type;
    public byte[] payload;
    public Long activity_id;
    public Long msg_id;
    public Boolean need_rsp;
    public Long p_id;
    public Integer product;
    public Long task_id;

    public static class Builder {
        private final PushMsg msg = new PushMsg();

        public Builder activity_id(Long v) { msg.activity_id = v; return this; }
        public Builder msg_id(Long v) { msg.msg_id = v; return this; }
        public Builder need_rsp(Boolean v) { msg.need_rsp = v; return this; }
        public Builder p_id(Long v) { msg.p_id = v; return this; }
        public Builder payload(byte[] v) { msg.payload = v; return this; }
        public Builder product(Integer v) { msg.product = v; return this; }
        public Builder task_id(Long v) { msg.task_id = v; return this; }
        public Builder type(Integer v) { msg.type = v == null ? 0 : v; return this; }

        public PushMsg build() { return msg; }
    }
}
