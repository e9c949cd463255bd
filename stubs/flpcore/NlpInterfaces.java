// Stand-in for the fused-location core (flpcore): how it asks for network locations.
package flpcore;

import android.location.Location;

import com.didi.flp.data_structure.NetLocation;

import java.util.List;

public class NlpInterfaces {
    public interface NlpResultCallback {
        void onSuccess(long timestamp, List<NetLocation> locations);
        void onFailed(int code);
    }

    public interface NlpModel {
        void onNlpRequest(long timestamp, Location location);
        void setResultCallback(NlpResultCallback callback);
    }
}
