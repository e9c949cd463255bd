/*
 * Runs the system ping command and reads the responding address out of its text output.
 * pingWithTtl builds the command, collects every output line and appends the time taken up to the
 * last reply line. parseIpFromPing searches that text for a "From"/"from" reply and falls back to
 * the parenthesised address on the PING header line. getUrlHost returns a URL's host, or an empty
 * string when the URL cannot be parsed. Failures are logged or folded into the returned string
 * rather than thrown.
 */
package z50;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

public class PingUtils {

    public static final String LOG_TAG = "UpgradeSDK_Ping";

    public static final int PINT_COUNT = 5;
    public static final int PINT_TIMEOUT = 10;
    public static final String PING_KEYWORD = "PING";
    public static final String CLOSE_PAREN = ")";
    public static final String OPEN_PAREN = "(";
    public static final String FROM_LOWER = "from";
    public static final String ELAPSED_TIME_LABEL = "elapsedTime";
    public static final String FROM_UPPER = "From";

    /**
     * A string without a scheme, such as "example.org", makes new URL throw, so the empty default
     * is returned.
     */
    public static String getUrlHost(String url) {
        String host = "";
        try {
            URL address = new URL(url);
            host = address.getHost();
        } catch (Exception e) {
            UpgradeLogger.error(LOG_TAG, "getUrlHost Error");
        }
        return host;
    }

    public static String ping(int count, int timeout, String address) {
        // A ttl of -1 selects the command form without -t.
        return pingWithTtl(count, timeout, -1, address);
    }

    /**
     * Runs the ping command as a process.
     *
     * @return the output of ping
     */
    public static String pingWithTtl(int count, int timeout, int ttl, String address) {
        String result = "";
        Process p = null;

        // For count 5, timeout 10, ttl 64 and host h this gives "ping -c 5 -w 10 -t 64 h"; any
        // negative ttl leaves out -t.
        String pingCommand = ttl < 0 ? String.format("ping -c %d -w %d %s", count, timeout, address) : String.format("ping -c %d -w %d -t %d %s", count, timeout, ttl, address);

        long startTime = System.nanoTime();

        BufferedReader br = null;
        try {
            Runtime runtime = Runtime.getRuntime();
            if (runtime != null) {
                p = runtime.exec(pingCommand);
            }
            // If no process was started, the empty result is returned without timing text.
            if (p == null) { return result; }
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            float avgMs = 0;
            String line;
            while ((line = br.readLine()) != null) {
                result += line + "\n";
                if (line.contains(FROM_UPPER) || line.contains(FROM_LOWER)) {
                    // Overwritten on each reply line, so it ends as the milliseconds from start to
                    // the last line containing "from"/"From", process start-up included; a reply
                    // read 2.5 s after start gives 2500.0, and it stays 0 when no reply arrives.
                    avgMs = (System.nanoTime() - startTime) / 1000000f;
                }
            }
            // The returned text therefore ends with " elapsedTime: <ms>".
            result = result + " " + ELAPSED_TIME_LABEL + ": " + avgMs;
        } catch (Throwable e) {
            // Output read before the failure is kept, with the exception message appended.
            result = result + e.getMessage();
        } finally {
            // Runs on success and failure alike, closing the reader and then ending the process.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                try {
                    p.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /** Parses the ping output and returns the IP address found in it. **/
    public static String parseIpFromPing(String pingReturn) {
        // On an exception the value assigned before the failing step is returned; "*" means the
        // text held no recognised marker.
        String pingIp = "*";
        try {
            if (pingReturn == null || pingReturn.length() < 1) {
                return "";
            } else if (pingReturn.contains(FROM_UPPER)) {
                pingIp = pingReturn.substring(pingReturn.indexOf(FROM_UPPER)+5);
                if (pingIp.contains(OPEN_PAREN)) {
                    pingIp = pingIp.substring(pingIp.indexOf(OPEN_PAREN)+1,pingIp.indexOf(CLOSE_PAREN));
                } else {
                    pingIp = pingIp.substring(0, pingIp.indexOf("\n"));
                    pingIp = pingIp.substring(0, pingIp.contains(":") ? pingIp.indexOf(":") : pingIp.indexOf(" "));
                }
            } else if (pingReturn.contains(FROM_LOWER)) {
                pingIp = pingReturn.substring(pingReturn.indexOf(FROM_LOWER) + 5);
                if (pingIp.contains(OPEN_PAREN)) {
                    pingIp = pingIp.substring(pingIp.indexOf(OPEN_PAREN) + 1, pingIp.indexOf(CLOSE_PAREN));
                } else {
                    pingIp = pingIp.substring(0, pingIp.indexOf("\n"));
                    pingIp = pingIp.substring(0, pingIp.contains(":") ? pingIp.indexOf(":") : pingIp.indexOf(" "));
                }
            } else if (pingReturn.contains(PING_KEYWORD)) {
                // No reply line: fall back to the address shown in parentheses on the header line.
                pingIp = extractIpFromParens(pingReturn);
            } else {
                pingIp = "*";
            }
        } catch (Exception e) {
            UpgradeLogger.error(LOG_TAG, "parseIpFromPing error");
        }
        return pingIp;
    }

    // e.g. "PING 203.0.113.4 (203.0.113.4): 56 data bytes"
    public static String extractIpFromParens(String pingReturn) {
        String pingIp = "";

        if (pingReturn == null || !pingReturn.contains(PING_KEYWORD)) {return pingIp;}


        int openIndex = pingReturn.indexOf(OPEN_PAREN);
        int closeIndex = pingReturn.indexOf(CLOSE_PAREN);

        if (openIndex > -1 && closeIndex > openIndex && closeIndex <= pingReturn.length()) {
            pingIp = pingReturn.substring(openIndex + 1, closeIndex);
        }

        return pingIp;
    }
}
