/*
 * Per-mille sampling: 1000 or more always passes, zero or less never does, and any other rate
 * passes with probability rate/1000.
 */
package loc.monitor;

import java.util.Random;

public class SampleGate {

    public static final Random random = new Random();

    public static boolean shouldSample(int rate) {
        if (rate >= 1000)
            return true;
        if (rate <= 0)
            return false;
        return random.nextInt(1000) < rate;
    }
}
