package logging;

/** A log receiver: each subclass decides where a tagged message goes. */
public abstract class LinkUpdater {
    public abstract void logMsg(String tag, String msg);
}
