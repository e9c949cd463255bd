/*
 * Does the same scene-id keyed start and stop dispatch as BusinessDispatcher, but on a plain
 * instance that each caller creates. It leaves out the app-state update on stop and the conflict
 * report when several scenes are active. startScene reuses a stored presenter or builds one
 * through the factory, stores it and starts it. stopScene stops the presenter and removes it.
 */
package app.navi.router;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.BusinessData;

import java.lang.reflect.Modifier;
import java.util.HashMap;

import keep.MethodMatch;
import app.navi3.NaviLogger;
import presenter.BusinessPresenter;

/**
 * 基于MapRouter不同场景的业务分发器
 */
@MethodMatch(methodModifiers = Modifier.PUBLIC, methodReg = "\\w*")
public class MapRouterDispatcher {
    public static final String TAG = "MapRouterBusinessDispatcher";
    // 当前活跃的业务列表
    public HashMap<String, BusinessPresenter> presenters;

    public MapRouterDispatcher() {
        presenters = new HashMap<String, BusinessPresenter>(2);
        NaviLogger.logInfo(TAG, "MapRouterBusinessDispatcher: MapRouterBusinessDispatcher ()");
    }

    /**
     * 开始业务
     */
    public BusinessPresenter startScene(
            Context context
            , String sceneId
            , BusinessData data
            , BusinessPresenterFactory factory) {
        NaviLogger.logInfo(TAG, "MapRouterBusinessDispatcher: start ("
                + context + "," + sceneId + "," + data + "," + factory + ")");
        NaviLogger.logInfo(TAG, "start() sceneId :" + sceneId);
        //版本输出
        VersionInfo.logVersion();

        BusinessPresenter presenter = presenters.get(sceneId);

        if (presenter == null) {
            // 创建于读取
            presenter = factory.createPresenter(context, data);

            // A null presenter from the factory is returned without being stored, so the next call
            // for this id asks the factory again.
            if (presenter != null) {
                // 放入管理
                presenters.put(sceneId, presenter);
                presenter.start(data);
            }
        } else {
            // An existing presenter is started again with the new data instead of being rebuilt.
            presenter.start(data);
        }
        return presenter;
    }

    /**
     * 停止业务
     *
     * @param sceneId
     */
    public void stopScene(String sceneId) {
        NaviLogger.logInfo(TAG, "MapRouterBusinessDispatcher: stop (" + sceneId + ")");
        NaviLogger.logInfo(TAG, "stop() sceneId:" + sceneId);

        BusinessPresenter presenter = presenters.get(sceneId);
        if (presenter != null) {
            presenter.stop();
            // Removing the entry after stop lets the same id be started fresh later.
            presenters.remove(sceneId);
        } else {
            NaviLogger.logInfo(TAG, "stop() " + sceneId + " has stopped");
        }
    }
}
