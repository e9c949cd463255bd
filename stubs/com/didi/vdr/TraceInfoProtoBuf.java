// Stand-in for the VDR SDK's Wire 1.x protobuf messages (com.didi.vdr.TraceInfoProtoBuf, not served),
// with builders as Wire 1.x generates them: each trace record is a timestamp and its raw payload;
// TraceInfo bundles the records by type.
package com.didi.vdr;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

import okio.ByteString;

public final class TraceInfoProtoBuf {
    private TraceInfoProtoBuf() {
    }

    public static final class GPSTraceInfo extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long timestamp;
        @ProtoField(tag = 2, type = Message.Datatype.BYTES)
        public final ByteString data;

        private GPSTraceInfo(Builder builder) {
            timestamp = builder.timestamp;
            data = builder.data;
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<GPSTraceInfo> {
            public Long timestamp;
            public ByteString data;

            public Builder timestamp(Long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public Builder data(ByteString data) {
                this.data = data;
                return this;
            }

            @Override
            public GPSTraceInfo build() {
                return new GPSTraceInfo(this);
            }
        }
    }

    public static final class SensorDataInfo extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long timestamp;
        @ProtoField(tag = 2, type = Message.Datatype.BYTES)
        public final ByteString data;

        private SensorDataInfo(Builder builder) {
            timestamp = builder.timestamp;
            data = builder.data;
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<SensorDataInfo> {
            public Long timestamp;
            public ByteString data;

            public Builder timestamp(Long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public Builder data(ByteString data) {
                this.data = data;
                return this;
            }

            @Override
            public SensorDataInfo build() {
                return new SensorDataInfo(this);
            }
        }
    }

    public static final class TunnelDataInfo extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long timestamp;
        @ProtoField(tag = 2, type = Message.Datatype.BYTES)
        public final ByteString data;

        private TunnelDataInfo(Builder builder) {
            timestamp = builder.timestamp;
            data = builder.data;
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<TunnelDataInfo> {
            public Long timestamp;
            public ByteString data;

            public Builder timestamp(Long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public Builder data(ByteString data) {
                this.data = data;
                return this;
            }

            @Override
            public TunnelDataInfo build() {
                return new TunnelDataInfo(this);
            }
        }
    }

    public static final class SlopeDataInfo extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long timestamp;
        @ProtoField(tag = 2, type = Message.Datatype.BYTES)
        public final ByteString data;

        private SlopeDataInfo(Builder builder) {
            timestamp = builder.timestamp;
            data = builder.data;
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<SlopeDataInfo> {
            public Long timestamp;
            public ByteString data;

            public Builder timestamp(Long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public Builder data(ByteString data) {
                this.data = data;
                return this;
            }

            @Override
            public SlopeDataInfo build() {
                return new SlopeDataInfo(this);
            }
        }
    }

    public static final class GnssMeasurementsInfo extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long timestamp;
        @ProtoField(tag = 2, type = Message.Datatype.BYTES)
        public final ByteString data;

        private GnssMeasurementsInfo(Builder builder) {
            timestamp = builder.timestamp;
            data = builder.data;
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<GnssMeasurementsInfo> {
            public Long timestamp;
            public ByteString data;

            public Builder timestamp(Long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public Builder data(ByteString data) {
                this.data = data;
                return this;
            }

            @Override
            public GnssMeasurementsInfo build() {
                return new GnssMeasurementsInfo(this);
            }
        }
    }

    public static final class NavDataInfo extends Message {
        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long timestamp;
        @ProtoField(tag = 2, type = Message.Datatype.BYTES)
        public final ByteString data;

        private NavDataInfo(Builder builder) {
            timestamp = builder.timestamp;
            data = builder.data;
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<NavDataInfo> {
            public Long timestamp;
            public ByteString data;

            public Builder timestamp(Long timestamp) {
                this.timestamp = timestamp;
                return this;
            }

            public Builder data(ByteString data) {
                this.data = data;
                return this;
            }

            @Override
            public NavDataInfo build() {
                return new NavDataInfo(this);
            }
        }
    }

    public static final class TraceInfo extends Message {
        @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = GPSTraceInfo.class)
        public final List<GPSTraceInfo> mGpsTraceList;
        @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = SensorDataInfo.class)
        public final List<SensorDataInfo> mSensorDataInfoList;
        @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = TunnelDataInfo.class)
        public final List<TunnelDataInfo> mTunnelDataInfoList;
        @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = SlopeDataInfo.class)
        public final List<SlopeDataInfo> mSlopeDataInfoList;
        @ProtoField(tag = 5, label = Message.Label.REPEATED, messageType = GnssMeasurementsInfo.class)
        public final List<GnssMeasurementsInfo> mGnssMeasurementsInfoList;
        @ProtoField(tag = 6, label = Message.Label.REPEATED, messageType = NavDataInfo.class)
        public final List<NavDataInfo> mNavDataInfo;

        private TraceInfo(Builder builder) {
            mGpsTraceList = immutableCopyOf(builder.mGpsTraceList);
            mSensorDataInfoList = immutableCopyOf(builder.mSensorDataInfoList);
            mTunnelDataInfoList = immutableCopyOf(builder.mTunnelDataInfoList);
            mSlopeDataInfoList = immutableCopyOf(builder.mSlopeDataInfoList);
            mGnssMeasurementsInfoList = immutableCopyOf(builder.mGnssMeasurementsInfoList);
            mNavDataInfo = immutableCopyOf(builder.mNavDataInfo);
            setBuilder(builder);
        }

        public static final class Builder extends Message.Builder<TraceInfo> {
            public List<GPSTraceInfo> mGpsTraceList;
            public List<SensorDataInfo> mSensorDataInfoList;
            public List<TunnelDataInfo> mTunnelDataInfoList;
            public List<SlopeDataInfo> mSlopeDataInfoList;
            public List<GnssMeasurementsInfo> mGnssMeasurementsInfoList;
            public List<NavDataInfo> mNavDataInfo;

            public Builder mGpsTraceList(List<GPSTraceInfo> mGpsTraceList) {
                this.mGpsTraceList = checkForNulls(mGpsTraceList);
                return this;
            }

            public Builder mSensorDataInfoList(List<SensorDataInfo> mSensorDataInfoList) {
                this.mSensorDataInfoList = checkForNulls(mSensorDataInfoList);
                return this;
            }

            public Builder mTunnelDataInfoList(List<TunnelDataInfo> mTunnelDataInfoList) {
                this.mTunnelDataInfoList = checkForNulls(mTunnelDataInfoList);
                return this;
            }

            public Builder mSlopeDataInfoList(List<SlopeDataInfo> mSlopeDataInfoList) {
                this.mSlopeDataInfoList = checkForNulls(mSlopeDataInfoList);
                return this;
            }

            public Builder mGnssMeasurementsInfoList(List<GnssMeasurementsInfo> mGnssMeasurementsInfoList) {
                this.mGnssMeasurementsInfoList = checkForNulls(mGnssMeasurementsInfoList);
                return this;
            }

            public Builder mNavDataInfo(List<NavDataInfo> mNavDataInfo) {
                this.mNavDataInfo = checkForNulls(mNavDataInfo);
                return this;
            }

            @Override
            public TraceInfo build() {
                return new TraceInfo(this);
            }
        }
    }
}
