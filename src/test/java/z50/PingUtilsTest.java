package z50;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.calrerel.PingResult;
import net.calrerel.Tracepath;
import net.calrerel.Traceroute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PingUtilsTest {

    private static final String OUTPUT = "PING cdn.example (10.1.2.3) 56(84) bytes of data.\n"
            + "64 bytes from 10.1.2.3: icmp_seq=1 ttl=57 time=10.0 ms\n"
            + "64 bytes from 10.1.2.3: icmp_seq=2 ttl=57 time=20.0 ms\n";

    @Test
    public void parsesPingOutputAndBuildsDiagnosticCommands() {
        assertEquals("10.1.2.3", PingUtils.parseIpFromPing(OUTPUT));
        assertEquals("10.9.9.9", PingUtils.parseIpFromPing("From 10.9.9.9 icmp_seq=1 Time to live exceeded\n"));

        PingResult result = new PingResult(3, OUTPUT, "");
        assertEquals("10.1.2.3", result.ip);
        assertEquals(2, result.sucCount);
        assertEquals(1, result.failCount);
        assertEquals(15f, result.getAverageTime(), 0.001f);

        Traceroute traceroute = new Traceroute.TracerouteBuilder().setHost("cdn.example").setMaxHops(30).setWaitTime(2)
                .build(RuntimeEnvironment.getApplication());
        assertEquals("traceroute -m30 -w2 cdn.example", traceroute.toCommandString());
        Tracepath tracepath = new Tracepath.TracepathBuilder().setHost("cdn.example").build(RuntimeEnvironment.getApplication());
        assertEquals("tracepath cdn.example", tracepath.toCommandString());
    }

    @Test
    public void pingsLoopbackWithTheSystemPing() {
        String output = PingUtils.ping(1, 5, "127.0.0.1");
        assertEquals("127.0.0.1", PingUtils.parseIpFromPing(output));
        assertEquals(1, new PingResult(1, output, "").sucCount);
    }

    @Test
    public void emptyOutputCountsAllFailedAndBadUrlHasNoHost() {
        PingResult result = new PingResult(4, "", "unknown host");
        assertEquals(4, result.failCount);
        assertEquals(-1f, result.getAverageTime(), 0f);
        assertEquals("", PingUtils.getUrlHost("not a url"));
        assertEquals("*", PingUtils.parseIpFromPing("nothing useful"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void traceWithoutHostIsRejected() {
        new Traceroute.TracerouteBuilder().build(RuntimeEnvironment.getApplication()).toCommandString();
    }
}
