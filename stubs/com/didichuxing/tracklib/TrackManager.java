// Stand-in for the tracklib safety-tracking SDK (com.didichuxing.tracklib, not served):
// holds the options (the signed-in user) the tracker was started with.
package com.didichuxing.tracklib;

public class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();
    private volatile Options options;

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    public static class Options {
        private final UserInfo userInfo;

        public Options(String userId) {
            this.userInfo = new UserInfo(userId);
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }

    public static class UserInfo {
        private final String userId;

        UserInfo(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
