/*
 * Persists the domain suffix through preferences and keeps it in a static cache that reads check
 * first.
 */
package app.domain;

import android.content.Context;
import android.text.TextUtils;

import domainutil.DomainLogger;
import domainutil.PreferenceHelper;

/**
 * 域名后缀的持久化存储及内存缓存
 */
public class DomainSuffixStore {

    public static final String SP_KEY_DOMAIN_SUFFIX = "global_sp_key_domain_suffix";
    public static final String DEFAULT_DOMAIN_SUFFIX = "g";

    /**
     * Volatile so a suffix saved on one thread is seen by reads on others; null or empty makes the
     * next read go to preferences.
     */
    public static volatile String cachedSuffix;

    /**
     * The cache is updated only when the preference write reports success.
     */
    public static boolean saveSuffix(Context context, String domainSuffix) {
        boolean ret = PreferenceHelper.putString(context, SP_KEY_DOMAIN_SUFFIX, domainSuffix);
        if (ret) {
            cachedSuffix = domainSuffix;
        }
        return ret;
    }

    public static boolean trySaveSuffix(Context context, String domainSuffix) {
        if (TextUtils.isEmpty(domainSuffix)) {
            DomainLogger.log("Invalid cache domain suffix value " + domainSuffix);
            return false;
        }
        return saveSuffix(context, domainSuffix);
    }

    public static boolean hasSuffix(Context context) {
        return !TextUtils.isEmpty(getSuffix(context));
    }

    public static String getSuffix(Context context) {
        return loadSuffix(context, DEFAULT_DOMAIN_SUFFIX);
    }

    /**
     * 主动设置defaultSuffix的时候可以覆盖默认值
     */
    public static String loadSuffix(Context context, String defaultSuffix) {
        // Once a non-empty suffix is cached, defaultSuffix is ignored: after getSuffix caches one,
        // loadSuffix(context, other) still returns it.
        if (!TextUtils.isEmpty(cachedSuffix)) {
            return cachedSuffix;
        }

        Object obj = PreferenceHelper.get(context, SP_KEY_DOMAIN_SUFFIX, defaultSuffix);
        // A non-String or null result returns an empty string and leaves the cache alone; an empty
        // String is cached but read again next call.
        if (obj instanceof String) {
            cachedSuffix = (String) obj;
            return cachedSuffix;
        } else {
            return "";
        }
    }
}
