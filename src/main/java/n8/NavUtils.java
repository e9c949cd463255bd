/*
 * Static helpers for a navigation screen: a cached screen size, distance estimates and coordinate
 * checks, location lookups, bitmap shaping and capture, text for distances, durations and arrival
 * times, and tap throttling. Screen width and height are held in static fields that getScreenWidth
 * and getScreenHeight fill lazily through updateScreenSize, and isLongPhone, drawableToBitmap and
 * getCardWidth build on those getters. The formatters come in pairs: a value formatter and a unit
 * picker that use the same thresholds, so callers must pass the same number to both. isThrottled2s
 * and isDuplicateValue share the static lastActionTime, so calling one shifts the window of the
 * other.
 */
package n8;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.ImageView;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationListener;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import d8.NavItem;
import k6.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class NavUtils {
    /**
     * Cached pixel sizes stored with width no larger than height; both stay 0 until
     * updateScreenSize first runs.
     */
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Last accepted action time from SystemClock.elapsedRealtime(); it is written by both
     * isThrottled2s and isDuplicateValue.
     */
    public static long lastActionTime;
    /**
     * Key of the last value seen by isDuplicateValue; 0 is used both for ticks and for a null
     * view.
     */
    public static long lastTickValue;
    public static final String TAG = "UtilsFunction";

    /**
     * Fallback unit texts, returned when no Context is available to load the string resources.
     */
    public static final String KILOMETER_UNIT = "公里";
    public static final String METER_UNIT = "米";
    public static final String MINUTE_UNIT = "分钟";
    public static final String HOUR_UNIT = "小时";
    public static final String MINUTE_SHORT_UNIT = "分";
    public static final double PI = 3.141592653589793D;

    /**
     * 打开反扫页
     */
    public static void openPaymentPage(Context context) {
        String url = "unidriver://web?url=https://pay.example" +
                "/qrcode/index.html?scene_id=S002&utmSource"
                + "=driver_app&utmMedium=utmmedia_navmap&utmCampaign=paymentcode";
        // Sends an ACTION_VIEW intent with a fixed custom-scheme URI that wraps a web page address
        // and its query parameters; the system picks the handling component.
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(Uri.parse(url));

        context.startActivity(intent);
    }

    public static void updateScreenSize(Context context) {
        // An Activity gives the size of the full display, system bars included; any other Context
        // falls back to the resource display metrics.
        if (context instanceof Activity) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.S) {
                WindowMetrics windowMetrics = ((Activity) context).getWindowManager().getMaximumWindowMetrics();
                screenWidth = windowMetrics.getBounds().width();
                screenHeight = windowMetrics.getBounds().height();
            } else {
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) {
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }
        }

        // 保证宽度不大于高度
        if (screenWidth > screenHeight) {
            int temp;
            temp = screenWidth;
            screenWidth = screenHeight;
            screenHeight = temp;
        }
    }

    public static int getScreenWidth(Context context) {
        // Reloads on every call when DeviceUtils.getBrand() equals the matched brand string;
        // otherwise it reloads only while the cache is 0 and a Context is given. A null Context
        // with an empty cache returns 0.
        if (DeviceUtils.getBrand().equals("huawei") || (screenWidth == 0 && context != null)) {
            updateScreenSize(context);
        }

        return screenWidth;
    }

    /**
     * 获取屏幕像素高度
     */
    public static int getScreenHeight(Context context) {
        // Uses the same reload rule as getScreenWidth; either getter refreshes both cached values.
        if (DeviceUtils.getBrand().equals("huawei") || (screenHeight == 0 && context != null)) {
            updateScreenSize(context);
        }
        return screenHeight;
    }


    /**
     * 判断是否是长屏幕手机
     */
    public static boolean isLongPhone(Context context) {
        int w = getScreenWidth(context);
        int h = getScreenHeight(context);
        // Ratio of short side to long side, below 0.54 counts as long. Example: 1080/2400 = 0.45
        // returns true, and 1080/1920 = 0.5625 returns false. Sizes of 0 return false.
        if (w > 0 && h > 0) {
            float s = w * 1.0f / h;
            HWLogReporter.logInfo(TAG, "isLongPhone:w:" + w + ", h:" + h + ", s:" + s + "|" +
                    "0.54");
            if (s < 0.54f) {
                return true;
            }
        }
        return false;
    }

    public static String formatCurrentTime(String format) {
        // The value from getCurrentTimeMicros is passed straight to new Date(...), which reads its
        // argument as milliseconds.
        long currentTimeMicros = getCurrentTimeMicros();
        return formatTime(currentTimeMicros, format);
    }

    public static String formatTime(long currTime, String type) {
        String result = "";
        // A null or empty pattern gives an empty string. A new formatter with the default locale
        // is built on each call.
        if (TextUtils.isEmpty(type)) {
            return result;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(type);
        Date date = new Date(currTime);
        result = sdf.format(date);
        return result;
    }

    /**
     * Flat-earth estimate in metres, with x as longitude and y as latitude in degrees. The radius
     * is blended linearly by the start latitude, from 6378137 at 0° to 6356725 at 90°. Example:
     * start (0°,0°) and end (1°,0°) gives r = 6378137 and diffx = 0.0174533 × 6378137 ≈ 111319 m.
     */
    public static double calcDistance(double sx, double sy, double ex, double ey) {
        double latitude1 = sy * PI / 180d;
        double r = 6356725 + 21412 * (90 - sy) / 90;
        double diffx = (ex * PI / 180 - sx * PI / 180) * (r * Math.cos(latitude1));
        double diffy = (ey * PI / 180 - (sy * PI / 180)) * r;
        return Math.sqrt(diffx * diffx + diffy * diffy);
    }

    public static double calcLatLngDistance(LatLng start, LatLng end) {
        double startLat = Math.toRadians(start.latitude);
        double startLng = Math.toRadians(start.longitude);
        double endLat = Math.toRadians(end.latitude);
        double endLng = Math.toRadians(end.longitude);
        // Same formula and radius blend as calcDistance, with Math.toRadians doing the degree
        // conversion; only the start latitude scales the east-west term.
        double r = 21412.0 * (90.0 - start.latitude) / 90.0 + 6.356725E06;
        double diffx = (endLng - startLng) * (Math.cos(startLat) * r);
        double diffy = (endLat - startLat) * r;
        return Math.sqrt(diffx * diffx + diffy * diffy);
    }

    public static int dpToPx(Context context, float dip) {
        // Truncates instead of rounding: 10.5dp at density 2.75 is 28.875, which becomes 28 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density);
    }

    public static Bitmap drawableToBitmap(Context context, Drawable drawable) {
        // 宽取屏幕宽度，高取 197dp
        int w = NavUtils.getScreenWidth(context);
        // The bitmap is the screen width by 197dp, whatever the drawable's own size; the drawable
        // is stretched to those bounds. ARGB_4444 stores 4 bits per channel.
        int h = dpToPxInt(context, 197);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap roundCornerBitmap(Bitmap bitmap, int roundPx) {
        Bitmap output = Bitmap
                .createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        // First pass draws an opaque black mask: a rounded rectangle, plus a full-width strip
        // roundPx tall over the top that squares off the upper corners, so only the bottom corners
        // end up rounded.
        canvas.drawARGB(0, 0, 0, 0);
        final int color = 0xff000000;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), roundPx,
                roundPx,
                paint);
        Rect rect2 = new Rect(0, 0, bitmap.getWidth(), roundPx);
        canvas.drawRect(rect2, paint);//顶部加上去
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

        // SRC_IN keeps source pixels only where the mask is opaque, so the image shows through the
        // mask's shape and everything outside it stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static Bitmap roundCornerBitmapSimple(Bitmap bitmap, int roundPx) {
        Bitmap output = Bitmap
                .createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);
        final int color = 0xff000000;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        // Same masking as roundCornerBitmap but without the top strip, so all four corners are
        // rounded.
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), roundPx, roundPx, paint);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    public static double getDistance(LatLng sourceLatlng, LatLng endLatLng) {
        // calcDistance takes longitude first, so the LatLng fields are passed in swapped order
        // here.
        double distance = calcDistance(sourceLatlng.longitude, sourceLatlng.latitude, endLatLng.longitude,
                endLatLng.latitude);
        return distance;
    }

    public static LatLng getLastValidLatLng(Context context) {
        LatLng latLng = null;
        // Reads the last location the manager holds. The result is null when there is no location,
        // or when the coordinates fail isValidCoordinate, for example (0,0) or out of range.
        DIDILocationManager locationManager = DIDILocationManager.hundredtwelvewuehcux(context);
        DIDILocation location  = locationManager.hundredtwelveceqkykksf();
        if (location != null) {
            latLng = new LatLng(location.hundredtwelvelqnybivr(), location.hundredtwelvewuehcux());
            if (isInvalidLatLng(latLng)) {
                latLng = null;
            }
        }
        return latLng;
    }

    public static void startLocationUpdates(Context context, DIDILocationUpdateOption.IntervalMode mode, DIDILocationListener listener) {
        DIDILocationManager locationManager = DIDILocationManager.hundredtwelvewuehcux(context);

        if (locationManager != null) {
            DIDILocationUpdateOption option = locationManager.hundredtwelvetfgizqxa();
            option.hundredtwelveefkcljju("mapRouter.sdk");
            option.hundredtwelvefsguq(mode);

            // Runs the same call as removeLocationListener on this listener before registering it
            // with the new option and interval mode.
            locationManager.hundredtwelvefnfmpxi(listener);
            locationManager.hundredtwelvebjicbza(listener, option);
        }
    }

    public static void recycleBackgroundBitmap(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getBackground();
        // The background is detached before its bitmap is recycled. The view must not be given
        // that bitmap again afterwards.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            imageView.setBackgroundDrawable(null);
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static BitmapDrawable getBitmapDrawable(ImageView imageView) {
        if (imageView == null) return null;
        Drawable drawable = imageView.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            return (BitmapDrawable) drawable;
        }
        return null;
    }

    public static LatLng toLatLng(DIDILocation location) {
        // Returns null for a null location, or when the boolean check in the condition is false;
        // no range check is done here.
        if (location == null || !location.hundredtwelveulfstd()) {
            return null;
        }
        return new LatLng(location.hundredtwelvelqnybivr(), location.hundredtwelvewuehcux());
    }

    public static void removeLocationListener(Context context, DIDILocationListener listener) {
        DIDILocationManager locationManager = DIDILocationManager.hundredtwelvewuehcux(context);

        if (locationManager != null) {
            locationManager.hundredtwelvefnfmpxi(listener);
        }
    }

    public static int getCardWidth(Context context, float scale) {
        // Example: a 1080 px screen at density 3 with scale 1.6 gives (1080 − 60) / 1.6 + 0.5 =
        // 638, then 638 + 168 = 806 px.
        return (int) ((NavUtils.getScreenWidth(context) -DisplayUtils.dip2px(context,20F)) / scale + 0.5F)+DisplayUtils.dip2px(context,56F);
    }

    public static float getScaleFactor(Context context) {
        // Long screens shrink the card less, so cards come out wider there.
        return NavUtils.isLongPhone(context) ? 1.4F : 1.6F;
    }

    public static float getScaleFactorCompact(Context context) {
        return NavUtils.isLongPhone(context) ? 1.2F : 1.4F;
    }

    public static LatLng getCurrentLatLng(Context context) {
        LatLng latLng ;
        // LocationConfig decides which source is read. The new path rejects stale fixes, and the
        // old path rejects fixes that fail toLatLng's check.
        if (LocationConfig.useNewLocation()) {
            latLng = getCurrentLocationNew(context);
        } else {
            latLng = getCurrentLocationOld(context);
        }
        return latLng;
    }

    public static LatLng getCurrentLocationOld(Context context) {
        DIDILocationManager locationManager = DIDILocationManager.hundredtwelvewuehcux(context);
        DIDILocation location = locationManager.hundredtwelveceqkykksf();
        HWLogReporter.logInfo(TAG, "getCurrentLocationOld location:" + location);
        return toLatLng(location);
    }

    public static LatLng getCurrentLocationNew(Context context) {
        LatLng latLng = null;
        DIDILocBusinessHelper helper = DIDILocBusinessHelper.hundredtwelvekybtpt();
        DIDILocation location = helper.hundredtwelvefsguq(0);
        if (location != null) {
            // The age is current wall time minus the location's timestamp, in milliseconds.
            // Example: a valid window of 30 s with an age of 45000 ms returns null and records
            // "false" in LocationCache. The coordinates are not range-checked on this path.
            long time = System.currentTimeMillis() - location.hundredtwelvepuaoz();
            if (time > LocationConfig.getLocationValidSeconds() * 1000) {
                HWLogReporter.logInfo(TAG, "getCurrentLocationNew location is not effect:" + location);
                LocationCache.recordEffect(location.hundredtwelveislkr(), "false");
            } else {
                LocationCache.recordEffect(location.hundredtwelveislkr(), "true");
                HWLogReporter.logInfo(TAG, "getCurrentLocationNew location is effect:" + location);
                latLng = new LatLng(location.hundredtwelvelqnybivr(), location.hundredtwelvewuehcux());
            }
        }
        return latLng;
    }

    public static void forceInvalidate(final View view) {
        if (view != null) {
            // A remote toggle controls everything here. When it is off, the view is only logged
            // and nothing is refreshed. When it is on, the delay comes from the toggle's integer
            // parameter, default 0.
            IToggle toggle = Apollo.hundredtwelvecyfeocvyw("gray_map_navi_fix_view_not_show");
            boolean isApolloOpen = toggle != null && toggle.hundredtwelveceqkykksf();
            long delayTimeInMills = 0L;
            if (isApolloOpen) {
                delayTimeInMills = toggle.hundredtwelvektvli().hundredtwelvekahbzuery("delayTimeInMills", 0).intValue();
            }
            HWLogReporter.logInfo(TAG, "forceInvalidate view=" + view + " isApolloOpen=" + isApolloOpen
                    + " delayTimeInMills=" + delayTimeInMills);
            if (isApolloOpen) {
                view.requestLayout();
                view.invalidate();
                if (delayTimeInMills > 0L) {
                    // 延迟后再刷新一次
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (view == null) {
                                HWLogReporter.logError(TAG, "forceInvalidate post delay VIEW IS NULL!!!");
                                return;
                            }
                            if (view.isAttachedToWindow()) {
                                view.requestLayout();
                                view.invalidate();
                            } else {
                                HWLogReporter.logError(TAG, "forceInvalidate post delay but view is not attached");
                            }
                        }
                    }, delayTimeInMills);
                }
            }
        } else {
            HWLogReporter.logError(TAG, "forceInvalidate BUT VIEW IS NULL!!!");
        }
    }

    public static boolean isValidLatLngNullable(LatLng latLng) {
        // isValidLatLng reads fields without a null check; this wrapper adds one.
        return latLng != null && isValidLatLng(latLng);
    }

    public static boolean isInvalidLatLng(LatLng latLng) {
        return latLng == null
                || !isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    public static boolean isValidLatLng(LatLng latLng) {
        // An exact comparison with 0: Double.compare treats -0.0 as different from 0, so (-0.0, 0)
        // passes here. isValidCoordinate uses an approximate test instead.
        return (Double.compare(latLng.latitude, 0) != 0
                || Double.compare(latLng.longitude, 0) != 0)
                && !(latLng.longitude > 180d)
                && !(latLng.latitude > 90d)
                && !(latLng.longitude < -180d)
                && !(latLng.latitude < -90d);
    }

    public static boolean isValidCoordinate(double lat, double lon) {
        // Rejects a point only when both parts are approximately zero per MathUtils.approxEquals,
        // or when either part is out of range; a point like (0, 120) is valid.
        return !(MathUtils.approxEquals(lat, 0.0d) && MathUtils.approxEquals(lon, 0.0d))
                && !(lon > 180d)
                && !(lat > 90d)
                && !(lon < -180d)
                && !(lat < -90d);
    }

    public static Bitmap captureView(View view) {
        // The bitmap has the view's current size, so the view must already be measured and laid
        // out. Bitmap.createBitmap throws on a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Drawable bgDrawable = view.getBackground();
        // A background drawable, or plain white when there is none, goes under the view's own
        // drawing.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    public static String[] buildArrivalTextDefault(int etaDuration) {
        return buildArrivalText("预计", etaDuration);
    }

    public static String[] buildArrivalText(String prefix, int etaDuration) {
        String arrivalTime = "";
        Calendar calendar = Calendar.getInstance();
        // Arrival is the current time plus etaDuration minutes, formatted HH:mm through the shared
        // static timeFormat.
        calendar.add(Calendar.MINUTE, etaDuration);
        arrivalTime = timeFormat.format(calendar.getTime());

        Calendar calendarNow = Calendar.getInstance();
        // The bound is 23:59:59 today. Later than that means tomorrow; later than 23:59:59
        // tomorrow means a weekday name is added instead. Example: at 22:00 with 180 minutes, the
        // arrival is 01:00 and the prefix gets "明天".
        calendarNow.set(Calendar.SECOND, 59);
        calendarNow.set(Calendar.MINUTE, 59);
        calendarNow.set(Calendar.HOUR_OF_DAY, 23);
        if (calendar.after(calendarNow)) {
            calendarNow.add(Calendar.DAY_OF_YEAR, 1);
            if (calendar.after(calendarNow)) {
                int weekday = calendar.get(Calendar.DAY_OF_WEEK);
                switch (weekday) {
                    case Calendar.SUNDAY:
                        prefix += "周日";
                        break;
                    case Calendar.MONDAY:
                        prefix += "周一";
                        break;
                    case Calendar.TUESDAY:
                        prefix += "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        prefix += "周三";
                        break;
                    case Calendar.THURSDAY:
                        prefix += "周四";
                        break;
                    case Calendar.FRIDAY:
                        prefix += "周五";
                        break;
                    case Calendar.SATURDAY:
                        prefix += "周六";
                        break;
                }
            } else {
                prefix += "明天";
            }
        }
        return new String[]{prefix, arrivalTime};
    }

    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String getTimeUnit(Context context, int time, boolean isDetail) {
        // Matches formatDurationValue: above 60 minutes, detail mode shows the remainder in
        // minutes and plain mode shows whole hours.
        if (time > 60) {
            if (isDetail) {
                return context != null ? context.getString(R.string.nav_common_minute) : MINUTE_UNIT;
            } else {
                return context != null ? context.getString(R.string.nav_common_hour) : HOUR_UNIT;

            }
        } else {
            return context != null ? context.getString(R.string.nav_common_minute) : MINUTE_UNIT;
        }
    }

    public static String getTimeUnitShort(Context context, int time, boolean isDetail) {
        if (time > 60) {
            if (isDetail) {
                // Differs from getTimeUnit only in the detail case, where the one-character minute
                // string is returned.
                return context != null ? context.getString(R.string.nav_common_minute_single) : MINUTE_SHORT_UNIT;
            } else {
                return context != null ? context.getString(R.string.nav_common_hour) : HOUR_UNIT;

            }
        } else {
            return context != null ? context.getString(R.string.nav_common_minute) : MINUTE_UNIT;
        }
    }

    public static String getDistanceUnit(int distance) {
        // Uses the same 1000 m threshold as formatDistance, so the unit matches the number
        // printed.
        if (distance < 1000) {
            return METER_UNIT;
        } else {
            return KILOMETER_UNIT;
        }
    }

    public static String formatDistance(int distance) {
        // Negative values and Integer.MAX_VALUE are shown as 0.
        if (distance < 0 || distance == Integer.MAX_VALUE) {
            distance = 0;
        }
        if (distance < 1000) {
            return String.valueOf(distance);
        } else {
            // Kilometres to one decimal, truncated. 12345 becomes 123 → "12.3"; 12050 becomes 120
            // → "12"; 123456 becomes 1234 → "123", because the decimal is dropped at 100 km and
            // above.
            int distanceDesK = distance / 100;
            int d0 = distanceDesK % 10;
            if (d0 == 0) {
                return distanceDesK / 10 + "";
            }
            int distanceDes = distanceDesK / 10;
            if (distanceDes >= 100) {
                return distanceDes + "";
            } else {
                return distanceDes + "." + d0;
            }
        }
    }

    public static String formatDurationHours(int duration) {
        int durationHour;
        // Above 120 minutes, 3 is added before converting to tenths of an hour, truncated. 150 →
        // 153 → 25 → "2.5"; 180 → 183 → 30 → "3". Values of 0 or below show "1", and 1 to 120 show
        // minutes, matching getUnitByMinutes.
        if (duration > 2 * 60) {
            duration += 3;
            durationHour = (int) (duration / 60f * 10);
            int d0 = durationHour % 10;
            if (d0 > 0) {
                return durationHour / 10 + "." + d0;
            }
            return durationHour / 10 + "";
        } else if (duration <= 0) {
            return 1 + "";
        }
        return duration + "";
    }

    public static String formatDurationValue(int duration, boolean isDetail) {
        // Example: 135 gives "15" in detail mode and "2" otherwise; a value below 1 gives "1".
        if (duration > 60) {
            if (isDetail) {
                return duration % 60 + "";
            } else {
                return duration / 60 + "";
            }
        } else if (duration < 1) {
            return 1 + "";
        } else {
            return duration + "";
        }
    }

    public static String getUnitByMinutes(int minute) {

        if (minute <= 2 * 60) {
            return MINUTE_UNIT;
        } else {
            return HOUR_UNIT;
        }
    }

    public static int dpToPxInt(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isDuplicateTick() {
        // Ticks use key 0, which a null view in isDuplicateViewTap uses too, so the two count as
        // the same source.
        return isDuplicateValue(0);
    }

    // 2s 节流
    public static boolean isThrottled2s() {
        long now = SystemClock.elapsedRealtime();
        // The timestamp moves only when the call passes, so the 2 s window counts from the last
        // accepted call. Because isDuplicateValue writes the same field, its calls also restart
        // this window.
        if (now - lastActionTime > 2000) { // 距离上次点击超过 2 秒
            lastActionTime = now;
            return false;
        } else {
            return true;
        }
    }
    public static long lastThrottle8sTime = 0;

    /**
     * 8 秒节流：
     * - 只有当距离上一次“通过”的时间大于 8 秒时，才返回 false（放行）
     * - 其他时间一律返回 true（节流）
     */
    public static boolean isThrottled8s() {
        long now = SystemClock.elapsedRealtime();
        // Uses its own timestamp starting at 0, so the first call passes unless the device has
        // been up less than 8 seconds.
        if (now - lastThrottle8sTime > 8000) {    // 大于 8 秒才算过
            lastThrottle8sTime = now;
            return false;                         // 允许执行
        } else {
            return true;                          // 被节流
        }
    }

    // 按View维度
    public static boolean isDuplicateViewTap(View v) {
        int value = v != null ? v.hashCode() : 0;
        return isDuplicateValue(value);
    }
    public static boolean isDuplicateValue(int value) {
        // Only a repeat of the same key within 1000 ms is a duplicate. A duplicate does not move
        // the timestamp, and a new key is accepted at once and becomes the tracked key.
        if (lastTickValue == value) {
            long now =SystemClock.elapsedRealtime();
            if (now - lastActionTime > 1000) { // 距离上次点击超过 1 秒
                lastActionTime = now;
                return false;
            } else {
                return true;
            }
        }
        lastTickValue = value;
        lastActionTime = SystemClock.elapsedRealtime();
        return false;
    }

    public static int getHighwayIconRes(boolean isFast, boolean entrance) {
        if (entrance) {
            // Picks one of four icons from the entrance/exit and fast/normal flags.
            if (isFast) {
                return R.drawable.nav_high_way_entrance_icon_fast;
            } else {
                return R.drawable.nav_high_way_entrance_icon;
            }
        } else {
            if (isFast) {
                return R.drawable.nav_high_way_exit_icon_fast;
            } else {
                return R.drawable.nav_high_way_exit_icon;
            }
        }
    }
    public static NavItem createNavStartItem() {
        // Builds a NavItem from fixed values that include the start sound's asset path.
        return new NavItem(0, " ", "navi/nav_start.wav","");
    }

    public static NavItem createNavItem(String naviText) {
        return new NavItem(naviText);
    }

    /**
     * 秒转分钟（四舍五入）
     * @param seconds 秒
     * @return 四舍五入后的分钟
     */
    public static int secondsToMinutes(long seconds) {
        // Negative input and exactly Integer.MAX_VALUE become 0.
        if (seconds < 0 || seconds == Integer.MAX_VALUE) {
            seconds = 0;
        }

        // Rounds half up: 89 s is 1 minute (remainder 29), and 90 s is 2 minutes (remainder 30).
        int minutes = (int) seconds / 60;
        long remainingSeconds = seconds % 60L;
        return remainingSeconds >= 30L ? minutes + 1 : minutes;
    }

    /**
     * 分钟时间处理
     * @param minutes 总分钟数
     * @return 整型数组，[0]小时数，[1]分钟数
     */
    public static int[] splitMinutes(int minutes) {
        int[] result = new int[2];

        // Non-positive input gives {0, 1}, so at least one minute shows; 135 gives {2, 15}.
        if (minutes <= 0) {
            result[0] = 0; // 小时
            result[1] = 1; // 返回1分钟
        } else {
            result[0] = minutes / 60; // 小时
            result[1] = minutes % 60; // 剩余分钟
        }

        return result;
    }

    public static long getCurrentTimeMicros() {
        long currentTimeMs = System.currentTimeMillis();
        // 小于 1E11 时乘以 1000
        if(currentTimeMs < 1E11) {
            currentTimeMs *= 1000L;
        }
        return currentTimeMs;
    }

    public static boolean isSameDay(long routeTime) {
        Date routeDate = new Date(routeTime);
        Date currentDate = new Date();
        // Compares calendar year, month and day of month in the default time zone using the Date
        // getters, so times are judged by local midnight.
        return routeDate.getYear() == currentDate.getYear() && routeDate.getMonth() == currentDate.getMonth() && routeDate.getDate() == currentDate.getDate();
    }

    public static String formatDateTime(Date date) {
        // A new formatter with a fixed locale is built on each call, giving text such as "20240105
        // 08:30:00" whatever the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA);
        return sdf.format(date);
    }
}
