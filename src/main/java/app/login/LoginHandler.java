package app.login;

import android.content.Context;

/**
 * Starts a login and reports through the callback.
 */
@spi.ServiceInterface
public interface LoginHandler {

    /**
     * 调用登录代码
     *
     * @param context  上下文
     * @param callback 回调结果
     */
    void login(Context context, LoginCallback callback);
}
