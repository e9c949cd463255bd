package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpTransactionMeasurementTest {

    /** A transaction ends at start + total and carries the device's carrier; an error starts now. */
    @Test
    public void transactionTimesAndCarrierAreFilledAtBuild() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("TestNet");

        HttpTransactionMeasurement tx = new HttpTransactionMeasurement("https://h/a", "POST", 7, 502, -1,
                1000L, 250L, 10L, 20L, 3, "trace-1", null, null);
        assertEquals(MeasurementType.Network, tx.type);
        assertEquals(1250L, tx.endTime);
        assertEquals(7, tx.getResultCode());
        assertEquals(502, tx.getStatusCode());
        assertEquals("TestNet", tx.getCarrier());

        long before = System.currentTimeMillis();
        HttpErrorMeasurement error = new HttpErrorMeasurement("https://h/b", 404);
        assertEquals(MeasurementType.HttpError, error.type);
        assertEquals("https://h/b", error.name);
        assertTrue(error.startTime >= before && error.startTime <= System.currentTimeMillis());
    }
}
