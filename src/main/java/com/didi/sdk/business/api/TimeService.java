package com.didi.sdk.business.api;

/**
 * The app's clock (the device clock stands for server time); the non-decreasing stamp never goes
 * back even when the wall clock does.
 */
public final class TimeService {

    private static final TimeService INSTANCE = new TimeService();

    private final TimeProvider timeProvider = new TimeProvider();

    private TimeService() {
    }

    public static TimeService getInstance() {
        return INSTANCE;
    }

    public TimeProvider getTimeProvider() {
        return timeProvider;
    }

    public static final class TimeProvider {
        private long lastStamp;

        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long currentTime() {
            return currentTimeMillis();
        }

        public long currentTimeSeconds() {
            return currentTimeMillis() / 1000L;
        }

        public long getCurrentTimeSeconds() {
            return currentTimeSeconds();
        }

        public long getServerTimeInSeconds() {
            return currentTimeSeconds();
        }

        /** Seconds of server time that never decrease between calls. */
        public synchronized long getTimeStampNonDecrease() {
            long now = currentTimeSeconds();
            if (now < lastStamp) {
                return lastStamp;
            }
            lastStamp = now;
            return now;
        }
    }
}
