/*
 * Supplies the empty map back end, marked as a ServiceProvider for MapFactory: createMap ignores
 * useTextureView and returns a new EmptyMap for the given context, and getVendor reports
 * MapVendor.EMPTY_MAP.
 */
package app.belnelio;

import android.content.Context;

import com.didi.common.map.MapFactory;
import com.didi.common.map.MapVendor;
import com.didi.common.map.adapter.emptymapadapter.EmptyMap;

import t00.ServiceProvider;
import x.MapAdapter;

@ServiceProvider(MapFactory.class)
public class EmptyMapFactory implements com.didi.common.map.MapFactory {
    @Override
    public MapAdapter createMap(final Context context, final boolean useTextureView) {
        return new EmptyMap(context);
    }

    @Override
    public MapVendor getVendor() {
        return MapVendor.EMPTY_MAP;
    }

}
