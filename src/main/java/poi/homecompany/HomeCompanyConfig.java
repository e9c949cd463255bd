package poi.homecompany;

/**
 * Configuration of the home/company feature: whether the backup switch is shown.
 */
public class HomeCompanyConfig {
    public boolean showBackupSwitch;
}
