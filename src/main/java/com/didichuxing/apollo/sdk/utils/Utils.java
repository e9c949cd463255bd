/*
 * Static helpers that read device identifiers from DeviceInfo and Build and cache them in public
 * static fields, so each lookup reaches DeviceInfo only while its cached value is empty.
 * getDeviceId prefers the serial number below API level Q and otherwise falls back to a pseudo id
 * built from Build field lengths. getUniqueKey hashes that id together with several Build strings
 * through md5 and keeps the hash in the serialNumber field for later calls.
 */
package com.didichuxing.apollo.sdk.utils;

import android.os.Build;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.log.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import device.DeviceInfo;

public class Utils {

    public static String deviceId;
    public static String androidIdCache;
    public static String imei;
    public static String imsi;
    public static String serialNumber;
    public static String androidId;


    /**
     * Builds a unique key from the device id and several Build fields, hashed with MD5.
     */
    public static synchronized String getUniqueKey() {
        // The hash is built only once; after that the value cached in serialNumber is returned
        // as-is.
        if (TextUtils.isEmpty(serialNumber)) {

            String m_szDevIDShort = getDeviceId();

            String fp = Build.FINGERPRINT;
            // A null Build field would be concatenated as the text "null", so each one is replaced
            // with an empty string before hashing.
            if (fp == null) {
                fp = "";
            }

            String disPlay = Build.DISPLAY; // 显示
            if (disPlay == null) {
                disPlay = "";
            }

            String hw = Build.HARDWARE; // 硬件
            if (hw == null) {
                hw = "";
            }

            String bd = Build.BOARD; // 主板
            if (bd == null) {
                bd = "";
            }

            String buildStrings = m_szDevIDShort + fp + disPlay + hw + bd;

            serialNumber = md5(buildStrings);
        }

        LogUtils.log("uKey: " + serialNumber);

        return serialNumber;
    }


    /**
     * construct a virtual device id.
     */
    public static String getPseudoDeviceId() {

        // The result is "35" followed by 13 digits, each a string length mod 10, 15 characters in
        // all. For example, a 7-character board gives '7' and a 12-character one gives '2'.
        // getAndroidId and getImei must return non-null values, since length() is called on them.
        String devIdShort = "35"
                + Build.BOARD.length() % 10
                + getAndroidId().length() % 10
                + Build.CPU_ABI.length() % 10
                + Build.DEVICE.length() % 10
                + Build.DISPLAY.length() % 10
                + Build.HOST.length() % 10
                + Build.ID.length() % 10
                + Build.MANUFACTURER.length() % 10
                + getImei().length() % 10
                + Build.PRODUCT.length() % 10
                + Build.TAGS.length() % 10
                + Build.TYPE.length() % 10
                + Build.USER.length() % 10;

        return devIdShort;
    }

    /**
     * 获取 Mac 地址
     */
    public static String getMacAddress() {
        return DeviceInfo.getMacAddress();
    }

    /**
     * 获取 os 名字
     *
     * @return os 名字
     */
    public static String getOsName() {
        return "android";
    }

    /**
     * 获取 imei
     */
    public static String getImei() {
        // The IMEI is fetched from DeviceInfo only while the cached value is null or empty; a
        // non-empty result is kept for every later call.
        if (TextUtils.isEmpty(imei)) {
            imei = DeviceInfo.getImei();
        }
        return imei;
    }


    public static String md5(String string) {
        byte[] hash;

        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, and a null input throws here.
            digest.update(string.getBytes());
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // Each byte becomes one or two hex digits with no zero padding, for example 0x0A gives
            // "a" and 0xFF gives "ff", so the result can be shorter than 32 characters.
            hexString.append(Integer.toHexString(0xFF & hash[i]));
        }
        return hexString.toString(); // MD5
    }

    /**
     * 获取 device id
     */
    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        // The serial number is tried only below API level Q, where apps may still read it; newer
        // devices go straight to the pseudo id.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            deviceId = getSerialNumber();
        }

        // The literal text "null" from the serial lookup is treated as no value, so the pseudo id
        // is used.
        if (TextUtils.isEmpty(deviceId) || "null".equalsIgnoreCase(deviceId)) {
            deviceId = getPseudoDeviceId();
        }

        return deviceId;
    }

    /**
     * 获取 SerialNumber
     */
    public static String getSerialNumber() {
        if (TextUtils.isEmpty(androidId)) {
            // The serial number is cached in the androidId field, while getAndroidId uses
            // androidIdCache.
            androidId = DeviceInfo.getSerialNumber();
        }
        return androidId;
    }

    /**
     * 获取 android id
     */
    public static String getAndroidId() {
        if (TextUtils.isEmpty(androidIdCache)) {
            androidIdCache = DeviceInfo.getAndroidId();
        }
        return androidIdCache;
    }

    /**
     * 获取 IMSI
     */
    public static String getImsi() {
        if (TextUtils.isEmpty(imsi)) {
            imsi = DeviceInfo.getImsi();
        }
        return imsi;
    }

    public static int getSystemInt() {
        return DeviceInfo.getSystemInt();
    }

    public static String getSystemString() {
        return DeviceInfo.getSystemString();
    }

}
