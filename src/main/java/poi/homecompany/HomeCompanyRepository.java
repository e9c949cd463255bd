/*
 * Keeps each user's home and company places in local storage, keyed by uid, and syncs them with a
 * batch-update service. User edits are written to storage first, stamped with the current time in
 * seconds, and the caller's callback is answered at once; an upload follows only while the static
 * homeCompanySwitch is open. checkAndSyncHomeCompany reconciles a server reply with storage by
 * comparing update times, and syncHomeCompany asks the server to turn the master switch on or off,
 * setting the shared switch from the reply. getInstance wires the remote service, so a repository
 * built another way needs initService before any upload.
 */
package poi.homecompany;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.R;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import callback.ResultCallback;
import converter.AddressParamConverter;
import poiapi.Logger2;
import poiapi.PoiApi;
import userinfo.UserInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeCompanyRepository {
    /**
     * Values of the server's home/company master switch; homeCompanySwitch starts at 0, so the
     * switch counts as closed until a server reply sets it.
     */
    public static final int HOME_COMPANY_SWITCH_OPEN = 1;
    public static final int HOME_COMPANY_SWITCH_CLOSE = 0;
    public Context context;
    public static final String TAG = "HomeCompanyRepository";
    /**
     * Uploads batch-update params; set by initService and used only by doBatchUpdateRequest.
     */
    public HomeCompanyRemote service;
    public static volatile HomeCompanyRepository instance;

    public static HomeCompanyRepository cachedInstance;

    /**
     * Last known master switch state, static and so shared by every instance; written from server
     * replies in checkAndSyncHomeCompany, fetchHomeCompany and syncHomeCompany, and read before
     * each upload and when building results.
     */
    public static int homeCompanySwitch;

    public HomeCompanyRepository(Context context) {
        // Keeps the application context rather than the one passed in, since the instance may be
        // held as a singleton.
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked lazy creation. The field is volatile and is assigned only after the service
     * is set. The context passed on later calls is ignored.
     */
    public static HomeCompanyRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (HomeCompanyRepository.class) {
                if (instance == null) {
                    HomeCompanyRepository created = new HomeCompanyRepository(context);
                    // The service is a method reference to batchUpdate on the PoiApi instance
                    // obtained for the first caller's context.
                    created.initService(PoiApi.getInstance(context)::batchUpdate);
                    instance = created;
                }
            }
        }
        return instance;
    }

    public final void initService(HomeCompanyRemote service) {
        this.service = service;
    }

    /**
     * Reconciles a successful home/company server reply with storage. Failed replies (errno not 0)
     * are ignored, as are requests whose addressType is 3 or 4, the codes updateLocalCache treats
     * as single home and company edits.
     */
    public void checkAndSyncHomeCompany(RpcRecSug rpcRecSug, BatchUpdateParam batchUpdateParam) {
        if (context == null) {
            return;
        }
        if (rpcRecSug == null || rpcRecSug.errno != 0) {
            return;
        }
        if (batchUpdateParam == null) {
            return;
        }
        int addressType = batchUpdateParam.addressType;
        if (addressType == 3 || addressType == 4) {
            return;
        }
        Logger2.log(TAG, "CheckUpdateHomeCompanyData rpcRecSug: " + rpcRecSug + " batchUpdateParam: " + batchUpdateParam);
        // 总开关状态
        homeCompanySwitch = rpcRecSug.homeCompanySwitch;
        // With the switch open the newer side wins: local time 120 against remote 100 uploads the
        // local places, while 100 against 100, or any tie, stores the remote places locally.
        if (rpcRecSug.homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
            int localTime = getUpdateTime(batchUpdateParam.userId);
            int netTime = rpcRecSug.updateTime;
            Logger2.log(TAG, "checkSaveHomeCompanyData localTime: " + localTime + " remoteTime: " + netTime);
            if (localTime > netTime) {
                //本地存储的家/公司时间戳大于后台接口返回，把家/公司数据同步给后台
                fillRecSug(rpcRecSug, batchUpdateParam.userId);
                Logger2.log(TAG, "checkSaveHomeCompanyData open local homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
                // No callback is passed, so the outcome of this upload is not observed.
                doBatchUpdateRequest(fillBatchUpdateParam(batchUpdateParam), null);
            } else {
                //更新后台返回的家/公司数据到本地
                saveRemoteHomeCompany(batchUpdateParam.userId, rpcRecSug.updateTime, rpcRecSug.home_poi, rpcRecSug.company_poi);
                Logger2.log(TAG, "checkSaveHomeCompanyData open remote homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
            }
        } else {
            // With the switch closed nothing is uploaded or saved; the reply is only rewritten to
            // carry the locally stored places and time.
            fillRecSug(rpcRecSug, batchUpdateParam.userId);
            Logger2.log(TAG, "checkSaveHomeCompanyData close local homePoi: " + rpcRecSug.home_poi + " companyPoi: " + rpcRecSug.company_poi);
        }
    }

    /**
     * Fills the given param in place with the stored places, update time and current switch for
     * its userId and returns the same object; with no context or a null param it is returned
     * untouched.
     */
    public final BatchUpdateParam fillBatchUpdateParam(BatchUpdateParam batchUpdateParam) {
        if (context == null || batchUpdateParam == null) {
            return batchUpdateParam;
        }
        batchUpdateParam.homeInfo = getHomePoi(batchUpdateParam.userId);
        batchUpdateParam.companyInfo = getCompanyPoi(batchUpdateParam.userId);
        batchUpdateParam.updateTime = getUpdateTime(batchUpdateParam.userId);
        batchUpdateParam.requesterType = "home_company";
        // Sends whatever homeCompanySwitch holds at call time, not a value taken from the request.
        batchUpdateParam.switchStatus = homeCompanySwitch;
        return batchUpdateParam;
    }

    public final void saveHomeCompany(PoiSelectParam addressParam, RpcPoi homePoi, RpcPoi companyPoi) {
        if (context == null) {
            return;
        }
        if (addressParam == null) {
            return;
        }
        UserInfo callback = addressParam.getUserInfoCallback;
        if (callback == null) {
            return;
        }
        // Storage is keyed by the uid from the user-info callback, falling back to the request's
        // userId when that uid is empty; without a callback nothing is saved.
        String uid = callback.getUid();
        if (TextUtils.isEmpty(uid)) {
            uid = addressParam.userId;
        }
        // Epoch milliseconds divided by 1000 gives whole seconds (5,250 ms becomes 5), cast to
        // int; this one value stamps both places and the stored update time, so curTimeMills holds
        // seconds here.
        int time = (int)(System.currentTimeMillis() / 1000L);
        if (homePoi != null) {
            homePoi.curTimeMills = time;
        }
        if (companyPoi != null) {
            companyPoi.curTimeMills = time;
        }
        // Both setters run even when a place is null; the null is handed to storage as it is.
        setHomePoi(uid, homePoi);
        setCompanyPoi(uid, companyPoi);
        setUpdateTime(uid, time);
    }

    /**
     * Stores a server copy without re-stamping, keeping the server's updateTime so the next
     * reconciliation sees equal times and keeps the remote side again.
     */
    public final void saveRemoteHomeCompany(String uid, int updateTime, RpcPoi homePoi, RpcPoi companyPoi) {
        setUpdateTime(uid, updateTime);
        setHomePoi(uid, homePoi);
        setCompanyPoi(uid, companyPoi);
    }

    /**
     * Writes one place chosen by the request's addressType: 3 replaces the home place, 4 the
     * company place, each with a fresh seconds timestamp, and other types store nothing. Unlike
     * saveHomeCompany, the uid comes only from the user-info callback with no fallback to userId.
     */
    public final void updateLocalCache(PoiSelectParam addressParam, RpcPoi rpcPoi) {
        if (context == null) {
            return;
        }
        if (addressParam == null) {
            return;
        }
        UserInfo callback = addressParam.getUserInfoCallback;
        if (callback == null) {
            return;
        }
        String uid = addressParam.getUserInfoCallback.getUid();
        int time = (int)(System.currentTimeMillis() / 1000L);
        // rpcPoi may be null, which deleteHomeCompany relies on to store null for the chosen
        // place.
        if (rpcPoi != null) {
            rpcPoi.curTimeMills = time;
        }
        if (addressParam.addressType == 3) {
            setUpdateTime(uid, time);
            setHomePoi(uid, rpcPoi);
        } else if (addressParam.addressType == 4) {
            setUpdateTime(uid, time);
            setCompanyPoi(uid, rpcPoi);
        }
    }

    /**
     * Overwrites the reply's update time and both places with the stored values for uid; rpcRecSug
     * must be non-null.
     */
    public final void fillRecSug(RpcRecSug rpcRecSug, String uid) {
        rpcRecSug.updateTime = getUpdateTime(uid);
        rpcRecSug.home_poi = getHomePoi(uid);
        rpcRecSug.company_poi = getCompanyPoi(uid);
    }

    public void setFirstLoad(String uid, boolean loaded) {
        HomeCompanyStorage.setFirstLoad(context, uid, loaded);
    }

    /**
     * One-time initial download of a user's places: skipped once the first-load flag is set for
     * request.userId, and on success that flag is set together with the places, update time and
     * switch.
     */
    public void fetchHomeCompany(final PoiSelectParam request) {
        if (request == null) {
            return;
        }
        if (isHomeCompanyLoaded(request.userId)) {
            Logger2.log(TAG, "getHomeAndCompanyRequest not firstLoad...");
            return;
        }
        // The caller's request object is modified in place with the fixed values this query sends.
        request.requestScene = "first_upload_safe_check";
        request.mapType = "dmap";
        request.coordinateType = "gcj02";
        request.requesterType = "1";
        request.callerId = "map_default";
        request.addressType = 1;

        PoiApi.getInstance(context).fetchHomeAndCompany(request, new ResultCallback<RpcRecSug>() {
            @Override
            public void onFail(IOException e) {
                // Failure only logs; the first-load flag stays unset, so a later call tries the
                // download again.
                Logger2.log(TAG, "getHomeAndCompany onFail e: " + e.getMessage());
            }

            @Override
            public void onSuccess(RpcRecSug result) {
                Logger2.log(TAG, "getHomeAndCompany onSuccess result: " + result);
                // Nothing is saved unless the reply succeeded and the request carries a userId to
                // key storage by.
                if (result != null && result.errno == 0 && !TextUtils.isEmpty(request.userId)) {
                    homeCompanySwitch = result.homeCompanySwitch;
                    setFirstLoad(request.userId, true);
                    setHomePoi(request.userId, result.home_poi);
                    setCompanyPoi(request.userId, result.company_poi);
                    setUpdateTime(request.userId, result.updateTime);
                }
            }
        });
    }

    /**
     * Builds a fresh snapshot from storage; with no context it returns an empty HomeCompanyData
     * rather than null.
     */
    @NonNull
    public HomeCompanyData getHomeCompany(String uid) {
        if (context == null) {
            return new HomeCompanyData();
        }
        RpcPoi home = getHomePoi(uid);
        RpcPoi company = getCompanyPoi(uid);
        return new HomeCompanyData(home, company, homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN);
    }

    /**
     * Saves both places locally, reports success to the callback at once with a default result,
     * and only then uploads if the switch is open. Returns false only for a null request; the
     * upload's outcome never reaches the callback.
     */
    public boolean updateHomeCompany(final PoiSelectParam request, RpcPoi homePoi, RpcPoi companyPoi, HomeCompanyCallback callback) {
        if (request == null) {
            return false;
        }
        Logger2.log(TAG, "batchUpdateHcInfoUpdate param: " + request + " home: " + homePoi + " company: " + companyPoi);
        saveHomeCompany(request, homePoi, companyPoi);
        if (callback != null) {
            callback.onResult(new HomeCompanyResult());
        }
        if (homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
            // The request is converted to a BatchUpdateParam and then filled from storage for the
            // converted param's userId.
            doBatchUpdateRequest(fillBatchUpdateParam(AddressParamConverter.convert(request)), null);
        }
        return true;
    }

    /**
     * Asks the server to turn the master switch on or off. The local switch changes only when a
     * reply arrives: success sets the requested state, while a failure or non-zero errno sets the
     * opposite, so switchOn true with errno 5 leaves the switch closed.
     */
    public void syncHomeCompany(final PoiSelectParam request, final boolean switchOn, final HomeCompanyCallback callback) {
        if (request == null) {
            return;
        }
        Logger2.log(TAG, "batchUpdateHcInfoSync param: " + request + " switchOn: " + switchOn);
        BatchUpdateParam syncParam = AddressParamConverter.convert(request);
        int time = (int)(System.currentTimeMillis() / 1000L);
        if (switchOn) {
            // Turning on sends the stored places; the stored update time filled in here is then
            // replaced by the current time.
            fillBatchUpdateParam(syncParam);
            syncParam.requesterType = "home_company";
            syncParam.switchStatus = HOME_COMPANY_SWITCH_OPEN;
            syncParam.updateTime = time;
        } else {
            // Turning off sends no places, only the closed switch and the current time.
            syncParam.homeInfo = null;
            syncParam.companyInfo = null;
            syncParam.requesterType = "home_company";
            syncParam.switchStatus = HOME_COMPANY_SWITCH_CLOSE;
            syncParam.updateTime = time;
        }
        doBatchUpdateRequest(syncParam, new ResultCallback<HttpResultBase>() {
            @Override
            public void onFail(IOException e) {
                String msg = "";
                if (e != null) {
                    msg = e.getMessage();
                }
                Logger2.log(TAG, "batchUpdateHcInfoSync onFail exception: " + msg);
                if (switchOn) {
                    homeCompanySwitch = HOME_COMPANY_SWITCH_CLOSE;
                } else {
                    homeCompanySwitch = HOME_COMPANY_SWITCH_OPEN;
                }
                if (callback != null) {
                    callback.onFail(e);
                }
            }

            @Override
            public void onSuccess(HttpResultBase result) {
                if (result == null) {
                    return;
                }
                Logger2.log(TAG, "batchUpdateHcInfoSync onSuccess result: " + result);
                int errno = result.errno;
                if (errno == 0) {
                    if (switchOn) {
                        homeCompanySwitch = HOME_COMPANY_SWITCH_OPEN;
                    } else {
                        homeCompanySwitch = HOME_COMPANY_SWITCH_CLOSE;
                    }
                } else {
                    if (switchOn) {
                        homeCompanySwitch = HOME_COMPANY_SWITCH_CLOSE;
                    } else {
                        homeCompanySwitch = HOME_COMPANY_SWITCH_OPEN;
                    }
                }
                if (callback != null) {
                    callback.onResult(new HomeCompanyResult(errno, result.errmsg));
                }
            }
        });
    }

    /**
     * Requires service to be set; getInstance does this through initService.
     */
    public final void doBatchUpdateRequest(BatchUpdateParam param, ResultCallback<HttpResultBase> callback) {
        service.batchUpdate(param, callback);
    }

    public RpcPoi getHomePoiFromStore(String uid) {
        return HomeCompanyStorage.loadHomePoi(context, uid);
    }

    public boolean hasCached(String uid) {
        return HomeCompanyStorage.hasCached(context, uid);
    }

    /**
     * Stores null for the place selected by addressType (3 home, 4 company), answers the callback
     * at once, then uploads the updated state if the switch is open; returns false only for a null
     * request.
     */
    public boolean deleteHomeCompany(final PoiSelectParam request, HomeCompanyCallback callback) {
        if (request == null) {
            return false;
        }
        Logger2.log(TAG, "batchUpdateHcInfoDelete param: " + request);
        updateLocalCache(request, null);
        if (callback != null) {
            callback.onResult(new HomeCompanyResult());
        }
        if (homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
            doBatchUpdateRequest(fillBatchUpdateParam(AddressParamConverter.convert(request)), null);
        }
        return true;
    }

    public int getUpdateTime(String uid) {
        return HomeCompanyStorage.getUpdateTime(context, uid);
    }

    /**
     * Same flow as deleteHomeCompany but stores rpcPoi into the place chosen by addressType;
     * returns false for a null request or place.
     */
    public boolean updateAddress(PoiSelectParam request, RpcPoi rpcPoi, HomeCompanyCallback callback) {
        if (request == null || rpcPoi == null) {
            return false;
        }
        Logger2.log(TAG, "batchUpdateHcInfoUpdate param: " + request + " address: " + rpcPoi);
        updateLocalCache(request, rpcPoi);
        if (callback != null) {
            callback.onResult(new HomeCompanyResult());
        }
        if (homeCompanySwitch == HOME_COMPANY_SWITCH_OPEN) {
            Logger2.log(TAG, "batchUpdateHcInfoUpdate open doBatchUpdateRequest...");
            doBatchUpdateRequest(fillBatchUpdateParam(AddressParamConverter.convert(request)), null);
        }
        return true;
    }

    /**
     * Lists stored places as common addresses, home first then company, each named from string
     * resources and typed 3 or 4 to match the addressType codes; a place that is missing or lacks
     * base_info is left out. With no context the RpcCommon comes back without a list or switch
     * value.
     */
    public RpcCommon getCommonAddresses(String uid) {
        RpcCommon rpcCommon = new RpcCommon();
        if (context == null) {
            return rpcCommon;
        }
        rpcCommon.commonAddresses = new ArrayList<>();
        RpcCommonPoi home = toCommonPoi(getHomePoi(uid));
        if (home != null) {
            home.name = context.getString(R.string.poi_one_address_home);
            home.type = 3;
            rpcCommon.commonAddresses.add(home);
        }
        RpcCommonPoi company = toCommonPoi(getCompanyPoi(uid));
        if (company != null) {
            company.name = context.getString(R.string.poi_one_address_company);
            company.type = 4;
            rpcCommon.commonAddresses.add(company);
        }
        rpcCommon.homeCompanySwitch = homeCompanySwitch;
        return rpcCommon;
    }

    /**
     * Copies base_info fields into a new RpcCommonPoi, taking searchId from the place itself;
     * returns null when the place or its base_info is null.
     */
    public static RpcCommonPoi toCommonPoi(RpcPoi rpcPoi) {
        if (rpcPoi == null) {
            return null;
        }
        if (rpcPoi.base_info == null) {
            return null;
        }
        RpcCommonPoi rpcCommonPoi = new RpcCommonPoi();
        rpcCommonPoi.displayName = rpcPoi.base_info.displayname;
        rpcCommonPoi.address = rpcPoi.base_info.address;
        rpcCommonPoi.addressDetail = rpcPoi.base_info.addressAll;
        rpcCommonPoi.latitude = rpcPoi.base_info.lat;
        rpcCommonPoi.longitude = rpcPoi.base_info.lng;
        rpcCommonPoi.cityId = rpcPoi.base_info.city_id;
        rpcCommonPoi.cityName = rpcPoi.base_info.city_name;
        rpcCommonPoi.poi_id = rpcPoi.base_info.poi_id;
        rpcCommonPoi.countryID = rpcPoi.base_info.countryId;
        rpcCommonPoi.countryCode = rpcPoi.base_info.countryCode;
        rpcCommonPoi.searchId = rpcPoi.searchId;
        rpcCommonPoi.srcTag = rpcPoi.base_info.srctag;
        rpcCommonPoi.specialPoiTag = rpcPoi.base_info.specialPoiTag;
        return rpcCommonPoi;
    }

    public boolean isHomeCompanyLoaded(String uid) {
        return HomeCompanyStorage.isHomeCompanyLoaded(context, uid);
    }

    public void setHomePoi(String uid, RpcPoi rpcPoi) {
        HomeCompanyStorage.setHomePoi(context, uid, rpcPoi);
    }

    public RpcPoi getHomePoi(String uid) {
        return HomeCompanyStorage.getHomePoi(context, uid);
    }

    public void setCompanyPoi(String uid, RpcPoi rpcPoi) {
        HomeCompanyStorage.setCompanyPoi(context, uid, rpcPoi);
    }

    public RpcPoi getCompanyPoi(String uid) {
        return HomeCompanyStorage.getCompanyPoi(context, uid);
    }

    public void setUpdateTime(String uid, int time) {
        HomeCompanyStorage.setUpdateTime(context, uid, time);
    }

    public String getPoiId(RpcPoi poi) {
        return HomeCompanyStorage.getPoiId(context, poi);
    }

    /**
     * Clears the load state, the entries removed by clearHomeCompany and clearCompanyPoi, and the
     * update time stored for uid.
     */
    public void clearUserData(String uid, List<String> uids) {
        HomeCompanyStorage.clearLoadState(context, uid);
        HomeCompanyStorage.clearHomeCompany(context, uid);
        HomeCompanyStorage.clearCompanyPoi(context, uid);
        HomeCompanyStorage.clearUpdateTime(context, uid);
        for (String userId : uids) {
            HomeCompanyStorage.hasCached(context, userId);
        }
    }
}
