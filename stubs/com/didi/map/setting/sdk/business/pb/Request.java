// Stands in for the map-setting SDK's protobuf (Wire 1.x) message Request of the navi-conf service.
package com.didi.map.setting.sdk.business.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Request extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long driverId;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer bizType;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long confVersion;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String version;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String idempotence;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String token;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String phone;

    @ProtoField(tag = 9, type = Message.Datatype.MESSAGE)
    public final ConfInfo confInfo;

    private Request(Builder builder) {
        this.driverId = builder.driverId;
        this.bizType = builder.bizType;
        this.confVersion = builder.confVersion;
        this.version = builder.version;
        this.timestamp = builder.timestamp;
        this.idempotence = builder.idempotence;
        this.token = builder.token;
        this.phone = builder.phone;
        this.confInfo = builder.confInfo;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Request)) return false;
        Request o = (Request) other;
        return equals(driverId, o.driverId)
            && equals(bizType, o.bizType)
            && equals(confVersion, o.confVersion)
            && equals(version, o.version)
            && equals(timestamp, o.timestamp)
            && equals(idempotence, o.idempotence)
            && equals(token, o.token)
            && equals(phone, o.phone)
            && equals(confInfo, o.confInfo);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (driverId != null ? driverId.hashCode() : 0);
            result = result * 37 + (bizType != null ? bizType.hashCode() : 0);
            result = result * 37 + (confVersion != null ? confVersion.hashCode() : 0);
            result = result * 37 + (version != null ? version.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (idempotence != null ? idempotence.hashCode() : 0);
            result = result * 37 + (token != null ? token.hashCode() : 0);
            result = result * 37 + (phone != null ? phone.hashCode() : 0);
            result = result * 37 + (confInfo != null ? confInfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<Request> {
        public Long driverId;
        public Integer bizType;
        public Long confVersion;
        public String version;
        public Long timestamp;
        public String idempotence;
        public String token;
        public String phone;
        public ConfInfo confInfo;

        public Builder() {
        }

        public Builder(Request message) {
            super(message);
            if (message == null) return;
            this.driverId = message.driverId;
            this.bizType = message.bizType;
            this.confVersion = message.confVersion;
            this.version = message.version;
            this.timestamp = message.timestamp;
            this.idempotence = message.idempotence;
            this.token = message.token;
            this.phone = message.phone;
            this.confInfo = message.confInfo;
        }

        public Builder driverId(Long driverId) {
            this.driverId = driverId;
            return this;
        }

        public Builder bizType(Integer bizType) {
            this.bizType = bizType;
            return this;
        }

        public Builder confVersion(Long confVersion) {
            this.confVersion = confVersion;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder idempotence(String idempotence) {
            this.idempotence = idempotence;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder confInfo(ConfInfo confInfo) {
            this.confInfo = confInfo;
            return this;
        }

        @Override
        public Request build() {
            return new Request(this);
        }
    }
}
