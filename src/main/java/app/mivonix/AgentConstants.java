/*
 * Keeps two mutable static strings, an RTC token and an RTC app id, shared across the whole
 * process.
 */
package app.mivonix;

public abstract class AgentConstants {
    public static String rtcToken = "", rtcAppId = "";
}
