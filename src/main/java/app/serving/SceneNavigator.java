/*
 * Contract for showing result scenes (history detail, trip end, cancelled by passenger) and for
 * toggling their visibility; callers pass a SceneType code, a params string and a message to
 * showScene.
 */
package app.serving;

import android.content.Context;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 场景导航
 */

public interface SceneNavigator {

    String SCENE = "params_scene";
    String PARAMS_MSG = "params_msg";

    /**
     * SOURCE retention means lint checks sceneType arguments, but nothing of this annotation
     * survives into the class file.
     */
    @IntDef({
            SceneType.SCENE_HISTORY_DETAIL,
            SceneType.SCENE_TRIP_END,
            SceneType.SCENE_CANCELED_BY_PASSENGER
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface SceneType {
        // 历史详情页面
        int SCENE_HISTORY_DETAIL = 1;
        // 行程结束页面
        int SCENE_TRIP_END = 2;
        int SCENE_CANCELED_BY_PASSENGER = 3;
    }

    void showScene(Context context, @SceneType int sceneType, String params, String msg);

    //设置场景可见性
    void setVisible(boolean visible);

}
