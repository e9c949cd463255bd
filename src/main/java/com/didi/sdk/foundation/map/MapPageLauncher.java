package com.didi.sdk.foundation.map;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.MapData;
import com.didi.sdk.business.api.MapServiceProvider;

/**
 * Opens the map page (MapPageActivity) for a result and reads the place it returns.
 */
public final class MapPageLauncher {

    public static final String EXTRA_ADDRESS = "map_initial_address";
    public static final String EXTRA_LAT = "map_initial_lat";
    public static final String EXTRA_LNG = "map_initial_lng";
    public static final String EXTRA_UID = "map_uid";
    public static final String EXTRA_SHOW_SS = "map_show_ss";
    public static final String EXTRA_FOLLOW_DRIVER = "map_follow_driver";

    public static final String RESULT_LAT = "poi_lat";
    public static final String RESULT_LNG = "poi_lng";
    public static final String RESULT_NAME = "poi_name";
    public static final String RESULT_POI_ID = "poi_id";

    private MapPageLauncher() {
    }

    static Intent intent(Context context, String address, MapData.Coordinate location, String uid,
                         boolean showSSFlag, MapServiceProvider.MapFollowDriver followDriver) {
        Intent intent = new Intent(context, MapPageActivity.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        if (location != null) {
            intent.putExtra(EXTRA_LAT, location.latitude);
            intent.putExtra(EXTRA_LNG, location.longitude);
        }
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_SHOW_SS, showSSFlag);
        intent.putExtra(EXTRA_FOLLOW_DRIVER, followDriver != null);
        return intent;
    }

    public static void startWithAddress(Fragment fragment, String address, int requestId) {
        fragment.startActivityForResult(intent(fragment.requireContext(), address, null, null, false, null), requestId);
    }

    public static void startFromActivity(FragmentActivity activity, String address, int requestId,
                                         MapData.Coordinate location, String uid, boolean showSSFlag,
                                         MapServiceProvider.MapFollowDriver followDriver) {
        activity.startActivityForResult(intent(activity, address, location, uid, showSSFlag, followDriver), requestId);
    }

    public static void startFromFragment(Fragment fragment, String address, int requestId,
                                         MapData.Coordinate location, String uid, boolean showSSFlag,
                                         MapServiceProvider.MapFollowDriver followDriver) {
        fragment.startActivityForResult(intent(fragment.requireContext(), address, location, uid, showSSFlag, followDriver), requestId);
    }

    public static void startDefault(Fragment fragment, int requestId) {
        startWithAddress(fragment, null, requestId);
    }

    /** The place the map page returned, or null when it returned none. */
    public static MapServiceProvider.Poi parsePoi(Intent data) {
        if (data == null || !data.hasExtra(RESULT_LAT) || !data.hasExtra(RESULT_LNG)) {
            return null;
        }
        return new MapServiceProvider.Poi(data.getDoubleExtra(RESULT_LAT, 0), data.getDoubleExtra(RESULT_LNG, 0),
                data.getStringExtra(RESULT_NAME), data.getStringExtra(RESULT_POI_ID));
    }

    /** The result intent for a chosen place. */
    public static Intent resultOf(MapServiceProvider.Poi poi) {
        Intent data = new Intent();
        data.putExtra(RESULT_LAT, poi.latitude);
        data.putExtra(RESULT_LNG, poi.longitude);
        data.putExtra(RESULT_NAME, poi.name);
        data.putExtra(RESULT_POI_ID, poi.poiId);
        return data;
    }
}
