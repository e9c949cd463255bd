/*
 * Callbacks for home/company address events: one or both places changed (either may be null), home
 * or everything cleared, or a sync.
 */
package poi.homecompany;

import androidx.annotation.Nullable;

import com.sdk.poibase.model.RpcPoi;

public interface HomeCompanyListener {
    void onHomeCompanyChanged(@Nullable RpcPoi homePoi, @Nullable RpcPoi companyPoi);

    void onClear();

    void onHomeChanged(@Nullable RpcPoi poi);

    void onSync();

    void onCompanyChanged(@Nullable RpcPoi poi);

    void onHomeCleared();
}
