/*
 * Abstracts one navigation implementation: each method builds one component (map provider, session
 * for a route, view, service or config), and NavFactoryRegistry picks which factory is asked.
 */
package app.navigation;

import android.content.Context;

import app.navigation2.NavSession;

import navi.route.NaviService;
import navi.route.NaviView;

import navigation.MapProvider;
import navigation.NavConfig;
import navigation.NavRoute;

/**
 * 导航工厂
 *
 */
public interface NavFactory {

    MapProvider createMapProvider(Context context);

    NavSession createNavSession(NavRoute route);

    NaviView createNaviView(Context context);

    NaviService createNavBundle(Context context);

    NavConfig createNavConfig(Context context);
}
