/*
 * Maps four share platforms to their app's package name and a localized "not installed" message.
 * Separately, it checks through PackageManager whether a given package is present.
 */
package wc;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.sharesdk.onekeyshare.R;

import com.didi.onekeyshare.entity.SharePlatform;

public class ShareAppUtils {


    public static class AppInfo {
        /**
         * Both fields start empty, and any platform other than the four handled ones gets them
         * unchanged.
         */
        public String unInstallToast = "";
        public String packageName = "";
    }


    public static AppInfo getAppInfo(Context context, SharePlatform platform) {
        AppInfo appInfo = new AppInfo();
        // Platforms are compared by identity, so each branch matches only that exact SharePlatform
        // constant.
        if (platform == SharePlatform.MESSENGER_PLATFORM) {
            appInfo.packageName = "com.facebook.orca";
            appInfo.unInstallToast = context.getResources().getString(R.string.tip_messsenger_not_install);
        } else if (platform == SharePlatform.WHATSAPP_PLATFORM) {
            appInfo.packageName = "com.whatsapp";
            appInfo.unInstallToast = context.getResources().getString(R.string.tip_whatsapp_not_install);
        } else if (platform == SharePlatform.LINE_PLATFORM) {
            appInfo.packageName = "jp.naver.line.android";
            appInfo.unInstallToast = context.getResources().getString(R.string.tip_line_not_install);
        } else if (platform == SharePlatform.TWITTER_PLATFORM) {
            appInfo.packageName = "com.twitter.android";
            appInfo.unInstallToast = context.getResources().getString(R.string.tip_twitter_not_install);
        }
        return appInfo;
    }

    /**
     * 判断App是否安装
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = true;
        try {
            // The returned info is thrown away, and only whether this call throws matters. Any
            // exception, such as NameNotFoundException for a missing package, counts as not
            // installed.
            packageManager.getPackageInfo(packagename, 1);
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }
}
