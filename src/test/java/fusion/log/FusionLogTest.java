package fusion.log;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FusionLogTest {

    @Test
    public void linesGoToTheLoggerOnceSet() {
        List<String> lines = new ArrayList<>();
        FusionLog.logWithTag("Early", "dropped");
        FusionLog.INSTANCE.setLogger(lines::add);
        FusionLog.logWithTag("Scheme", "hit");
        FusionLog.logMessage("plain");
        assertEquals("[ Fusion ] Scheme : hit", lines.get(0));
        assertEquals("[ Fusion ]  : plain", lines.get(1));
        assertEquals(2, lines.size());
    }
}
