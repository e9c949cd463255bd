/*
 * Describes a tracepath diagnostic and renders it as a command line made of the base command from
 * DiagnosticCommand, an optional hop limit and the host. TracepathBuilder collects the host and
 * hop limit and copies them onto a new Tracepath through the static setters, which also return the
 * value they store.
 */
package net.calrerel;

import android.content.Context;
import android.text.TextUtils;

public class Tracepath extends DiagnosticCommand {

    public String host;

    public int maxHops;


    public Tracepath(Context context) {
        super(context);
    }

    public static String setHost(Tracepath tracepath, String host) {
        tracepath.host = host;
        return host;
    }

    public static int setMaxHops(Tracepath tracepath, int maxHops) {
        tracepath.maxHops = maxHops;
        return maxHops;
    }

    @Override
    public String toCommandString() {
        // Rejects empty as well as null hosts, since the host is the final argument of the
        // command.
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("host must not be null");
        }

        StringBuilder builder = new StringBuilder(getBaseCommand());

        // Zero or a negative limit leaves the flag out; maxHops 10 with host h gives the base
        // command followed by " -m10 h".
        if (maxHops > 0) {
            builder.append(" ").append("-m").append(maxHops);
        }

        return builder.append(" ").append(host).toString();
    }

    @Override
    public String getCommandName() {
        return "tracepath";
    }


    public static class TracepathBuilder {
        public String host;

        public int maxHops;


        public TracepathBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public TracepathBuilder setMaxHops(int maxHops) {
            this.maxHops = maxHops;
            return this;
        }

        /**
         * The host is not checked here, so a missing host only fails later in toCommandString.
         */
        public Tracepath build(Context context) {
            Tracepath tracepath = new Tracepath(context);
            Tracepath.setHost(tracepath, this.host);
            Tracepath.setMaxHops(tracepath, this.maxHops);
            return tracepath;
        }
    }
}
