// Stand-in for the key-report SDK's report parameters (com.didi.sdk.keyreport.history.ReportHistoryParameter).
package com.didi.sdk.keyreport.history;

import android.content.Context;

public class ReportHistoryParameter {
    public Context context;
    public String phone;
    public String appVersion;
    public String userId;
    public String region;
    public String extraParams;
    public String apiFlag;

    public static class Builder {
        private final ReportHistoryParameter p = new ReportHistoryParameter();

        public Builder context(Context context) { p.context = context; return this; }
        public Builder phone(String phone) { p.phone = phone; return this; }
        public Builder appVersion(String appVersion) { p.appVersion = appVersion; return this; }
        public Builder userId(String userId) { p.userId = userId; return this; }
        public Builder region(String region) { p.region = region; return this; }
        public Builder extraParams(String extraParams) { p.extraParams = extraParams; return this; }
        public Builder apiFlag(String apiFlag) { p.apiFlag = apiFlag; return this; }

        public ReportHistoryParameter build() {
            return p;
        }
    }
}
