package dx;

/**
 * Built-in values of the speech resource config, used when the remote config sets none.
 */
public final class LinkUpdater {
    private LinkUpdater() {
    }

    /** The built-in resource list (JSON array of DownloadModel); the app ships none, so it is empty. */
    public static String defaultResList() {
        return "[]";
    }
}
