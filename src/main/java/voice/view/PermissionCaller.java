package voice.view;

/** Whoever asked for permissions; told the outcome by the bridge's PermissionHandler. */
public interface PermissionCaller {
    void onPermissionResult(int requestCode, boolean granted);
}
