/*
 * Holds the current driver's identity and region fields, filled from the tracker contexts by
 * update. Country and coordinate are written to shared preferences under a key derived from
 * driverId, and can be read back later. That lets the isCountrySame and isCoordinateSame checks
 * compare the live values with the last saved ones. update must run before any preference access,
 * because the keys depend on driverId.
 */
package app.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didichuxing.tracklib.Country;
import com.didichuxing.tracklib.ExtraTrackerContext;
import com.didichuxing.tracklib.GPSCoordinate;
import com.didichuxing.tracklib.ITrackerContext;

import app.tracking.support.Utils;
import app.tracking.support.CryptoUtils;
import codec.StringCodec;

/**
 * 司机信息
 */
public class DriverInfo {

    public String token = null;
    public String driverId = null;
    public String driverIdPrefix = "";
    public String country;
    public String coordinate;
    /**
     * Stays -1 until update supplies a value from the tracker context.
     */
    public int bizType = -1; //业务方车型
    public int dataSourceType; // 来源
    public String extraInfo; // kop 对于司机的额外信息

    public int getDataSourceType() {
        return dataSourceType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getCountry() {
        return country;
    }

    public boolean isCountrySame(Context context) {
        return TextUtils.equals(this.country, loadCountry(context));
    }

    /**
     * load country string from preferences
     */
    @Nullable
    public final String loadCountry(Context context) {
        // The key is the MD5 of driverId plus a constant suffix, so each driver has separate
        // entries. A null driverId is concatenated as the text "null". The value passes through
        // StringCodec, the reverse of the encoding saveToPrefs applies.
        String key = CryptoUtils.md5Text(driverId + TrackerConstants.SP_KEY_DRIVER_COUNTRY);
        return StringCodec.decode(Utils.getPreferences(context).getString(key, null));
    }

    public String getCoordinate() {
        return coordinate;
    }

    public boolean isCoordinateSame(Context context) {
        return TextUtils.equals(this.coordinate, loadCoordinate(context));
    }

    /**
     * load coordinate string from preferences
     */
    @Nullable
    public final String loadCoordinate(Context context) {
        String key = CryptoUtils.md5Text(driverId + TrackerConstants.SP_KEY_DRIVER_COORDINATE);
        return StringCodec.decode(Utils.getPreferences(context).getString(key, null));
    }


    public int getBizType() {
        return bizType;
    }

    public void saveToPrefs(Context context) {
        // Only non-empty fields are written, so an empty country or coordinate leaves the
        // previously saved value in place. apply makes the write asynchronous.
        SharedPreferences.Editor editor = Utils.editPreferences(context);
        //保存国家与坐标信息
        if (!TextUtils.isEmpty(country)) {
            editor.putString(CryptoUtils.md5Text(driverId + TrackerConstants.SP_KEY_DRIVER_COUNTRY),
                    StringCodec.encode(country));
        }
        if (!TextUtils.isEmpty(coordinate)) {
            editor.putString(CryptoUtils.md5Text(driverId + TrackerConstants.SP_KEY_DRIVER_COORDINATE),
                    StringCodec.encode(coordinate));
        }
        editor.apply();
    }

    public String getToken() {
        return token;
    }

    public String getFullDriverId() {
        // The prefix is only ever set in update, for the hitchhiking case, so other drivers get
        // the bare driverId.
        return TextUtils.isEmpty(driverIdPrefix) ? driverId : driverIdPrefix + driverId;
    }

    public void update(ITrackerContext trackerContext) {
        update(trackerContext, null);
    }

    public void update(ITrackerContext trackerContext, ExtraTrackerContext exContext) {
        if (trackerContext != null) {
            // Token, driverId, bizType and dataSourceType are overwritten even if they are null.
            // Country and coordinate are only replaced when the context provides them, so older
            // values survive a missing one.
            this.token = trackerContext.getToken();
            this.driverId = trackerContext.getDriverId();
            this.bizType = trackerContext.getBizType();
            this.dataSourceType = trackerContext.getDataSourceType();
            Country country = trackerContext.getCountry();
            if (country != null) {
                this.country = country.getCode();
            }
            GPSCoordinate gpsCoordinate = trackerContext.getGPSCoordinate();
            if (gpsCoordinate != null) {
                this.coordinate = gpsCoordinate.getType();
            }
            // Needs both the hitchhiking app source and BizType.HITCHHIKING (259). Nothing in
            // update clears driverIdPrefix, so once set it persists on this instance.
            if (trackerContext.getAppSource() == com.didichuxing.tracklib.AppSource.DIDI_HITCHHIKING
                    && bizType == TrackerConstants.BizType.HITCHHIKING) {
                driverIdPrefix = "C";
            }
        }

        // The extra context only contributes extraInfo. It is applied even when trackerContext is
        // null.
        if (exContext != null) {
            this.extraInfo = exContext.getExtraInfo();
        }
    }
}
