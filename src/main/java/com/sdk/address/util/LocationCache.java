/*
 * Static helpers for address and POI screens: they map entrance types to page ids, convert between
 * RpcCity and RpcPoiBaseInfo, scan city and point-pair lists, show or hide the soft keyboard,
 * convert dp and px, classify connection errors and throttle clicks. toPoiBaseInfo runs city names
 * through trimCityName, so a trip to RpcCity and back can shorten a name. The only shared state is
 * lastClickTime, used by isRepeatClick.
 */
package com.sdk.address.util;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.peltelin.driver.util.SystemInfoUtil;
import com.sdk.address.R;
import com.sdk.address.fastframe.FastFrameListUtils;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.WayPointDataPair;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public class LocationCache {

  /**
   * Elapsed-realtime millis of the last click accepted by isRepeatClick; starts at 0.
   */
  public static long lastClickTime;

  public static String resolveEntrancePage(PoiSelectParam param){
    String entrancePageId = param.confirmEntrancePage;
    // Types 1 to 4 override with fixed page ids; any other value keeps param.confirmEntrancePage.
    // SelectTypeHolder.resolveEntrancePage uses the same mapping.
    if (param.entranceDepartureConfirmPageType == 1) {
      entrancePageId = "startdestination";
    } else if (param.entranceDepartureConfirmPageType == 2) {
      entrancePageId = "checkpage";
    } else if (param.entranceDepartureConfirmPageType == 3) {
      entrancePageId = "orderblock";
    } else if (param.entranceDepartureConfirmPageType == 4) {
      entrancePageId = "airportpage";
    }

    return entrancePageId;
  }

  public static boolean isScreenOn(Context context) {
    PowerManager powerManager =
        (PowerManager) SystemInfoUtil.getSystemService(context, Context.POWER_SERVICE);
    logDebug("ScreenState", "powerManager.isScreenOn()==" + powerManager.isScreenOn());
    return powerManager.isScreenOn();
  }

  public static String trimCityName(Context context, CharSequence cityName) {
    if (TextUtils.isEmpty(cityName)) {
      return "";
    }

    // Only the last character is compared to the poi_one_address_city string. It is removed only
    // when the name has more than two characters, so a two-character name ending with it is kept
    // whole.
    CharSequence lastCharacter = cityName.subSequence(cityName.length() - 1, cityName.length());
    boolean hasEndedWithCity = context.getResources().getString(R.string.poi_one_address_city)
        .equals(lastCharacter);
    if (hasEndedWithCity) {
      boolean twoCharsAtLeast = cityName.length() > 2;
      if (twoCharsAtLeast) {
        return cityName.subSequence(0, cityName.length() - 1).toString();
      }
    }
    return cityName.toString();
  }

  public static String joinWayPointPairs(ArrayList<WayPointDataPair> list) {
    String logMessage = "";
    if (!FastFrameListUtils.isListEmpty(list)) {
      for (WayPointDataPair pair : list) {
        if (pair != null) {
          // Each non-null pair is wrapped in eight dashes on both sides: pairs A and B give
          // "--------A----------------B--------", and no pairs give "".
          logMessage += "--------" + pair.toString() + "--------";
        }
      }
    }

    return logMessage;
  }

  public static boolean hasCityMissingGroup(ArrayList<RpcCity> cities) {
    if (FastFrameListUtils.isListEmpty(cities)) return false;

    boolean hasCityMissingGroup = false;
    for (RpcCity city : cities) {
      // Returns true at the first city whose group is null or empty; when isListEmpty reports the
      // list empty, the result is false.
      if (TextUtils.isEmpty(city.group)) {
        hasCityMissingGroup = true;
        break;
      }
    }

    return hasCityMissingGroup;
  }

  public static PoiSelectPointPair findFirstValidPair(ArrayList<PoiSelectPointPair> list) {
    PoiSelectPointPair retPair = null;
    // Picks the first non-null pair with addressType 1 and a non-null rpcPoi, or returns null if
    // there is none; the list itself must not be null.
    for (int index = 0; index < list.size(); index++) {
      PoiSelectPointPair pair = list.get(index);
      if (pair != null && pair.addressType == 1 && pair.rpcPoi != null) {
        retPair = pair;
        break;
      }
    }

    return retPair;
  }

  public static boolean hasSecondValidPair(ArrayList<PoiSelectPointPair> list) {
    boolean hasSecondValidPair = false;
    // Same scan as findFirstValidPair, but it only reports whether a pair with addressType 2 and a
    // non-null rpcPoi exists.
    for (int index = 0; index < list.size(); index++) {
      PoiSelectPointPair pair = list.get(index);
      if (pair != null && pair.addressType == 2 && pair.rpcPoi != null) {
        hasSecondValidPair = true;
        break;
      }
    }

    return hasSecondValidPair;
  }

  public static boolean isSameCity(RpcCity city1, RpcCity city2) {
    // Two nulls count as the same city and a single null as different; otherwise both cityId and
    // name, ignoring case, must match.
    if (city1 == null || city2 == null) {
      return (city1 == null) && (city2 == null);
    }
    return (city1.cityId == city2.cityId) && (city1.name.equalsIgnoreCase(city2.name));
  }

  public static RpcCity toRpcCity(RpcPoiBaseInfo poiBaseInfo) {
    // Returns null unless the info has a non-empty city name and a non-zero city id; the cast
    // narrows the coordinates to float.
    if (TextUtils.isEmpty(poiBaseInfo.city_name) || poiBaseInfo.city_id == 0) {
      return null;
    }
    RpcCity city = new RpcCity();
    city.cityId = poiBaseInfo.city_id;
    city.name = poiBaseInfo.city_name;
    city.lat = (float) poiBaseInfo.lat;
    city.lng = (float) poiBaseInfo.lng;
    return city;
  }

  public static RpcPoiBaseInfo toPoiBaseInfo(RpcCity city, Context context) {
    RpcPoiBaseInfo poiBaseInfo = null;

    if (city != null) {
      poiBaseInfo = new RpcPoiBaseInfo();

      // The name is trimmed, so it can differ from city.name; a null city gives null.
      poiBaseInfo.city_name = LocationCache.trimCityName(context, city.name);
      poiBaseInfo.city_id = city.cityId;
      poiBaseInfo.lat = city.lat;
      poiBaseInfo.lng = city.lng;
    }

    return poiBaseInfo;
  }

  public static void showKeyboard(Context context, EditText editText) {
    if (context == null || editText == null) {
      return;
    }

    // Focus is requested before asking for the soft input, since showSoftInput acts on the focused
    // view.
    editText.setCursorVisible(true);
    editText.requestFocus();

    InputMethodManager inputManager =
        (InputMethodManager) SystemInfoUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(editText, 0);
  }

  // 隐藏虚拟键盘
  public static void showKeyboardHide(Context context, View editText) {

    if (context == null || editText == null) {
      return;
    }

    InputMethodManager imm =
        (InputMethodManager) SystemInfoUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

  }

  public static void logDebug(String from, String logContent) {
  }

  public static boolean isConnectionError(Throwable e) {
    if (e == null) {
      return false;
    }

    // Checks the throwable's own type, subclasses included, and not its cause;
    // NetworkErrorUtils.isNetworkErrorCause looks at the cause instead.
    return e instanceof ConnectException || e instanceof SocketTimeoutException
        || e instanceof UnknownHostException;
  }

  public static int dpToPx(Context content, float dipValue) {
    final float scale = content.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
    // + 0.5 = 28px.
    return (int) (dipValue * scale + 0.5f);
  }

  public static int pxToDp(Context content, float pxValue) {
    final float scale = content.getResources().getDisplayMetrics().density;
    // Truncates instead of rounding: 28px at density 2.75 is 10.18, giving 10dp.
    return (int) (pxValue / scale);
  }

  /**
   * 判断是否是大屏手机
   */
  public static boolean isLargeScreen(Context context) {
    if (context == null) {
      return false;
    }
    WindowManager wm = (WindowManager) SystemInfoUtil.getSystemService(context, Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(dm);
    // Both bounds are strict and in pixels: a 1080 by 1920 display qualifies, a 750-wide one does
    // not.
    return dm.heightPixels > 1000 && dm.widthPixels > 750;
  }

  public static boolean isRepeatClick() {
    long clickInterval = 1000;
    long etime = SystemClock.elapsedRealtime();
    // Accepts a click only when more than 1000 ms have passed since the last accepted one, and
    // rejected clicks do not move lastClickTime. Example: after a click accepted at 5000, a click
    // at 6000 is still a repeat and one at 6001 is accepted.
    if ((etime - lastClickTime) > clickInterval) {
      lastClickTime = etime;
      return false;
    }
    return true;
  }
}
