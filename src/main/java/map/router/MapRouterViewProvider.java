/*
 * Registers itself as the RiskService implementation through the ServiceProvider annotation and
 * builds a MapRouterView on the given Context as the map router entrance.
 */
package map.router;

import android.content.Context;

import com.didi.nav.sdk.MapRouterView;
import com.didichuxing.map.maprouter.sdk.base.IHeatNavEntrance;
import com.didichuxing.map.maprouter.sdk.base.MapRouterContract;

import service.locator.RiskService;
import spi.ServiceProvider;

@ServiceProvider(RiskService.class)
public class MapRouterViewProvider implements RiskService {
    @Override
    public MapRouterContract.IMapRouterView createEntrance(Context context) {
        return new MapRouterView(context);
    }

    /**
     * No heat navigation entrance is supplied, so callers always receive null.
     */
    @Override
    public IHeatNavEntrance getHeatNavEntrance() {
        return null;
    }
}
