// Stand-in for the key-report SDK's configured report items (from Apollo): one reportable event.
package com.didi.sdk.keyreport.apolloparameter;

public class ItemShowInfo {

    public static class EventItemInfo {
        public String type;
        public String name;
        public String icon;
    }
}
