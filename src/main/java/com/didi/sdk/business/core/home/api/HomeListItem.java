package com.didi.sdk.business.core.home.api;

/** A row of the home list: its type (message cards 3, 5, 6, 20) and its data. */
public final class HomeListItem {

    private HomeListItem() {
    }

    public static class ItemData {
        public final int type;
        public final Object data;

        public ItemData(int type, Object data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public Object getData() {
            return data;
        }
    }
}
