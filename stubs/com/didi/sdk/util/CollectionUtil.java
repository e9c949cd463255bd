// Stand-in for the didi SDK utility com.didi.sdk.util.CollectionUtil (list helpers).
package com.didi.sdk.util;

import java.util.List;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static final class ListUtil {
        private ListUtil() {
        }

        public static boolean isEmpty(List<?> list) {
            return list == null || list.isEmpty();
        }
    }
}
