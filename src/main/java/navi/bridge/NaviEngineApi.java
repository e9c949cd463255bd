package navi.bridge;

import androidx.annotation.NonNull;

import com.didi.hawiinav.core.engine.car.EngineConfig;
import com.didi.hawiinav.core.engine.car.RouteCallback;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import java.util.List;

import navigation.guide.Route;
import app.navi2.CarStateListener;
import app.navi2.NaviEngine;
import navigation.LocationInfo;
import navigation.LocationSource;
import navlistener.NaviFlag;
import traffic.TrafficInfo;

/**
 * 导航引擎接口
 */
public interface NaviEngineApi {

    /**
     * Navigation engine operations; NaviBridge exposes the same set of calls and sends them to
     * LinkUpdater.
     */
    void startNavi(Route route);

    int getStatusAt(long time) ;

    /**
     * carLocInfos is a raw byte payload; the name in from labels its source.
     */
    void feedData(String from, byte[] carLocInfos, long time);


    void SwitchToRoadType(int newType, int oldType) ;

    void setNaviContext(String context) ;

    Route getCurrentRoute();

    String getNaviContext();

    int getRecentlyPassedIndex();

    int matchRoute(Route route) ;

    void setEventListener(LocationSource source) ;

    void setRouteCallback(RouteCallback callBack);

    void resumeNavi() ;

    void resetNavi() ;

    void setCurrentRoute(Route route) ;

    void setBackgroundMode(boolean background) ;

    /**
     * NaviBridge passes its isOffline argument in as progressVisi1ble.
     */
    boolean updateRoute(Route route, boolean progressVisi1ble, int nRdType);

    /**
     * 设置一些额外的数据
     */
    void setExtraData(int flag, Object value) ;

    boolean isNaviStarted() ;

    void setConfig(EngineConfig config);

    void setNaviListener(@NonNull NaviFlag listener) ;

    List<ReasonForUnreasonableRouteIconParam> getIconParams(String param);

    void onLocationChanged(LocationInfo location, int status, String naviInfo) ;

    void setRouteData(Route route);

    void setCrossingEnlargePictureEnable(boolean bEnabled) ;

    void setNeedIncreasePlayPriority(boolean need) ;

    void setPassPointNavMode(int nav) ;

    void stopNavi();

    /**
     * Calls that read engine state (this one, getStatusAt, getLocationAt) return defaults through
     * NaviBridge when no engine has been created yet.
     */
    NaviEngine getNaviData();

    TrafficInfo getLocationAt(long timeStamp) ;

    void setRouteListener(CarStateListener routeListener) ;
}
