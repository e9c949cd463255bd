/*
 * Static helpers for the tracking code: device-state checks (permissions, screen, keyguard,
 * Bluetooth and audio routing), statistics over double arrays, zip compression, stream reading,
 * time and expiry tests, hex decoding and a flag test. Most device checks return false when a
 * service or permission is missing or an exception occurs, instead of throwing. average, max and
 * min return 0 for null or empty input.
 */
package app.tracking.support;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.component.http.TimeProvider;
import com.didichuxing.tracklib.model.LinkUpdater;
import com.didichuxing.tracklib.model.SensorData;
import com.didichuxing.tracklib.model.TimestampedData;
import com.peltelin.driver.util.SystemServiceUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class Utils {

    public static final String TAG = "Utils";
    public static final String[] trustedPackages = new String[]{
            "com.didichuxing.trackdemo", "com.sdu.didi.gsui", "com.huaxiaozhu.driver", "com.sdu.didi.psnger"
    };

    /**
     * On API 31 (S) and later only BLUETOOTH_CONNECT is required; earlier versions need both
     * coarse location and BLUETOOTH. A null context gives false.
     */
    public static boolean hasBluetoothPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return context != null && context.checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        } else {
            return context != null && context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && context.checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Only IOException from close is swallowed; runtime exceptions still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
        }
    }

    public static SharedPreferences.Editor editPreferences(Context context) {
        return getPreferences(context).edit();
    }


    /**
     * Both preference helpers use one fixed private file, and a null context throws.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("SP_DRIVER_NAME", Context.MODE_PRIVATE);
    }

    public static boolean isScreenOn(Context context) {
        if (context == null) {
            return false;
        }

        PowerManager pwm = (PowerManager) SystemServiceUtil.getSystemService(context, Context.POWER_SERVICE);
        if (pwm != null) {
            return pwm.isInteractive();
        }

        return false;
    }

    /**
     * The adapter and permission are checked before the profile state is read, which the lint
     * suppression depends on. The state is for the whole adapter, so any connected headset counts.
     */
    @SuppressLint("MissingPermission")
    public static boolean isHeadsetProfileConnected(Context context) {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !hasBluetoothPermission(context)) {
            return false;
        }

        final int headsetState = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        return headsetState == BluetoothHeadset.STATE_CONNECTED;
    }

    /**
     * The A2DP, wired-headset and speakerphone checks follow one pattern: get AudioManager through
     * SystemServiceUtil, and return false when the service is missing or any exception occurs.
     */
    public static boolean isBluetoothA2dpOn(Context context) {
        try {
            final AudioManager am = (AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
            if (am != null) {
                return am.isBluetoothA2dpOn();
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    public static boolean isWiredHeadsetOn(Context context) {
        try {
            final AudioManager am = (AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
            if (am != null) {
                return am.isWiredHeadsetOn();
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Arithmetic mean; for example, {1, 2, 6} gives 9 / 3 = 3.
     */
    public static double average(double[] arr) {
        if (arr == null || arr.length <= 0) {
            return 0F;
        }
        double sum = 0F;
        for (double d : arr) {
            sum += d;
        }

        return sum / arr.length;
    }

    /**
     * Starting from arr[0] keeps all-negative input correct; for example, {-3, -1} gives -1.
     */
    public static double max(double[] arr) {
        if (arr == null || arr.length <= 0) {
            return 0F;
        }
        double max = arr[0];
        for (double f : arr) {
            max = Math.max(max, f);
        }
        return max;
    }

    public static double min(double[] arr) {
        if (arr == null || arr.length <= 0) {
            return 0F;
        }
        double min = arr[0];
        for (double f : arr) {
            min = Math.min(min, f);
        }
        return min;
    }

    /**
     * Largest absolute gap between neighbours; for example, {1, 4, 2} gives max(3, 2) = 3. Arrays
     * with fewer than two elements give 0.
     */
    public static double maxAdjacentDifference(double[] arr) {

        if (arr.length < 2) {
            return 0f;
        }

        double diff = 0F;
        for (int i = 0; i < arr.length - 1; i++) {
            diff = Math.max(diff, Math.abs(arr[i] - arr[i + 1]));
        }
        return diff;
    }

    public static boolean isSpeakerphoneOn(Context context) {
        try {
            final AudioManager am = (AudioManager) SystemServiceUtil.getSystemService(context, Context.AUDIO_SERVICE);
            if (am != null) {
                return am.isSpeakerphoneOn();
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * Packs rawBuffer as a single zip entry named zipName and returns the archive bytes; null
     * input gives null.
     */
    public static byte[] compressZip(byte[] rawBuffer, @NonNull String zipName) {
        if (rawBuffer == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(baos));
        ByteArrayInputStream bais = new ByteArrayInputStream(rawBuffer);

        try {
            out.putNextEntry(new ZipEntry(zipName));
            int len;
            byte[] buffer = new byte[1024];

            while ((len = bais.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.closeEntry();
            // Closing flushes the BufferedOutputStream and writes the zip trailer into baos;
            // reading baos before this would give an incomplete archive.
            out.close();
        } catch (IOException e) {
        }

        byte[] compressed = baos.toByteArray();
        SecurityLogger.writeTaggedInfo(TAG, "[compressZip] original size: " +
                rawBuffer.length + " compressed size: " + compressed.length);
        return compressed;
    }

    /**
     * Reads until end of stream, using the caller's non-empty buffer as the chunk buffer, then
     * closes the stream. A null stream returns null.
     */
    public static byte[] readStreamFully(InputStream in, @NonNull byte[] buffer) throws IOException {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
        int n;

        while ((n = in.read(buffer)) != -1) {
            outputstream.write(buffer, 0, n);
        }
        closeQuietly(in);

        return outputstream.toByteArray();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A non-positive timeout always counts as timed out. Otherwise the result is true once the
     * timeout has elapsed; for example, stamp 1000, now 6000 and timeout 5000 give true.
     */
    public static boolean isTimedOut(long timeStamp, long timeOutAfterMillis) {
        long current = System.currentTimeMillis();
        if (timeOutAfterMillis <= 0) {
            return true;
        }
        return current - timeStamp >= timeOutAfterMillis;
    }

    /**
     * Polls from the head only while the head reports expired, and stops at the first entry that
     * is not expired. This assumes the queue is ordered oldest first.
     */
    public static void removeExpired(Queue<? extends TimestampedData> earliest, long expireTimeMillis) {
        if (isCollectionEmpty(earliest)) {
            return;
        }
        while (true) {
            final TimestampedData timestamp = earliest.peek();
            if (timestamp == null || !timestamp.isExpire(expireTimeMillis)) {
                return;
            }
            earliest.poll();
        }
    }

    /**
     * Non-positive times give false. The clock is TimeProvider, while the other time checks here
     * use System.currentTimeMillis. A day is 86,400,000 ms.
     */
    public static boolean isOlderThanOneDay(long auditedAt) {
        if (auditedAt <= 0) {
            return false;
        }
        long current = TimeProvider.currentTimeMillis();
        long oneDayMillis = 24L * 60 * 60 * 1000;
        return (current - auditedAt) >= oneDayMillis;
    }

    /**
     * A null model is never expired. There is no non-positive shortcut, so an expiry of 0 makes
     * any past timestamp expired.
     */
    public static boolean isExpired(TimestampedData model, long expireTimeMillis) {
        if (model == null) {
            return false;
        }
        return System.currentTimeMillis() - model.getTimeStamp() >= expireTimeMillis;
    }

    public static boolean isKeyguardLocked2(Context context) {
        final KeyguardManager km = (KeyguardManager) SystemServiceUtil.getSystemService(context, Context.KEYGUARD_SERVICE);
        return km.isKeyguardLocked();
    }

    /**
     * NaN compares unequal to both infinities, so it gives false.
     */
    public static boolean isInfinite(double value) {
        return value == Double.NEGATIVE_INFINITY || value == Double.POSITIVE_INFINITY;
    }

    /**
     * Interleaves the first two values of each sample, so n samples give 2n entries: a0, b0, a1,
     * b1 and so on. A null or empty list gives null.
     */
    public static double[] flattenSensorData(List<SensorData> data) {
        if (isCollectionEmpty(data)) {
            return null;
        }
        double[] flattened = new double[2 * data.size()];

        for (int i = 0; i < data.size(); i++) {
            SensorData s = data.get(i);
            flattened[i * 2] = s.getData()[0];
            flattened[i * 2 + 1] = s.getData()[1];
        }

        return flattened;
    }

    /**
     * Decodes two hex digits per byte, high digit first; for example, "0a1f" gives {0x0A, 0x1F}.
     * Null or empty input gives null.
     */
    public static byte[] hexToBytes(String str) {
        if (!TextUtils.isEmpty(str)) {
            int length = str.length();
            byte[] data = new byte[length / 2];

            for (int i = 0; i < length; i += 2) {
                data[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4)
                        + Character.digit(str.charAt(i + 1), 16));
            }

            return data;
        } else {
            return null;
        }
    }

    /**
     * The cast truncates toward zero; for example, 1.2349 s gives 1234 ms.
     */
    public static long secondsToMillis(double seconds) {
        return (long)(seconds * 1000.0D);
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean isEnabledByDefault() {
        return true;
    }

    public static boolean isAllowed() {
        return true;
    }

    public static boolean isSamplingAllowed() {
        return true;
    }

    /**
     * Tests bit 5 (value 32) of the flags; for example, flags 0x25 give true and 0x05 give false.
     */
    public static boolean hasFlag0x20(@NonNull LinkUpdater updateLink) {
        int updateFlags = updateLink.getFlags();
        return (updateFlags & 32) == 32;
    }
}
