// Stands in for the protobuf-generated DriverMsgPayReq of the app's push protocol (a Wire 1.x
// message): a home message card pushed to the driver; its field names are those HomeMsg reads.
package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DriverMsgPayReq extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String msg_id;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer msg_type;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer msg_sub_type;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer show_type;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String title;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String text;
    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long push_time;
    @ProtoField(tag = 8, type = Message.Datatype.INT64)
    public final Long disappear_time;
    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String portal_url;
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer portal_type;

    private DriverMsgPayReq(Builder builder) {
        this.msg_id = builder.msg_id;
        this.msg_type = builder.msg_type;
        this.msg_sub_type = builder.msg_sub_type;
        this.show_type = builder.show_type;
        this.title = builder.title;
        this.text = builder.text;
        this.push_time = builder.push_time;
        this.disappear_time = builder.disappear_time;
        this.portal_url = builder.portal_url;
        this.portal_type = builder.portal_type;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DriverMsgPayReq)) return false;
        DriverMsgPayReq o = (DriverMsgPayReq) other;
        return equals(msg_id, o.msg_id)
                && equals(msg_type, o.msg_type)
                && equals(msg_sub_type, o.msg_sub_type)
                && equals(show_type, o.show_type)
                && equals(title, o.title)
                && equals(text, o.text)
                && equals(push_time, o.push_time)
                && equals(disappear_time, o.disappear_time)
                && equals(portal_url, o.portal_url)
                && equals(portal_type, o.portal_type);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = java.util.Objects.hash(msg_id, msg_type, msg_sub_type, show_type, title, text, push_time, disappear_time, portal_url, portal_type);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DriverMsgPayReq> {
        public String msg_id;
        public Integer msg_type;
        public Integer msg_sub_type;
        public Integer show_type;
        public String title;
        public String text;
        public Long push_time;
        public Long disappear_time;
        public String portal_url;
        public Integer portal_type;

        public Builder() {
        }

        public Builder(DriverMsgPayReq message) {
            super(message);
            if (message == null) return;
            this.msg_id = message.msg_id;
            this.msg_type = message.msg_type;
            this.msg_sub_type = message.msg_sub_type;
            this.show_type = message.show_type;
            this.title = message.title;
            this.text = message.text;
            this.push_time = message.push_time;
            this.disappear_time = message.disappear_time;
            this.portal_url = message.portal_url;
            this.portal_type = message.portal_type;
        }

        public Builder msg_id(String msg_id) {
            this.msg_id = msg_id;
            return this;
        }

        public Builder msg_type(Integer msg_type) {
            this.msg_type = msg_type;
            return this;
        }

        public Builder msg_sub_type(Integer msg_sub_type) {
            this.msg_sub_type = msg_sub_type;
            return this;
        }

        public Builder show_type(Integer show_type) {
            this.show_type = show_type;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder push_time(Long push_time) {
            this.push_time = push_time;
            return this;
        }

        public Builder disappear_time(Long disappear_time) {
            this.disappear_time = disappear_time;
            return this;
        }

        public Builder portal_url(String portal_url) {
            this.portal_url = portal_url;
            return this;
        }

        public Builder portal_type(Integer portal_type) {
            this.portal_type = portal_type;
            return this;
        }

        @Override
        public DriverMsgPayReq build() {
            return new DriverMsgPayReq(this);
        }
    }
}
