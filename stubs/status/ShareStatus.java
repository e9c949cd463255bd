// Stand-in for the share SDK's failure codes (status.ShareStatus).
package status;

public final class ShareStatus {
    public static final int ERR_UNINSTALL = -1;
    public static final int ERR_UNSUPPORT = -2;
    public static final int DOWNLOAD_FAIL = -3;
    public static final int ERROR_PARAMS = -4;

    private ShareStatus() {
    }
}
