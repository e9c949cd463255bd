package com.didi.sdk.foundation.map;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.business.api.MapServiceProvider;

import ds.LocationMarker;

/**
 * The map page: centred on the given place (else the driver's last fix), with the driver's
 * location marker; Confirm returns the place shown.
 */
public class MapPageActivity extends FragmentActivity {

    public static final double DEFAULT_ZOOM = 16;

    public Map map;
    public LocationMarker locationMarker;
    public LatLng center;
    public String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_page);
        address = getIntent().getStringExtra(MapPageLauncher.EXTRA_ADDRESS);
        LatLng driver = new LatLng(LocationProvider.getInstance().getLat(), LocationProvider.getInstance().getLng());
        center = getIntent().hasExtra(MapPageLauncher.EXTRA_LAT)
                ? new LatLng(getIntent().getDoubleExtra(MapPageLauncher.EXTRA_LAT, 0),
                getIntent().getDoubleExtra(MapPageLauncher.EXTRA_LNG, 0))
                : driver;

        map = new Map(this, MapVendor.DIDI);
        map.moveCamera(new CameraPosition(center, DEFAULT_ZOOM));
        locationMarker = new LocationMarker(this, map);
        locationMarker.updateLocation(driver, 0f);

        ((TextView) findViewById(R.id.map_address)).setText(address);
        findViewById(R.id.map_confirm).setOnClickListener(v -> {
            setResult(RESULT_OK, MapPageLauncher.resultOf(
                    new MapServiceProvider.Poi(center.latitude, center.longitude, address, null)));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        if (locationMarker != null) {
            locationMarker.removeMarkers();
        }
        super.onDestroy();
    }
}
