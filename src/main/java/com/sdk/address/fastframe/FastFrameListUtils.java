package com.sdk.address.fastframe;

import java.util.Collection;

public final class FastFrameListUtils {
    private FastFrameListUtils() {
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(Collection<?> list) {
        return isListEmpty(list);
    }
}
