package net.calrerel;

import android.content.Context;

/**
 * A network diagnostic shell command (traceroute, tracepath); subclasses add their options after
 * the base command.
 */
public abstract class DiagnosticCommand {

    public Context context;

    public DiagnosticCommand(Context context) {
        this.context = context;
    }

    /**
     * The full command line to run.
     */
    public abstract String toCommandString();

    public abstract String getCommandName();

    /**
     * The command the options follow: the tool's name, found on the shell's PATH.
     */
    public String getBaseCommand() {
        return getCommandName();
    }
}
