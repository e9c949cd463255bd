package com.didichuxing.bigdata.dp.locsdk;

import java.util.Random;

/**
 * Sampling for the SDK's Omega events.
 */
public class OmegaUtils {
    private static final Random RANDOM = new Random();

    /** True for about percent out of 100 calls. */
    public static boolean shouldSample(int percent) {
        return RANDOM.nextInt(100) < percent;
    }
}
