// Stand-in for the fused-location core (flpcore): receiver of its results.
package flpcore;

import android.location.Location;

import com.didi.flp.data_structure.FLPLocation;
import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

public interface FLPLocationListener {
    void onDLocation(DLocation location);
    void onStatusChanged(int status);
    void onFlpLocation(FLPLocation location);
    void onLocationChanged(Location location);
}
