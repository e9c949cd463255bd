package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kuaidadi.wanxiang.jolt.log.LogLevel;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LogHelper2Test {

    @After
    public void tearDown() {
        LogHelper2.setLogger(null);
    }

    @Test
    public void placeholdersAreFilledAndATrailingThrowableIsLogged() {
        List<String> lines = new ArrayList<>();
        AbstractLogger logger = new AbstractLogger() {
            @Override
            public void output(LogLevel level, Object message) {
                lines.add(level + " " + message);
            }
        };
        logger.setTagPrefix("[hh]");
        LogHelper2.setLogger(logger);

        LogHelper2.info("order {} at {}", 42, "home");
        LogHelper2.debug("failed {}", "x", new IllegalStateException("boom"));

        assertEquals("INFO [hh] order 42 at home", lines.get(0));
        assertTrue(lines.get(1).startsWith("ERROR [hh] failed x <java.lang.IllegalStateException: boom>"));
    }
}
