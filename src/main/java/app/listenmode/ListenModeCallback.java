/*
 * Contract for presenters that receive a loaded listen-mode response with its host fragment,
 * process it, and pass it and activity results on to registered callbacks of the same type.
 */
package app.listenmode;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.modesettings.model.ListenModeResponse;

public interface ListenModeCallback<V extends ListenModeView> {
    int REQUESTCODE_POI = 1001;

    /**
     * 听单模式加载成功
     *
     * @param response 听单模式接口返回内容
     */
    void onModeLoaded(Fragment fragment, ListenModeResponse response);

    /**
     * 处理加载成功的逻辑
     */
    void handleResponse(ListenModeResponse response);

    void addListener(ListenModeCallback listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
