// Stand-in for the POI SDK's map host (es.MapHost): the page that owns a map.
package es;

import android.content.Context;

import com.didi.common.map.Map;

public interface MapHost {
    Context getContext();

    Map getMap();
}
