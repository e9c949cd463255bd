package audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MicSilenceListenerTest {
    @Test
    public void silenceChangeCrossesTheBinder() throws Exception {
        List<Boolean> got = new ArrayList<>();
        MicSilenceListener.Stub stub = new MicSilenceListener.Stub() {
            @Override
            public void onSilenceChanged(boolean silent) {
                got.add(silent);
            }
        };
        assertSame(stub, MicSilenceListener.Stub.asInterface(stub));
        new MicSilenceListener.Stub.Proxy(stub).onSilenceChanged(true);
        assertEquals(Boolean.TRUE, got.get(0));
    }
}
