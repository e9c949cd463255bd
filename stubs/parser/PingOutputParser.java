// Stand-in for the diagnostics SDK's ping output parser (parser.PingOutputParser): reads the
// target IP from "PING host (ip)" and each reply's "time=" value.
package parser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PingOutputParser {
    private static final Pattern IP = Pattern.compile("PING\\s+\\S+\\s+\\(([^)]+)\\)");
    private static final Pattern TIME = Pattern.compile("time[=<]([0-9.]+)");

    private PingOutputParser() {
    }

    /** The IP in the header line, or "" when there is none. */
    public static String parseIp(String output) {
        Matcher m = IP.matcher(output == null ? "" : output);
        return m.find() ? m.group(1) : "";
    }

    /** The reply times in ms, as written. */
    public static List<String> parseTimes(String output) {
        List<String> times = new ArrayList<>();
        Matcher m = TIME.matcher(output == null ? "" : output);
        while (m.find()) {
            times.add(m.group(1));
        }
        return times;
    }
}
