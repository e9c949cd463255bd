// Stands in for the ad-conversion tracking SDK's InfoListener: told when tracking becomes active
// and given the keys (InfoData) a conversion report is signed and encrypted with.
package tracking;

public interface InfoListener {
    void active();

    void setInfo(InfoData infoData);
}
