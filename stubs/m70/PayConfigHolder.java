// Stand-in for the pay SDK's config holder (obfuscated package m70): its poll() is the SDK's
// pay-result query; this build has no pay service, so a poll is only counted.
package m70;

import java.util.concurrent.atomic.AtomicInteger;

public final class PayConfigHolder {
    private static final PayConfigHolder INSTANCE = new PayConfigHolder();
    private final AtomicInteger polls = new AtomicInteger();

    private PayConfigHolder() {
    }

    public static PayConfigHolder getInstance() {
        return INSTANCE;
    }

    public void poll() {
        polls.incrementAndGet();
    }

    /** How many result queries were made. */
    public int pollCount() {
        return polls.get();
    }
}
