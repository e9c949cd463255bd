// Stands in for the map-setting SDK's protobuf (Wire 1.x) message ConfInfo of the navi-conf service.
package com.didi.map.setting.sdk.business.pb;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ConfInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long timestamp;

    @ProtoField(tag = 2, type = Message.Datatype.ENUM)
    public final NaviType naviType;

    @ProtoField(tag = 3, type = Message.Datatype.BOOL)
    public final Boolean autoNavi;

    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean tripAutoNavi;

    @ProtoField(tag = 5, type = Message.Datatype.ENUM)
    public final NightMode nightmode;

    @ProtoField(tag = 6, type = Message.Datatype.ENUM)
    public final ViewMode viewMode;

    @ProtoField(tag = 7, type = Message.Datatype.BOOL)
    public final Boolean traffic;

    @ProtoField(tag = 8, type = Message.Datatype.BOOL)
    public final Boolean dstGuideLine;

    @ProtoField(tag = 9, type = Message.Datatype.BOOL)
    public final Boolean broadcast;

    @ProtoField(tag = 10, type = Message.Datatype.BOOL)
    public final Boolean lightColumn;

    @ProtoField(tag = 11, type = Message.Datatype.BOOL)
    public final Boolean mjoNavi;

    @ProtoField(tag = 12, type = Message.Datatype.BOOL)
    public final Boolean voiceAssist;

    @ProtoField(tag = 13, type = Message.Datatype.BOOL)
    public final Boolean exploreWay;

    @ProtoField(tag = 14, type = Message.Datatype.INT32)
    public final Integer pathPreference;

    @ProtoField(tag = 15, type = Message.Datatype.ENUM)
    public final MusicControl audioFocusStyle;

    @ProtoField(tag = 16, type = Message.Datatype.BOOL)
    public final Boolean playTtsWhenCall;

    @ProtoField(tag = 17, type = Message.Datatype.BOOL)
    public final Boolean recordLocation;

    private ConfInfo(Builder builder) {
        this.timestamp = builder.timestamp;
        this.naviType = builder.naviType;
        this.autoNavi = builder.autoNavi;
        this.tripAutoNavi = builder.tripAutoNavi;
        this.nightmode = builder.nightmode;
        this.viewMode = builder.viewMode;
        this.traffic = builder.traffic;
        this.dstGuideLine = builder.dstGuideLine;
        this.broadcast = builder.broadcast;
        this.lightColumn = builder.lightColumn;
        this.mjoNavi = builder.mjoNavi;
        this.voiceAssist = builder.voiceAssist;
        this.exploreWay = builder.exploreWay;
        this.pathPreference = builder.pathPreference;
        this.audioFocusStyle = builder.audioFocusStyle;
        this.playTtsWhenCall = builder.playTtsWhenCall;
        this.recordLocation = builder.recordLocation;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ConfInfo)) return false;
        ConfInfo o = (ConfInfo) other;
        return equals(timestamp, o.timestamp)
            && equals(naviType, o.naviType)
            && equals(autoNavi, o.autoNavi)
            && equals(tripAutoNavi, o.tripAutoNavi)
            && equals(nightmode, o.nightmode)
            && equals(viewMode, o.viewMode)
            && equals(traffic, o.traffic)
            && equals(dstGuideLine, o.dstGuideLine)
            && equals(broadcast, o.broadcast)
            && equals(lightColumn, o.lightColumn)
            && equals(mjoNavi, o.mjoNavi)
            && equals(voiceAssist, o.voiceAssist)
            && equals(exploreWay, o.exploreWay)
            && equals(pathPreference, o.pathPreference)
            && equals(audioFocusStyle, o.audioFocusStyle)
            && equals(playTtsWhenCall, o.playTtsWhenCall)
            && equals(recordLocation, o.recordLocation);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = 0;
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            result = result * 37 + (naviType != null ? naviType.hashCode() : 0);
            result = result * 37 + (autoNavi != null ? autoNavi.hashCode() : 0);
            result = result * 37 + (tripAutoNavi != null ? tripAutoNavi.hashCode() : 0);
            result = result * 37 + (nightmode != null ? nightmode.hashCode() : 0);
            result = result * 37 + (viewMode != null ? viewMode.hashCode() : 0);
            result = result * 37 + (traffic != null ? traffic.hashCode() : 0);
            result = result * 37 + (dstGuideLine != null ? dstGuideLine.hashCode() : 0);
            result = result * 37 + (broadcast != null ? broadcast.hashCode() : 0);
            result = result * 37 + (lightColumn != null ? lightColumn.hashCode() : 0);
            result = result * 37 + (mjoNavi != null ? mjoNavi.hashCode() : 0);
            result = result * 37 + (voiceAssist != null ? voiceAssist.hashCode() : 0);
            result = result * 37 + (exploreWay != null ? exploreWay.hashCode() : 0);
            result = result * 37 + (pathPreference != null ? pathPreference.hashCode() : 0);
            result = result * 37 + (audioFocusStyle != null ? audioFocusStyle.hashCode() : 0);
            result = result * 37 + (playTtsWhenCall != null ? playTtsWhenCall.hashCode() : 0);
            result = result * 37 + (recordLocation != null ? recordLocation.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ConfInfo> {
        public Long timestamp;
        public NaviType naviType;
        public Boolean autoNavi;
        public Boolean tripAutoNavi;
        public NightMode nightmode;
        public ViewMode viewMode;
        public Boolean traffic;
        public Boolean dstGuideLine;
        public Boolean broadcast;
        public Boolean lightColumn;
        public Boolean mjoNavi;
        public Boolean voiceAssist;
        public Boolean exploreWay;
        public Integer pathPreference;
        public MusicControl audioFocusStyle;
        public Boolean playTtsWhenCall;
        public Boolean recordLocation;

        public Builder() {
        }

        public Builder(ConfInfo message) {
            super(message);
            if (message == null) return;
            this.timestamp = message.timestamp;
            this.naviType = message.naviType;
            this.autoNavi = message.autoNavi;
            this.tripAutoNavi = message.tripAutoNavi;
            this.nightmode = message.nightmode;
            this.viewMode = message.viewMode;
            this.traffic = message.traffic;
            this.dstGuideLine = message.dstGuideLine;
            this.broadcast = message.broadcast;
            this.lightColumn = message.lightColumn;
            this.mjoNavi = message.mjoNavi;
            this.voiceAssist = message.voiceAssist;
            this.exploreWay = message.exploreWay;
            this.pathPreference = message.pathPreference;
            this.audioFocusStyle = message.audioFocusStyle;
            this.playTtsWhenCall = message.playTtsWhenCall;
            this.recordLocation = message.recordLocation;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder naviType(NaviType naviType) {
            this.naviType = naviType;
            return this;
        }

        public Builder autoNavi(Boolean autoNavi) {
            this.autoNavi = autoNavi;
            return this;
        }

        public Builder tripAutoNavi(Boolean tripAutoNavi) {
            this.tripAutoNavi = tripAutoNavi;
            return this;
        }

        public Builder nightmode(NightMode nightmode) {
            this.nightmode = nightmode;
            return this;
        }

        public Builder viewMode(ViewMode viewMode) {
            this.viewMode = viewMode;
            return this;
        }

        public Builder traffic(Boolean traffic) {
            this.traffic = traffic;
            return this;
        }

        public Builder dstGuideLine(Boolean dstGuideLine) {
            this.dstGuideLine = dstGuideLine;
            return this;
        }

        public Builder broadcast(Boolean broadcast) {
            this.broadcast = broadcast;
            return this;
        }

        public Builder lightColumn(Boolean lightColumn) {
            this.lightColumn = lightColumn;
            return this;
        }

        public Builder mjoNavi(Boolean mjoNavi) {
            this.mjoNavi = mjoNavi;
            return this;
        }

        public Builder voiceAssist(Boolean voiceAssist) {
            this.voiceAssist = voiceAssist;
            return this;
        }

        public Builder exploreWay(Boolean exploreWay) {
            this.exploreWay = exploreWay;
            return this;
        }

        public Builder pathPreference(Integer pathPreference) {
            this.pathPreference = pathPreference;
            return this;
        }

        public Builder audioFocusStyle(MusicControl audioFocusStyle) {
            this.audioFocusStyle = audioFocusStyle;
            return this;
        }

        public Builder playTtsWhenCall(Boolean playTtsWhenCall) {
            this.playTtsWhenCall = playTtsWhenCall;
            return this;
        }

        public Builder recordLocation(Boolean recordLocation) {
            this.recordLocation = recordLocation;
            return this;
        }

        @Override
        public ConfInfo build() {
            return new ConfInfo(this);
        }
    }
}
