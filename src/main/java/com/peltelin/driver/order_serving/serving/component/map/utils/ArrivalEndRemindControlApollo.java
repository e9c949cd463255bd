package com.peltelin.driver.order_serving.serving.component.map.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * When the "near the destination" reminder fires during send-off: below a distance (metres) or a
 * time (seconds) to the end, read from the Apollo toggle, with defaults when it is off.
 */
public final class ArrivalEndRemindControlApollo {
    public static final ArrivalEndRemindControlApollo INSTANCE = new ArrivalEndRemindControlApollo();

    public static final String TOGGLE = "hh_arrival_end_remind_control";
    public static final int DEFAULT_DISTANCE = 500;
    public static final int DEFAULT_TIME = 60;

    private ArrivalEndRemindControlApollo() {
    }

    public int getDistanceThreshold() {
        return getInt("distance", DEFAULT_DISTANCE);
    }

    public int getTimeThreshold() {
        return getInt("time", DEFAULT_TIME);
    }

    private int getInt(String key, int defValue) {
        IToggle toggle = Apollo.getToggle(TOGGLE);
        if (toggle == null || !toggle.allow()) {
            return defValue;
        }
        IExperiment experiment = toggle.getExperiment();
        if (experiment == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(experiment.getParam(key, String.valueOf(defValue)));
        } catch (Exception e) {
            return defValue;
        }
    }
}
