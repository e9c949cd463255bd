/*
 * Reads speed-monitoring switches and a page config string from the Apollo toggle
 * "app_speed_monitor", and logs each result through PerfLogger. Each method starts from false or
 * an empty string and reads the toggle's parameters only when hundredtwelveceqkykksf() returns
 * true.
 */
package app.speed;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import app.perf.PerfLogger;

public class SpeedMonitor {

    public static boolean isPageSpeedEnabled() {
        IToggle toggle = Apollo.hundredtwelveoqswz("app_speed_monitor", false);
        boolean targetToggle = false;
        if (toggle.hundredtwelveceqkykksf()) {
            // 是否测速
            String on = (String) toggle.hundredtwelvektvli().hundredtwelvekahbzuery("is_page_speed_enable", "0");
             // A switch is on only when the parameter is exactly the string "1". A missing
             // parameter falls back to "0", so the switch stays false.
             targetToggle = on.equals("1");
        }

        PerfLogger.getInstance().info("runtime-page ", "apollo isPageSpeedEnable  " + targetToggle);
        return targetToggle;
    }

    public static boolean isLaunchSpeedEnabled() {
        IToggle toggle = Apollo.hundredtwelveoqswz("app_speed_monitor", false);
        boolean targetToggle = false;
        if (toggle.hundredtwelveceqkykksf()) {
            // 是否测速
            String on = (String) toggle.hundredtwelvektvli().hundredtwelvekahbzuery("is_launch_speed_enable", "0");
            targetToggle = on.equals("1");
        }

        PerfLogger.getInstance().info("runtime-page ", "apollo isLaunchSpeedEnable  " + targetToggle);
        return targetToggle;
    }


    public static String fetchNetConfig() {
        IToggle toggle = Apollo.hundredtwelveoqswz("app_speed_monitor", false);
        String dataString = "";
        if (toggle.hundredtwelveceqkykksf()) {
            // The empty string is returned both when the toggle check fails and when page_config
            // is absent.
            dataString = (String) toggle.hundredtwelvektvli().hundredtwelvekahbzuery("page_config", "");
        }
        PerfLogger.getInstance().info("runtime-page ", "apollo netConfig  " + dataString);
        return dataString;

    }
}
