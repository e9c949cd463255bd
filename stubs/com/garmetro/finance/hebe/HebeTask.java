// Stand-in for the Hebe pay SDK's running pay task: none until start(), ended by finish().
package com.garmetro.finance.hebe;

public final class HebeTask {
    private static volatile HebeTask current;

    private final HebePayParams payParams;

    private HebeTask(HebePayParams payParams) {
        this.payParams = payParams;
    }

    /** The running task, or null. */
    public static HebeTask getInstance() {
        return current;
    }

    public static HebeTask start(HebePayParams params) {
        current = new HebeTask(params);
        return current;
    }

    public static void finish() {
        current = null;
    }

    public HebePayParams getPayParams() {
        return payParams;
    }
}
