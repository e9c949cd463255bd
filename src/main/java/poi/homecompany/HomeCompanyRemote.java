package poi.homecompany;

import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;

import callback.ResultCallback;

/**
 * The backend side of HomeCompanyRepository: uploads the home/company pair and the switch.
 */
public interface HomeCompanyRemote {
    void batchUpdate(BatchUpdateParam param, ResultCallback<HttpResultBase> callback);
}
