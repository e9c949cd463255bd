// Stand-in for the hawaii SDK's display type constants (com.didi.hawaii.basic.DisPlayType).
package com.didi.hawaii.basic;

public final class DisPlayType {
    private DisPlayType() {
    }

    public @interface StatusType {
    }
}
