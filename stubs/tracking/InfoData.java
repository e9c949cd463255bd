// Stands in for the ad-conversion tracking SDK's InfoData: the sign and encryption keys of a
// conversion report.
package tracking;

public class InfoData {
    private final String signKey;
    private final String encryptKey;

    public InfoData(String signKey, String encryptKey) {
        this.signKey = signKey;
        this.encryptKey = encryptKey;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getEncryptKey() {
        return encryptKey;
    }
}
