/*
 * Process-wide cache for the agreement-signing checkout. It holds a string value that expires 90
 * seconds after it was stored, and the agreement info whose switch and open flag callers read and
 * set. reset clears only the value and its timestamp. The agreement info stays until
 * clearAgreementInfo or setAgreementInfo replaces it. Reading an expired value also wipes it.
 */
package app.common;

import android.text.TextUtils;

import com.fin.pay.pay.model.FinPayAgreementInfo;

/**
 * 签约页收银台下单返回信息的缓存
 */
public class AgreementCache {
    /**
     * 签约页收银台下单返回信息缓存失效时间， 1.5min
     */
    public static final long CACHE_TTL_MS = 90 * 1000;
    /**
     * 缓存值
     */
    public String cachedValue;
    /**
     * 缓存时间戳
     */
    public long timestamp;

    /**
     * 签约信息
     */
    public FinPayAgreementInfo agreementInfo;

    public static class AgreementCacheHolder {
        /**
         * This field is not final and the constructor is public, so other instances can exist;
         * getInstance returns whatever this field holds.
         */
        public static AgreementCache INSTANCE = new AgreementCache();

        public static AgreementCache getInstance() {
            return INSTANCE;
        }
    }

    public static AgreementCache getInstance() {
        return AgreementCacheHolder.getInstance();
    }

    public AgreementCache() {

    }

    public void reset() {
        timestamp = 0;
        cachedValue = null;
    }

    /**
     * 获取服务端协议开关值
     */
    public String getNeedOpenAgreementValue() {
        // Falls back to "0" both when no agreement info is set and when the flag turns into empty
        // text.
        if (agreementInfo == null) {
            return "0";
        }
        FinPayAgreementInfo rt = agreementInfo;
        String needOpenAgreement = String.valueOf(rt.getNeedOpenAgreement());
        if (TextUtils.isEmpty(needOpenAgreement)) {
            needOpenAgreement = "0";
        }
        return needOpenAgreement;
    }


    /**
     * 清除信息
     */
    public void clearAgreementInfo() {
        agreementInfo = null;
    }

    /**
     * 是否开启签约
     */
    public boolean isAgreementEnabled() {
        return getAgreementSwitch() == 1;
    }

    /**
     * 获取缓存值，过期则清空
     */
    public String getCachedValue() {
        // A timestamp of 0, as after reset or before any set, always counts as expired. A value
        // stored at t is still returned at t+90000 ms and is gone at t+90001 ms.
        if (System.currentTimeMillis() - timestamp > CACHE_TTL_MS) {
            cachedValue = null;
            return null;
        }
        return cachedValue;
    }


    public void setCachedValue(String value) {
        timestamp = System.currentTimeMillis();
        this.cachedValue = value;
    }

    public FinPayAgreementInfo getAgreementInfo() {
        return agreementInfo;
    }

    /**
     * 获取签约开关
     */
    public int getAgreementSwitch() {
        if (agreementInfo == null) {
            return 0;
        }
        return agreementInfo.getAgreementSwitch();
    }

    public void setAgreementSwitchFlag(Boolean agreementSwitch) {
        // The Boolean is unboxed here, so passing null throws NullPointerException.
        this.setAgreementSwitch(agreementSwitch);
    }

    public void setAgreementInfo(FinPayAgreementInfo agreementInfo) {
        this.agreementInfo = agreementInfo;
    }

    public void setAgreementSwitch(boolean agreementSwitch) {
        // Without agreement info the switch is silently dropped; true is stored as 1 and false as
        // 0, which isAgreementEnabled reads back.
        if (agreementInfo != null) {
            agreementInfo.setAgreementSwitch(agreementSwitch ? 1 : 0);
        }
    }
}
