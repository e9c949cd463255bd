package commonaddress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.common.RpcCommon;

import java.io.IOException;

import callback.HttpCallback;
import converter.AddressParamConverter;
import poi.homecompany.HomeCompanyCallback;
import poi.homecompany.HomeCompanyRepository;
import poi.homecompany.HomeCompanyResult;

/**
 * The home/company addresses of HomeCompanyRepository (kept locally, backed up on the POI server
 * while the switch is open); answers on the main thread.
 */
public class CommonAddressModelImpl implements CommonAddressModel {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    public CommonAddressModelImpl(Context context, boolean isGlobalRequest) {
        this.context = context.getApplicationContext();
    }

    private HomeCompanyRepository repository() {
        return HomeCompanyRepository.getInstance(context);
    }

    private static String uid(AddressParam<?, ?> param) {
        return param.getUserInfoCallback == null ? null : param.getUserInfoCallback.getUid();
    }

    @Override
    public void syncCommonAddress(PoiSelectParam<?, ?> param, boolean switchOn, HttpCallback<HttpResultBase> callback) {
        repository().syncHomeCompany(param, switchOn, new HomeCompanyCallback() {
            @Override
            public void onFail(IOException e) {
                main.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResult(HomeCompanyResult result) {
                HttpResultBase base = new HttpResultBase();
                base.errno = result.errno;
                base.errmsg = result.errmsg;
                main.post(() -> callback.onSuccess(base));
            }
        });
    }

    @Override
    public void getCommonAddress(AddressParam<?, ?> param, HttpCallback<RpcCommon> callback) {
        RpcCommon common = getLocalCommonAddress(uid(param));
        main.post(() -> callback.onSuccess(common));
    }

    @Override
    public void deleteHomeCompany(AddressParam<?, ?> param, Object extra, HttpCallback<RpcCommon> callback) {
        repository().deleteHomeCompany(AddressParamConverter.convert(param), null);
        RpcCommon common = getLocalCommonAddress(uid(param));
        main.post(() -> callback.onSuccess(common));
    }

    @Override
    public RpcCommon getLocalCommonAddress(String uid) {
        return repository().getCommonAddresses(uid);
    }
}
