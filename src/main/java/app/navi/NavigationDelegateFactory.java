/*
 * Builds the navigation object, typed as hundredtwelveceqkykksf_2, by loading an adapter class by
 * name and calling its constructor reflectively, picking the class from the map's vendor value.
 * create chooses among three adapter names and, when a reflective step throws, falls back to
 * EmptyNavigation; createByVendor adds one more test on the GOOGLE branch and returns null on
 * failure instead. instantiate and instantiateWithMap are the helpers createByVendor uses for
 * one-argument and two-argument constructors. An object that does not implement the interface
 * gives null rather than a ClassCastException.
 */
package app.navi;

import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.hundredtwelveefkcljju_2;
import com.didi.common.navigation.adapter.emptyadapter.EmptyNavigation;
import com.didi.common.navigation.internal.navi.hundredtwelveceqkykksf_2;

import java.lang.reflect.InvocationTargetException;

import app.belrirel.BelriRelSelector;

public class NavigationDelegateFactory {
    /**
     * Held as strings, so a missing adapter shows up as ClassNotFoundException inside the callers'
     * try blocks, where it is caught.
     */
    private static final String DIDI_ADAPTER_CLASS_NAME = "com.didi.common.navigation.adapter.didiadapter.DiDiNavigationNewApi";
    private static final String DIDI_GOOGLE_CLASS_NAME = "com.didi.common.navigation.adapter.didiadapter.DiDiNavigation";

    public static hundredtwelveceqkykksf_2 create(Context ctx, Map map) {
        Object newInstance;
        // Read outside the try block, so a null map throws NullPointerException to the caller; a
        // null vendor value instead fails at the switch, inside the try, and takes the
        // EmptyNavigation fallback.
        MapVendor belriRel = map.f();
        try {
            switch (belriRel) {
                case GOOGLE:
                    // BelriRelSelector decides which of two adapters serves the GOOGLE vendor;
                    // both need a public (Context, Map) constructor, since getConstructor finds
                    // only public ones.
                    if (BelriRelSelector.useDidiNavigation(ctx)) {
                        newInstance = Class.forName(DIDI_GOOGLE_CLASS_NAME).getConstructor(new Class[]{Context.class, Map.class}).newInstance(new Object[]{ctx, map});
                    } else {
                        newInstance = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleNavigation").getConstructor(new Class[]{Context.class, Map.class}).newInstance(new Object[]{ctx, map});
                    }
                    // If the instance is not of the interface type, break leads to return null;
                    // the EmptyNavigation fallback runs only when an exception is thrown.
                    if (newInstance instanceof hundredtwelveceqkykksf_2) {
                        return (hundredtwelveceqkykksf_2) newInstance;
                    }
                    break;
                // Four vendor values share one adapter class; values not listed reach default and
                // end with null, not with the fallback.
                case TENCENT:
                case AMAP:
                case DIDI:
                case DMAP_ONLY:
                    newInstance = Class.forName(DIDI_ADAPTER_CLASS_NAME).getConstructor(new Class[]{Context.class, Map.class}).newInstance(new Object[]{ctx, map});
                    if (newInstance instanceof hundredtwelveceqkykksf_2) {
                        return (hundredtwelveceqkykksf_2) newInstance;
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // The adapter could not be created, fall back to the empty navigation
            try {
                // EmptyNavigation is a class literal, so no name lookup can fail here; only the
                // constructor call can throw.
                newInstance = EmptyNavigation.class.getConstructor(new Class[]{Context.class, Map.class}).newInstance(new Object[]{ctx, map});
                if (newInstance instanceof hundredtwelveceqkykksf_2) {
                    return (hundredtwelveceqkykksf_2) newInstance;
                }
            } catch (Exception e1) {
                new StringBuilder("NavigationDelegateFactory.create() exception2").append(e);
            }
        }
        return null;
    }

    @Nullable
    public static hundredtwelveceqkykksf_2 instantiate(Context ctx, Class clz) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        // Looks up a public constructor taking only a Context; reflective failures propagate to
        // the caller, and an object of the wrong type gives null.
        Object obj = clz.getConstructor(new Class[]{Context.class}).newInstance(new Object[]{ctx});
        if (obj instanceof hundredtwelveceqkykksf_2) {
            return (hundredtwelveceqkykksf_2) obj;
        }
        return null;
    }

    @Nullable
    public static hundredtwelveceqkykksf_2 instantiateWithMap(Context ctx, Map map, Class clz) throws NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Object obj = clz.getConstructor(new Class[]{Context.class, Map.class}).newInstance(new Object[]{ctx, map});
        if (obj instanceof hundredtwelveceqkykksf_2) {
            return (hundredtwelveceqkykksf_2) obj;
        }
        return null;
    }

    /**
     * Unlike create, every failure here returns null, and the non-GOOGLE adapter is built through
     * the one-argument constructor, so the map is not passed to it. AMAP, which create handles,
     * reaches default here and returns null.
     */
    public static hundredtwelveceqkykksf_2 createByVendor(Context ctx, Map map) {
        Class navigationClass;
        MapVendor belriRel = map.f();
        try {
            switch (belriRel) {
                case GOOGLE:
                    if (BelriRelSelector.useDidiNavigation(ctx)) {
                        navigationClass = Class.forName(DIDI_GOOGLE_CLASS_NAME);
                    } else if (hundredtwelveefkcljju_2.hundredtwelveraynu(ctx, MapVendor.GOOGLE) != 0) {
                        navigationClass = EmptyNavigation.class;
                    } else {
                        navigationClass = Class.forName("com.didi.common.navigation.adapter.googleadapter.GoogleNavigation");
                    }
                    return instantiateWithMap(ctx, map, navigationClass);
                case TENCENT:
                case DIDI:
                case DMAP_ONLY:
                    return instantiate(ctx, Class.forName(DIDI_ADAPTER_CLASS_NAME));
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
