package app.login;

/**
 * Callback receiving the login result as a string.
 */
@spi.ServiceInterface
public interface LoginCallback {

    /**
     * 将用户授权返回给客户端
     *
     * @param code 授权结果
     */
    void onResult(String code);
}
