/*
 * Static helpers for Android UI sizing plus assorted lookups. They cover dp-to-pixel conversion,
 * screen width with an optional override, and status bar height. Argument checks throw
 * IllegalArgumentException. Other helpers read assets or streams into text and fetch the logged-in
 * phone number, device info and power-save mode. The pixel helpers share the static sDensity, so
 * the Context passed to the first getDensity call fixes the density for the rest of the process.
 */
package app.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.didi.unifylogin.api.OneLoginFacade;
import com.peltelin.driver.util.SystemServiceUtils;

import sysinfo.SystemInfoUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 尺寸转换类
 */
public class ScreenUtils {

    /**
     * Zero until getDensity first runs; after that the cached value is reused for every context.
     */
    public static float sDensity;

    /**
     * A value of 0 or below means no override, so getScreenWidth reads the display metrics.
     */
    public static int screenWidthOverride;
    public static String readAssetAsString(Context context, String fileName) {
        InputStream inputStream = null;
        try {
            // If the asset cannot be opened, the stream stays null and readStreamAsString turns
            // that into an empty string.
            inputStream = context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return readStreamAsString(inputStream);
    }

    /**
     * 校验值大于0
     */
    public static void checkPositive(int i, String message) {
        if (i <= 0) {
            throw new IllegalArgumentException(String.format("%s must not be null", message));
        }
    }

    /**
     * 获取StatusBar高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimen is missing. Both that case and a failed
        // lookup fall back to 25dp, e.g. 75 px at density 3.0.
        if (resourceId <= 0) {
            return dpToPxInt(context, 25);
        } else {
            try {
                return resources.getDimensionPixelSize(resourceId);
            } catch (Resources.NotFoundException e) {
                return dpToPxInt(context, 25);
            }
        }
    }

    public static void setScreenWidthOverride(int width) {
        screenWidthOverride = width;
    }

    /**
     * dp 转 px
     */
    public static float dpToPx(Context context, float dp) {
        return dp * getDensity(context);
    }

    /**
     * 检查速度为正
     */
    public static void checkSpeedPositive(float speed) {
        if (speed <= 0) {
            throw new IllegalArgumentException("Speed must be >= 0");
        }
    }

    /**
     * 检查非负
     */
    public static void checkNonNegative(float value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(String.format("%s %f must be positive", name, value));
        }
    }

    /**
     * 获取Density
     */
    public static float getDensity(Context context) {
        // A density of 0 or less counts as not yet cached, so a Context is only needed on the
        // first call.
        if (sDensity <= 0) {
            sDensity = context.getResources().getDisplayMetrics().density;
        }
        return sDensity;
    }

    /**
     * 校验变量非空
     */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(String.format("%s must be not null", name));
        }
    }

    /**
     * 校验角度0～360
     */
    public static void checkAngle(int angle) {
        if (angle < 0 || angle > 360) {
            throw new IllegalArgumentException(String.format("Illegal angle %d: must be >=0 and <=360", angle));
        }
    }

    /**
     * 校验颜色值
     */
    public static void checkColors(int[] colors) {
        if (colors == null || colors.length == 0) {
            throw new IllegalArgumentException("You must provide at least 1 color");
        }
    }

    /**
     * 获取手机号
     */
    public static String getPhoneNumber() {
        // Returns an empty string rather than null when the user store has no phone.
        if (TextUtils.isEmpty(OneLoginFacade.getUserStore().getPhone())) {
            return "";
        }
        return OneLoginFacade.getUserStore().getPhone();
    }

    /**
     * dp转换为px
     */
    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 25dp at density 2.75
        // is 68.75, plus 0.5 is 69.25, and the cast gives 69.
        return (int) (dpToPx(context, dp) + 0.5);
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        if (screenWidthOverride <= 0) {
            DisplayMetrics metric = context.getResources().getDisplayMetrics();
            return metric.widthPixels;
        } else {
            return screenWidthOverride;
        }
    }

    /**
     * 获取Activity类名
     */
    public static String getActivityName(Context context) {
        String activityName = "";
        // Non-Activity contexts, such as an Application, yield an empty string.
        if (context instanceof Activity) {
            activityName = ((Activity) context).getLocalClassName();
        }
        return activityName;
    }

    public static String readStreamAsString(InputStream stream) {
        // A null stream gives an empty string but a read failure gives null, so callers see two
        // different empty results.
        if (stream == null) {
            return "";
        }
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            StringBuilder result = new StringBuilder();
            String line;
            do {
                line = br.readLine();
                if (line != null) {
                    result.append(line);
                    // Every line, the last included, gets a trailing newline, so "a\nb" reads back
                    // as "a\nb\n".
                    result.append("\n");
                }
            } while (line != null);
            br.close();
            stream.close();
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both success and failure so the stream gets closed, and any error from
            // closing is ignored.
            try {
                stream.close();
            } catch (IOException e) {
                ;
            }
        }
    }

    /**
     * 获取设备等信息
     */
    public static String getDeviceInfo(Context context) {
        return SystemInfoUtil.getDeviceInfo(context);
    }

    @SuppressLint("WrongConstant")
    public static PowerManager getPowerManager(Context context) {
        return (PowerManager) SystemServiceUtils.getSystemService(context, Context.POWER_SERVICE);
    }

    /**
     * 省电模式判断
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isPowerSaveEnabled(@NonNull PowerManager manager) {
        boolean enabled;
        try {
            // Any exception from the system call is reported as power save being off.
            enabled = manager.isPowerSaveMode();
        } catch (Exception ex) {
            enabled = false;
        }
        return enabled;
    }
}
