package poi.homecompany;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

public interface HomeCompanyApi {
    /**
     * 获取当前用户的家/公司
     *
     * @param uid 用户唯一标识
     * @return 家和公司
     */
    @NonNull
    HomeCompanyData getHomeCompany(String uid);

    /**
     * 获取远程家和公司
     *
     * @param request 地址查询请求
     */
    boolean fetchRemoteHomeCompany(PoiSelectParam request);

    /**
     * 更新家/公司
     *
     * @param request     地址查询请求
     * @param homePoi    家
     * @param companyPoi 公司
     */
    boolean updateHomeCompany(PoiSelectParam request, RpcPoi homePoi, RpcPoi companyPoi);

    /**
     *  获取家/公司的配置
     */
    @NonNull
    HomeCompanyConfig getConfig();

    /**
     * 开启/关闭存储家/公司-总开关
     *
     * @param request    地址查询请求
     * @param switchOn    开关
     * @param callback 回调
     */
    void syncHomeCompany(PoiSelectParam request, boolean switchOn, HomeCompanyCallback callback);

    /**
     * Reports whether the first remote fetch has already finished for the user in the request.
     */
    boolean isHomeCompanyLoaded(PoiSelectParam request);

    boolean uploadHomeCompany(PoiSelectParam request);

    /**
     * Sets a single address, either home or company, chosen by the request's address type.
     */
    boolean setLocalAddress(PoiSelectParam request, RpcPoi rpcPoi);

    boolean setHomeAddress(PoiSelectParam request, RpcPoi rpcPoi);
}
