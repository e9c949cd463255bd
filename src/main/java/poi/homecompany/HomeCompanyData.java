package poi.homecompany;

import com.sdk.poibase.model.RpcPoi;

/**
 * A user's home and company addresses (null when not set) and whether the backup switch is open.
 */
public class HomeCompanyData {
    public final RpcPoi homePoi;
    public final RpcPoi companyPoi;
    public final boolean switchOpen;

    public HomeCompanyData() {
        this(null, null, false);
    }

    public HomeCompanyData(RpcPoi homePoi, RpcPoi companyPoi, boolean switchOpen) {
        this.homePoi = homePoi;
        this.companyPoi = companyPoi;
        this.switchOpen = switchOpen;
    }
}
