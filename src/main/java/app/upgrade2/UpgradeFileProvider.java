package app.upgrade2;

/**
 * The upgrade's own FileProvider (authority &lt;package&gt;.mas.upgrade.fileProvider), sharing the
 * downloaded apk with the package installer.
 */
public class UpgradeFileProvider extends androidx.core.content.FileProvider {
}
