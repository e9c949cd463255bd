// Stand-in for the cross-platform tracking SDK's tracker config: who reports (sdk, module, page).
package trackerconfig;

public class TrackerConfig {
    public String sdkType;
    public String sdkVersion;
    public String moduleName;
    public String moduleVersion;
    public String pageUrl;
}
