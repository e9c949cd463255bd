package com.garmetro.finance.hebe.util;

import static org.junit.Assert.assertEquals;

import com.garmetro.finance.hebe.HebePayParams;
import com.garmetro.finance.hebe.HebeTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HebeUtilsTest {

    @Test
    public void channelIdIsAppendedOnlyWhileAPayTaskRuns() {
        HebeTask.finish();
        assertEquals("https://p.example/a?x=1", HebeUtils.appendChannelId("https://p.example/a?x=1"));
        HebeTask.start(new HebePayParams("194", "pigApp", "pigPay", "agreementPay", "paySetting"));
        try {
            assertEquals("https://p.example/a?x=1&channelId=194", HebeUtils.appendChannelId("https://p.example/a?x=1"));
            assertEquals("pigApp", HebeUtils.getUtmParams().get("utmSource"));
        } finally {
            HebeTask.finish();
        }
    }
}
