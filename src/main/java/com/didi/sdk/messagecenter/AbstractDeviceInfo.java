/*
 * Supplies default answers for the user, device, OS, app, channel, session and label interfaces it
 * implements, so a subclass only overrides what differs. Most getters forward to static SystemUtil
 * readers, which PushClient2.init initialises before anything else; the rest return fixed
 * literals, zero coordinates or empty strings. getOS reads the application context held by
 * PushClient2, so it depends on PushClient2.init having stored that context first.
 */
package com.didi.sdk.messagecenter;

import android.content.Context;

import com.didi.sdk.push.OutPushDataGenerator;
import com.didi.sdk.util.SystemUtil;

import app.nimble.AppInfo;
import deviceinfo.ChannelInfo;
import app.nimble.DeviceInfo;
import app.nimble.LabelProvider;
import app.nimble.NameProvider;
import app.nimble.OsInfo;
import app.nimble.SessionInfo;
import app.nimble.UserInfo;
import os.OsNames;

/**
 * Default device and app information, mostly read from {@link SystemUtil}.
 */
public abstract class AbstractDeviceInfo implements UserInfo, DeviceInfo, NameProvider, OsInfo, AppInfo,
        OutPushDataGenerator, LabelProvider, ChannelInfo, SessionInfo {

    @Override
    public String getLang() {
        // Fixed locale string; getDeviceLocale returns this value too, so overriding getLang
        // changes both.
        return "zh-CN";
    }

    @Override
    public int getVersionCode() {
        return SystemUtil.getVersionCode();
    }

    @Override
    public double getLatitude(Context context) {
        // Location is not known here: both coordinates default to 0 and the context is ignored, so
        // a real position needs an override.
        return 0;
    }

    @Override
    public String getSessionId() {
        return "";
    }

    @Override
    public String getDeviceModel() {
        return "";
    }

    @Override
    public String getVersion() {
        return SystemUtil.getVersionName();
    }

    @Override
    public String getDeviceId() {
        // The device id is SystemUtil's MAC-based serial; the Android id is reported separately by
        // getAndroidId.
        return SystemUtil.getMacSerialno();
    }

    @Override
    public String getSessionToken() {
        return "";
    }

    @Override
    public String getCpuSerial() {
        // getDeviceSerial returns this same CPU serial, so the two stay equal unless one of them
        // is overridden.
        return SystemUtil.getCPUSerialno();
    }

    @Override
    public String getDeviceVersion() {
        // The device version slot carries the IMEI read through SystemUtil.
        return SystemUtil.getIMEI();
    }

    @Override
    public String getOsVersion() {
        // The OS version slot carries the device brand, the same value getDeviceBrand returns, and
        // getOsBuild carries the model.
        return SystemUtil.getBrand();
    }

    @Override
    public String getOsBuild() {
        return SystemUtil.getModel();
    }

    @Override
    public double getLongitude(Context context) {
        return 0;
    }

    @Override
    public String getCarrier() {
        return "";
    }

    @Override
    public String getOS() {
        // Uses the static context from PushClient2, so its result depends on PushClient2.init
        // having run.
        return OsNames.toName(PushClient2.getContext());
    }

    @Override
    public String getName() {
        // The name reported is the current network type from SystemUtil.
        return SystemUtil.getNetworkType();
    }

    @Override
    public String getAndroidId() {
        return SystemUtil.getAndroidID();
    }

    @Override
    public String getLabel(Context context) {
        return "soso";
    }

    @Override
    public String getExtra() {
        return "";
    }

    @Override
    public String getChannelId() {
        // getChannelId and getChannel both return SystemUtil's channel id.
        return SystemUtil.getChannelId();
    }

    @Override
    public String getChannel() {
        return SystemUtil.getChannelId();
    }

    @Override
    public String getDeviceBrand() {
        return SystemUtil.getBrand();
    }

    @Override
    public String getDeviceSerial() {
        return SystemUtil.getCPUSerialno();
    }

    @Override
    public String getDeviceBoard() {
        return "";
    }

    @Override
    public String getDeviceLocale() {
        return getLang();
    }
}
