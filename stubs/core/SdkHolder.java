// Stand-in for the track upload SDK's holder (core.SdkHolder): the services the host app gave
// the SDK at init (here only the user info; none until the host sets it).
package core;

public final class SdkHolder {

    public static final class Services {
        private volatile UserInfo userInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }
    }

    private static final SdkHolder INSTANCE = new SdkHolder();
    private final Services services = new Services();

    private SdkHolder() {
    }

    public static SdkHolder getInstance() {
        return INSTANCE;
    }

    public Services getServices() {
        return services;
    }
}
