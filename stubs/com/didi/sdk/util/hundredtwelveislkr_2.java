// Stand-in for an SDK text utility known only by its shipped name (com.didi.sdk.util.hundredtwelveislkr_2).
package com.didi.sdk.util;

public final class hundredtwelveislkr_2 {
    private hundredtwelveislkr_2() {
    }

    /** Whether the text is null or empty. */
    public static boolean hundredtwelveijfsghx(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
