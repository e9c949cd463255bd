/*
 * Describes a traceroute diagnostic and renders it as a command line made of the base command from
 * DiagnosticCommand, an optional hop limit, an optional wait time and the host. TracerouteBuilder
 * gathers the three settings and copies them onto a new Traceroute through the static setters,
 * which also return the value they store.
 */
package net.calrerel;

import android.content.Context;
import android.text.TextUtils;

public class Traceroute extends DiagnosticCommand {

    public int waitTime;

    public String host;

    public int maxHops;


    public Traceroute(Context context) {
        super(context);
    }

    public static int setMaxHops(Traceroute traceroute, int maxHops) {
        traceroute.maxHops = maxHops;
        return maxHops;
    }

    public static int setWaitTime(Traceroute traceroute, int waitTime) {
        traceroute.waitTime = waitTime;
        return waitTime;
    }

    public static String setHost(Traceroute traceroute, String host) {
        traceroute.host = host;
        return host;
    }

    @Override
    public String toCommandString() {
        // Rejects empty as well as null hosts, because the command ends with the host as its
        // target.
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("host must not be null");
        }

        StringBuilder builder = new StringBuilder(getBaseCommand());

        // Flags are added in a fixed order, hop limit then wait time; each is left out when zero
        // or negative.
        if (maxHops > 0) {
            builder.append(" ").append("-m").append(maxHops);
        }

        // For maxHops 20, waitTime 3 and host h the result is the base command followed by " -m20
        // -w3 h"; with waitTime 0 it is " -m20 h".
        if (waitTime > 0) {
            builder.append(" ").append("-w").append(waitTime);
        }

        return builder.append(" ").append(host).toString();
    }

    @Override
    public String getCommandName() {
        return "traceroute";
    }


    public static class TracerouteBuilder {
        public int waitTime;

        public String host;

        public int maxHops;

        public TracerouteBuilder setWaitTime(int waitTime) {
            this.waitTime = waitTime;
            return this;
        }

        public TracerouteBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public TracerouteBuilder setMaxHops(int maxHops) {
            this.maxHops = maxHops;
            return this;
        }

        /**
         * No field is validated here, so a missing host surfaces only when toCommandString is
         * called.
         */
        public Traceroute build(Context context) {
            Traceroute traceroute = new Traceroute(context);
            Traceroute.setWaitTime(traceroute, this.waitTime);
            Traceroute.setHost(traceroute, this.host);
            Traceroute.setMaxHops(traceroute, this.maxHops);
            return traceroute;
        }
    }
}
