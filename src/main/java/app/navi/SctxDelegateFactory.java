/*
 * Creates vendor-specific driver, passenger and proxy objects, each time reading the map's vendor
 * value, loading the matching adapter class and constructing it reflectively. Each method returns
 * null when the vendor has no branch, when construction throws an Exception, or when the object is
 * not of the expected type, so callers must treat null as no adapter. Only the passenger GOOGLE
 * branch consults BelriRelSelector, as NavigationDelegateFactory does; the driver and proxy
 * branches do not.
 */
package app.navi;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.navigation.adapter.didiadapter.DiDiSctxDriver;
import com.didi.common.navigation.adapter.didiadapter.DiDiSctxPassenger;
import com.didi.common.navigation.internal.navi.hundredtwelvekahbzuery_2;

import app.belrirel.BelriRelSelector;
import sctx.SctxDriverDelegate;
import sctx.SctxPassengerDelegate;

public class SctxDelegateFactory {

    /**
     * copyWriting is passed through as the third constructor argument, so both passenger adapters
     * are looked up with a (Context, Map, String) signature. Example: vendor AMAP skips the
     * selector and always builds DiDiSctxPassenger.
     */
    public static SctxPassengerDelegate createSctxPassenger(Context ctx, Map map, String copyWriting) {
        Object newInstance;
        MapVendor belriRel = map.f();
        try {
            switch (belriRel) {
                case GOOGLE:
                    if (BelriRelSelector.useDidiNavigation(ctx)) {
                        newInstance = Class.forName("com.didi.common.navigation.adapter.didiadapter.DiDiSctxPassenger").getConstructor(new Class[]{Context.class, Map.class, String.class}).newInstance(new Object[]{ctx, map, copyWriting});
                    } else {
                        newInstance = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleSctxPassenger").getConstructor(new Class[]{Context.class, Map.class, String.class}).newInstance(new Object[]{ctx, map, copyWriting});
                    }
                    if (newInstance instanceof SctxPassengerDelegate) {
                        return (SctxPassengerDelegate) newInstance;
                    }
                    return null;
                case AMAP:
                case DIDI:
                case TENCENT:
                    // The class literal avoids a name lookup, yet the constructor is still reached
                    // reflectively, so its failures end in the catch below like the by-name
                    // branches.
                    newInstance = DiDiSctxPassenger.class.getConstructor(new Class[]{Context.class, Map.class, String.class}).newInstance(new Object[]{ctx, map, copyWriting});
                    if (newInstance instanceof SctxPassengerDelegate) {
                        return (SctxPassengerDelegate) newInstance;
                    }
                    return null;
                default:
                    return null;
            }
        } catch (Exception e) {
            // The failure surfaces only as the null return.
            return null;
        }
    }

    /**
     * Only GOOGLE, TENCENT and DIDI have driver adapters; AMAP and DMAP_ONLY fall to default and
     * return null, which NavigationDelegate then stores as its delegate.
     */
    public static SctxDriverDelegate createSctxDriver(Context ctx, Map map) {
        Object newInstance;
        MapVendor belriRel = map.f();
        // Errors such as ExceptionInInitializerError from Class.forName are not Exceptions, so
        // they pass the catch below and reach the caller.
        try {
            switch (belriRel) {
                case GOOGLE:
                    // No selector check here: the GOOGLE vendor always gets the googleadapter
                    // driver class, whatever BelriRelSelector would choose for the passenger.
                    newInstance = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleSctxDriver").getConstructor(new Class[]{Context.class, Map.class}).newInstance(new Object[]{ctx, map});
                    if (newInstance instanceof SctxDriverDelegate) {
                        return (SctxDriverDelegate) newInstance;
                    }
                    return null;
                case TENCENT:
                    newInstance = Class.forName("com.didi.common.navigation.adapter.tencentadapter.TencentSctxDriver").getConstructor(new Class[]{Context.class, Map.class}).newInstance(new Object[]{ctx, map});
                    if (newInstance instanceof SctxDriverDelegate) {
                        return (SctxDriverDelegate) newInstance;
                    }
                    return null;
                case DIDI:
                    newInstance = DiDiSctxDriver.class.getConstructor(new Class[]{Context.class, Map.class}).newInstance(new Object[]{ctx, map});
                    if (newInstance instanceof SctxDriverDelegate) {
                        return (SctxDriverDelegate) newInstance;
                    }
                    return null;
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Needs no Context and uses the map only to read the vendor, so the proxies are built with
     * Class.newInstance through a public no-argument constructor; Class.newInstance can rethrow a
     * constructor's checked exception unwrapped, which catch (Exception) still catches.
     */
    public static hundredtwelvekahbzuery_2 createSameRouteProxy(Map map) {
        Object newInstance;
        MapVendor belriRel = map.f();
        try {
            switch (belriRel) {
                case TENCENT:
                    newInstance = Class.forName("com.didi.common.navigation.adapter.tencentadapter.TencentSameRouteProxy").newInstance();
                    if (newInstance instanceof hundredtwelvekahbzuery_2) {
                        return (hundredtwelvekahbzuery_2) newInstance;
                    }
                    return null;
                case DIDI:
                    newInstance = Class.forName("com.didi.common.navigation.adapter.didiadapter.DidiSameRouteProxy").newInstance();
                    if (newInstance instanceof hundredtwelvekahbzuery_2) {
                        return (hundredtwelvekahbzuery_2) newInstance;
                    }
                    return null;
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
