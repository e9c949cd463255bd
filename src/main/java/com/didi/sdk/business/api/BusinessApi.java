package com.didi.sdk.business.api;

/** The business layer's view of the host app: its registration, name, colour and home tab. */
public final class BusinessApi {

    private static final BusinessApi INSTANCE = new BusinessApi();

    private volatile ApiConfig.Callback config;
    private volatile String selectedTab;

    private BusinessApi() {
    }

    public static BusinessApi getInstance() {
        return INSTANCE;
    }

    public void register(ApiConfig.Callback config) {
        this.config = config;
    }

    public String getAppName() {
        return AppInfo.getInstance().getAppName();
    }

    /** The theme's highlight (main) colour as #RRGGBB. */
    public String highlightColor() {
        return String.format("#%06X", AppInfo.getInstance().getMainColor() & 0xFFFFFF);
    }

    /** Selects the home page tab by name. */
    public void selectTab(String tab) {
        this.selectedTab = tab;
    }

    /** Told when the driver's information changes (login or logout). */
    public interface Listener {
        void onDriverInfoChanged();
    }

    /** Told when the driver logs in or out. */
    public interface LoginStateListener extends LoginApi.LoginStateListener {
    }

    /** Told when the driver logs out. */
    public interface LogoutListener {
        void onLogout();
    }

    public static final class Lifecycle {
        private Lifecycle() {
        }

        /** Told when the app comes to (true) or leaves (false) the foreground. */
        public interface ForegroundListener {
            void onForegroundChanged(boolean foreground);
        }
    }
}
