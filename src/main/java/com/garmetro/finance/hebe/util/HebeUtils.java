/*
 * Static helpers for Android UI code: converting dp to pixels with a density cached after the
 * first lookup, reading the screen width with an optional override, reading the status bar height,
 * checking arguments by throwing IllegalArgumentException, formatting dates, reading asset text,
 * and attaching channel and UTM values taken from the HebeTask singleton's pay params. The static
 * customWidth and density fields are shared by every caller, so setting customWidth changes what
 * getScreenWidth returns everywhere.
 */
package com.garmetro.finance.hebe.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.peltelin.driver.util.SystemServiceUtil;
import com.garmetro.finance.hebe.HebePayParams;
import com.garmetro.finance.hebe.HebeTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HebeUtils {

    /**
     * When above zero, overrides the display width in getScreenWidth; zero or negative falls back
     * to the real width.
     */
    public static int customWidth;
    /**
     * Cached display density; zero until getDensity first runs, after which the first context's
     * value is reused.
     */
    public static float density;

    /**
     * Shared by formatDate; built with only a pattern, so it uses the default locale and time
     * zone.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Unrounded conversion: 10dp at density 2.75 gives 27.5.
     */
    public static float dpToPx(Context context, float dpValue) {
        float scale = getDensity(context);
        return dpValue * scale;
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5 + 0.5 =
     * 28.0, so 28.
     */
    public static int dpToPixels(Context context, float dpValue) {
        float scale = getDensity(context);
        return (int) (dpValue * scale + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return customWidth > 0 ? customWidth : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setCustomWidth(int width) {
        customWidth = width;
    }

    /**
     * False for a null, finishing or destroyed activity, so callers can guard UI work with one
     * check.
     */
    public static boolean isActivityAlive(Activity context) {
        return context != null && !context.isFinishing() && !context.isDestroyed();
    }

    @SuppressLint("WrongConstant")
    public static PowerManager getPowerManager(Context context) {
        return (PowerManager) SystemServiceUtil.getSystemService(context, Context.POWER_SERVICE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isPowerSaveMode(@NonNull PowerManager powerManager) {
        try {
            return powerManager.isPowerSaveMode();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Accepts 0 through 360 inclusive.
     */
    public static void checkAngle(int angle) {
        if (angle < 0 || angle > 360) {
            throw new IllegalArgumentException(String.format("Illegal angle %d: must be >=0 and <=360", angle));
        }
    }

    public static void checkSpeed(float speed) {
        // Rejects zero as well as negatives.
        if (speed <= 0) {
            throw new IllegalArgumentException("Speed must be >= 0");
        }
    }

    public static void checkPositiveInt(int param, String name) {
        // Zero is rejected along with negatives.
        if (param <= 0) {
            throw new IllegalArgumentException(String.format("%s must not be null", name));
        }
    }

    public static void checkPositiveFloat(float param, String name) {
        // Zero passes; only negatives throw.
        if (param < 0) {
            throw new IllegalArgumentException(String.format("%s %f must be positive", name, param));
        }
    }

    public static void checkNotNull(Object param, String name) {
        if (param == null) {
            throw new IllegalArgumentException(String.format("%s must be not null", name));
        }
    }

    public static void checkColors(int[] colors) {
        if (colors == null ||colors.length == 0) {
            throw new IllegalArgumentException("You must provide at least 1 color");
        }
    }

    /**
     * Reads display metrics only while the cache is zero or negative; later calls return the
     * cached value whatever context is passed.
     */
    public static float getDensity(Context context) {
        if (density <= 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        return density;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists; then the height falls back to
        // 25dp, for example 75 pixels at density 3 (75 + 0.5 truncates to 75).
        if (resourceId <= 0) {
            return HebeUtils.dpToPixels(context, 25);
        }
        try {
            return res.getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException nfe) {
            return HebeUtils.dpToPixels(context, 25);
        }
    }

    public static String formatDate(long orderTime) {
        Date date = new Date(orderTime);
        return dateFormat.format(date);
    }

    public static String readAssetText(Context context, String filePath) {
        InputStream is = null;
        try {
            is = context.getAssets().open(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If opening failed, is stays null and readStream returns an empty string.
        return HebeUtils.readStream(is);
    }

    /**
     * Reads the stream as text with the platform default charset, appending a newline after every
     * line so the result ends in one even if the source did not; returns an empty string for a
     * null stream and null when reading throws.
     */
    public static String readStream(InputStream is) {
        if (is == null) {
            return "";
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line;
            do {
                line = reader.readLine();
                if (line != null) {
                    sb.append(line).append("\n");
                }
            } while (line != null);
            reader.close();
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    public static String appendChannelId(String url) {
        // Expects url to already carry a query string, since the value is joined with '&'; with no
        // task, no pay params or an empty channel id the url comes back unchanged.
        if (HebeTask.getInstance() != null && HebeTask.getInstance().getPayParams() != null && !TextUtils.isEmpty(HebeTask.getInstance().getPayParams().getChannelId())) {
            return url.concat("&channelId=").concat(HebeTask.getInstance().getPayParams().getChannelId());
        }
        return url;
    }

    /**
     * Returns an empty map when there is no task or no pay params; otherwise all five keys are put
     * with whatever the getters return, with no empty check, unlike appendChannelId.
     */
    public static Map<String, String> getUtmParams() {
        Map<String, String> params = new HashMap<>();
        if (HebeTask.getInstance() != null && HebeTask.getInstance().getPayParams() != null) {
            HebePayParams payParams = HebeTask.getInstance().getPayParams();
            params.put("channelId", payParams.getChannelId());
            params.put("utmContent", payParams.getUtmContent());
            params.put("utmMedium", payParams.getUtmMedium());
            params.put("utmSource", payParams.getUtmSource());
            params.put("utmCampaign", payParams.getUtmCampaign());
        }
        return params;
    }
}
