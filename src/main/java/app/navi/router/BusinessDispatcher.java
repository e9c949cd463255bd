/*
 * Keeps one BusinessPresenter per scene id in a map on a single shared instance, and routes start
 * and stop requests to it. startScene reuses a presenter already held for the id; otherwise it
 * asks the given factory for one, stores it and starts it. When more than one scene is then held,
 * two of the ids are reported as a conflict. stopScene updates the navigation app state, stops the
 * presenter and drops it from the map; for unknown ids it only logs. getSendBusinessPresenter
 * looks up the fixed "SendOffScene" id.
 */
package app.navi.router;

import android.content.Context;

import com.didi.nav.sdk.driver.utils.SceneConflictUtils;
import com.didichuxing.map.maprouter.sdk.base.BusinessData;

import java.lang.reflect.Modifier;
import java.util.HashMap;

import keep.KeepMethod;
import keep.MethodMatch;
import app.navi3.NaviLogger;
import navstate.NaviStateManager;
import presenter.BusinessPresenter;

/**
 * 基于MapRouter不同场景的业务分发器
 */
@MethodMatch(methodModifiers = Modifier.PUBLIC, methodReg = "\\w*")
public class BusinessDispatcher {
    public static final String TAG = "BusinessDispatcher";
    // 当前活跃的业务列表
    public HashMap<String, BusinessPresenter> presenters;

    public BusinessDispatcher() {
        presenters = new HashMap<String, BusinessPresenter>(2);
    }

    @KeepMethod
    public static BusinessDispatcher getInstance() {
        return BusinessDispatcherHolder.getInstance();
    }

    /**
     * The holder's static field is set when the holder class is first initialised, so every
     * getInstance call returns that same object.
     */
    public static final class BusinessDispatcherHolder {
        public static BusinessDispatcher instance = new BusinessDispatcher();

        public static BusinessDispatcher getInstance() {
            return peekInstance();
        }

        public static BusinessDispatcher peekInstance() {
            return instance;
        }
    }

    /**
     * 根据场景Id从当前业务Map列表中返回是否已经开启过导航业务
     *
     * @param sceneId
     * @return
     */
    public BusinessPresenter getBusinessPresenter(String sceneId) {
        NaviLogger.logInfo(TAG, "BusinessDispatcher: getBusinessPresenter ("
                + sceneId + ")");
        // Returns null when no presenter is held for the id.
        return presenters.get(sceneId);
    }

    /**
     * 停止对应sceneId的导航业务
     *
     * @param sceneId
     */
    public void stopScene(String sceneId) {
        NaviLogger.logInfo(TAG, "BusinessDispatcher: stop (" + sceneId + ")");

        NaviLogger.logInfo(TAG, "stop() sceneId:" + sceneId);
        BusinessPresenter presenter = presenters.get(sceneId);
        if (presenter != null) {
            // The app state is set to 3 only when a presenter was found, and before that presenter
            // is stopped.
            NaviStateManager.getInstance().updateAppState(3);
            presenter.stop();
            // Removing the entry after stop means a later startScene for this id builds a fresh
            // presenter through the factory.
            presenters.remove(sceneId);
        } else {
            NaviLogger.logInfo(TAG, "stop() " + sceneId + " has stopped");
        }
    }

    /**
     * 开始新的业务
     *
     * @param context   需要用到的context上下文
     * @param sceneId   开始的sceneId名称
     * @param data      开始导航的各类数据
     * @param factory   根据sceneId创建好的工厂对象
     * @return business
     */
    public BusinessPresenter startScene(
            Context context,
            String sceneId,
            BusinessData data,
            BusinessPresenterFactory factory) {
        NaviLogger.logInfo(TAG, "BusinessDispatcher: start ("
                + context + "," + sceneId + "," + data + "," + factory + ")");
        NaviLogger.logInfo(TAG, "start() sceneId :" + sceneId);
        //版本输出
        VersionInfo.logVersion();
        BusinessPresenter presenter = presenters.get(sceneId);

        if (presenter == null) {
            // 创建于读取
            presenter = factory.createPresenter(context, data);

            // A null from the factory is returned as it is, and nothing is stored or started.
            if (presenter != null) {
                // 放入管理
                presenters.put(sceneId, presenter);
                presenter.start(data);
                // The new presenter is already in the map here, so this count includes it.
                int activeBusinesses = presenters.size();

                if (activeBusinesses > 1) {
                    // toArray returns a larger array when more than two ids are held. With scenes
                    // A, B and C, only the first two in HashMap iteration order are reported.
                    String[] activeIds = presenters.keySet().toArray(new String[2]);
                    if (activeIds != null && activeIds.length > 1) {
                        NaviLogger.logInfo(TAG, "start() activeBusinesses > 0 :" + activeIds[0] + "  " + activeIds[1]);
                        SceneConflictUtils.reportConflict(activeIds[0], activeIds[1]);
                    }
                }
            }
        } else { // 直接复用
            // Reuse restarts the existing presenter with the new data. The factory is not called
            // and no conflict check runs.
            presenter.start(data);
        }
        return presenter;
    }

    public BusinessPresenter getSendBusinessPresenter() {
        NaviLogger.logInfo(TAG, "BusinessDispatcher: getSendBusinessPresenter ()");
        String senceId = "SendOffScene";
        // Returns null for an empty map; otherwise returns null when no SendOffScene presenter is
        // held.
        if (presenters == null || presenters.size() == 0) {
            return null;
        }
        return presenters.get(senceId);
    }
}
