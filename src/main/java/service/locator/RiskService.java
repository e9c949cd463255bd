/*
 * Marked service that supplies a heat navigation entrance and builds navigation entrances from a
 * context.
 */
package service.locator;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance;
import com.didichuxing.map.maprouter.sdk.base.NavEntrances;

import marker.ApiMarker;

@ApiMarker
public interface RiskService {

    IHeatNavEntrance getHeatNavEntrance();

    NavEntrances.Entrance createEntrance(Context context);

}
