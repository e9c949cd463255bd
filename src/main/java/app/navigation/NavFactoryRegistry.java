/*
 * Keeps a static map from version number to NavFactory and hands out navigation components from
 * it. Each lookup first tries to load two classes by name and then picks a factory. Most getters
 * use the shared current version in CoordConverter.navVersion, while getMapProvider prefers
 * version 2. Getters return null when nothing is registered.
 */
package app.navigation;

import android.content.Context;

import app.navigation2.CoordConverter;
import app.navigation2.NavSession;

import navi.route.NaviService;
import navi.route.NaviView;

import navigation.MapProvider;
import navigation.NavConfig;
import navigation.NavRoute;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 导航注册表
 *
 */

public class NavFactoryRegistry {
    /**
     * Shared by all callers; register replaces any factory already stored under the same version,
     * and the capacity of 2 only sizes the table.
     */
    public static final Map<Integer, NavFactory> factories = new HashMap<>(2);

    public static NaviView getNavInstance(Context context) {
        NavFactory navFactory = getActiveFactory();
        return navFactory != null ? navFactory.createNaviView(context) : null;
    }

    public static NavSession getNavSession(NavRoute routes) {
        NavFactory navFactory = getActiveFactory();
        return navFactory != null ? navFactory.createNavSession(routes) : null;
    }

    public static NavConfig getNavConfig(Context context) {
        NavFactory navFactory = getActiveFactory();
        return navFactory != null ? navFactory.createNavConfig(context) : null;
    }

    public static NaviService getNavBundle(Context context) {
        NavFactory navFactory = getActiveFactory();
        return navFactory != null ? navFactory.createNavBundle(context) : null;
    }

    /**
     * Unlike the other getters, uses the version-2-first choice and leaves
     * CoordConverter.navVersion unchanged.
     */
    public static MapProvider getMapProvider(Context context) {
        NavFactory navFactory = getDefaultFactory();
        return navFactory != null ? navFactory.createMapProvider(context) : null;
    }

    public static void loadNavClasses() {
        tryLoadClass("com.didi.hawiinav.outer.navigation.NavigationWrapper_V2");
        tryLoadClass("com.didi.hawiinav.outer.navigation.NaviWrapper");
    }

    public static void tryLoadClass(String className) {
        try {
            // Class.forName initializes the class, so its static code runs before the factory map
            // is read; a failure to load is printed and ignored.
            Class.forName(className);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 优先取版本2的工厂，否则取第一个已注册的工厂
    public static NavFactory getDefaultFactory() {
        loadNavClasses();
        NavFactory navFactory = factories.get(2);
        if (navFactory == null) {
            Set<Map.Entry<Integer, NavFactory>> set = factories.entrySet();
            Iterator<Map.Entry<Integer, NavFactory>> iterator = set.iterator();
            // An empty map means nothing has registered, so callers get null.
            if (set.size() == 0 || iterator == null) {
                return null;
            }
            // Takes whichever entry the HashMap iterator yields first.
            navFactory = iterator.next().getValue();
        }
        return navFactory;
    }


    // 按当前导航版本取工厂，未注册时取第一个并更新当前版本
    public static NavFactory getActiveFactory() {
        loadNavClasses();
        NavFactory navFactory = factories.get(CoordConverter.navVersion);
        if (navFactory == null) {
            Set<Map.Entry<Integer, NavFactory>> set = factories.entrySet();
            Iterator<Map.Entry<Integer, NavFactory>> iterator = set.iterator();
            if (set.size() == 0 || iterator == null) {
                return null;
            }
            Map.Entry<Integer, NavFactory> entry = iterator.next();
            // Writing the chosen key back makes later calls find it directly; e.g. navVersion 3
            // with only version 2 registered returns factory 2 and sets navVersion to 2.
            CoordConverter.navVersion = entry.getKey();
            navFactory = entry.getValue();
        }
        return navFactory;
    }

    public static void register(int ver, NavFactory factory) {
        factories.put(ver, factory);
    }

}
