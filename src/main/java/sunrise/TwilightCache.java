/*
 * Keeps one day's sunrise and sunset record in the HWSharedPreference store under ENCRYPTED_KEY,
 * as comma-joined fields passed through encode, and reads it back through decode for a matching
 * day. Each save overwrites the single entry, so only the latest record survives.
 */
package sunrise;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.didi.hawaii.basic.HWSharedPreference;
import com.didi.map.outer.model.LatLng;

public class TwilightCache {

    public static final String ENCRYPTED_KEY = "twilightTime_encrypt";

    static {
        // 清除旧的，明文的版本
        SharedPreferences sharedPreferences = HWSharedPreference.getSharePreference();
        if (sharedPreferences != null) {
            sharedPreferences.edit().remove("twilightTime").commit();
        }

    }

    public static boolean saveDayInfo(DayInfo dayInfo){
        if(dayInfo == null){
            return false;
        }
        SharedPreferences sp = HWSharedPreference.getSharePreference();
        if(sp != null){
            // Layout is day,sunrise,sunset,cityName, plus ,lat,lng only when a location exists;
            // loadDayInfo reads fields by these positions.
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append(dayInfo.day);
            sBuilder.append(",");
            sBuilder.append(dayInfo.sunrise);
            sBuilder.append(",");
            sBuilder.append(dayInfo.sunset);
            sBuilder.append(",");
            sBuilder.append(dayInfo.cityName);
            if(dayInfo.location != null){
                sBuilder.append(",");
                sBuilder.append(dayInfo.location.latitude);
                sBuilder.append(",");
                sBuilder.append(dayInfo.location.longitude);
            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(ENCRYPTED_KEY, encode(sBuilder.toString()));
            // commit writes synchronously, but its result is ignored, so true only means a
            // preference store was present.
            editor.commit();
            return true;
        }
        return false;
    }

    public static DayInfo loadDayInfo(String day){
        if(TextUtils.isEmpty(day)){
            return null;
        }
        SharedPreferences sp = HWSharedPreference.getSharePreference();
        if(sp == null){
            return null;
        }
        String twilightTime = sp.getString(ENCRYPTED_KEY, null);
        if(twilightTime == null){
            return null;
        }
        twilightTime = decode(twilightTime);
        // Field 3 (cityName) is not read, so the returned DayInfo carries an empty cityName.
        String[] days = twilightTime.split(",");

        //stored day valid and the same then sure there is some data stored
        String sDay = days[0];
        // Only a record for exactly the requested day is returned; any other stored day yields
        // null.
        if (sDay == null || !sDay.equals(day)) {
            return null;
        }
        double sunrise = 0.0;
        double sunset = 0.0;
        double lat = 0.0;
        double lng = 0.0;
        String cityName = "";
        try {
            sunrise = Double.valueOf(days[1]);
            sunset = Double.valueOf(days[2]);
            // A record saved without a location has only four fields, so this index throws and the
            // catch returns null.
            lat = Double.valueOf(days[4]);
            lng = Double.valueOf(days[5]);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
        LatLng latLng = new LatLng(lat, lng);
        return new DayInfo(sDay, sunrise, sunset, cityName, latLng);
    }

    public static String encode(String sTwilight) {

        if (TextUtils.isEmpty(sTwilight)) {
            return "";
        }

        // Bytes come from the platform default charset, and decode converts back the same way.
        byte[] bytes = sTwilight.getBytes();

        for (int i = 0; i < bytes.length; i++) {

            // Each byte moves up by one, wrapping 127 to -128 through the cast; e.g. a comma 0x2C
            // is stored as 0x2D, and decode subtracts one to restore it.
            bytes[i] = (byte) (bytes[i] + 1);
        }
        return new String(bytes);

    }

    public static String decode(String sEncode) {

        if (TextUtils.isEmpty(sEncode)) {
            return "";
        }

        byte[] bytes =  sEncode.getBytes();

        for (int i = 0; i < bytes.length; i++) {

            bytes[i] = (byte) (bytes[i] - 1);
        }
        return new String(bytes);
    }
}
