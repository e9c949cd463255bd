package homecompany;

import com.sdk.poibase.model.RpcPoi;

/**
 * Home/company changes as the common-address page listens to them (PoiManager's home-company
 * manager); a null POI means cleared.
 */
public interface HomeCompanyListener {
    void onHomeChanged(RpcPoi homePoi);

    void onCompanyChanged(RpcPoi companyPoi);

    void onHomeCompanyChanged(RpcPoi homePoi, RpcPoi companyPoi);

    void onClear();

    void onHomeCleared();

    void onCompanyCleared();
}
