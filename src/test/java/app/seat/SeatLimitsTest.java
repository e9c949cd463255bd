package app.seat;

import static org.junit.Assert.assertEquals;

import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo;

import org.junit.Test;

public class SeatLimitsTest {

    @Test
    public void limitCapsTheDefaultCount() {
        ConfirmInfo info = new ConfirmInfo();
        info.setSeatInfo(new ConfirmInfo.SeatInfo());
        info.getSeatInfo().setLimit(2);
        assertEquals(2, SeatLimits.resolveSeatLimit(info));
    }

    @Test
    public void missingOrInvalidValuesFallBackToFourSeats() {
        assertEquals(4, SeatLimits.resolveSeatLimit(null));
        ConfirmInfo info = new ConfirmInfo();
        info.setSeatInfo(new ConfirmInfo.SeatInfo());
        info.getSeatInfo().setLimit(0);
        info.getSeatInfo().setDefaultCount(-1);
        assertEquals(4, SeatLimits.resolveSeatLimit(info));
    }
}
