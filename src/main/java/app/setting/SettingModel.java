/*
 * Keeps a driver's map settings in step with a server by sending protobuf-encoded HTTP POSTs, and
 * keeps a local copy in SettingDataStore. That copy lives in the default slot, or in a per-car
 * slot chosen by carIndex when isIndexed is set. requestSettingData sends the driver header plus
 * the current settings, then compares the returned confVersion with the stored one to decide
 * whether to store the server copy or push local settings up. pushSettingData uploads settings
 * and, on success, records the server's version both in the SettingService and in the stored data.
 * The to* mappers and fillConfInfo turn MapSettingData fields into the protobuf ConfInfo, and both
 * network calls finish asynchronously on RPC callbacks.
 */
package app.setting;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.business.pb.ConfInfo;
import com.didi.map.setting.sdk.business.pb.MusicControl;
import com.didi.map.setting.sdk.business.pb.NaviType;
import com.didi.map.setting.sdk.business.pb.NightMode;
import com.didi.map.setting.sdk.business.pb.Request;
import com.didi.map.setting.sdk.business.pb.Response;
import com.didi.map.setting.sdk.business.pb.ViewMode;
import com.didi.map.setting.sdk.SettingDataStore;
import com.didi.map.setting.sdk.SettingLogger;
import com.didi.map.setting.sdk.SettingService;
import com.didi.map.setting.sdk.SettingTracker;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpc;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.squareup.wire.Wire;

import net.dorvevan.CertEncryptionToggle;

import map.setting.DriverInfo;
import map.setting.SettingUrls;

import java.io.IOException;
import java.lang.ref.WeakReference;

import net.body.HttpBody;

/**
 * Inherits context and the shared httpService from SettingServiceBase, and each network call
 * derives a new client from that service.
 */
public class SettingModel extends SettingServiceBase implements SettingDataSource {
    public static final String LOG_TAG = "SettingModel ";

    /**
     * When true, every read and write of stored settings goes to the slot forIndex(carIndex)
     * instead of the default store slot.
     */
    public boolean isIndexed = false;

    /**
     * Store slot index, -1 by default and read only when isIndexed is true.
     */
    public int carIndex = -1;

    /**
     * Receives the outcome of requestSettingData, and onResult defaults to a no-op so implementers
     * may ignore it.
     */
    public interface ResultCallback {
        int SUCCESS = 0;
        int FAILED = -1;

        default void onResult(int result) {
        }
    }

    /**
     * Leaves isIndexed false, so this model reads and writes the default store slot.
     */
    public SettingModel(Context context) {
        super(context);
    }

    /**
     * Binds this model to one car's stored settings when isIndexed is true.
     */
    public SettingModel(Context mContext, int carIndex, boolean isIndexed) {
        super(mContext);
        this.carIndex = carIndex;
        this.isIndexed = isIndexed;
    }

    /**
     * push信息到服务端
     */
    @Override
    public void pushSettingData(final SettingService eachSettingService, final DriverInfo driver, MapSettingData firstpushSetting) {

        SettingLogger.log(LOG_TAG, "pushSettingData begin");

        // With an incomplete driver nothing is sent, and since this method has no callback the
        // failure is only logged.
        if (driver == null || driver.isIncomplete()) {
            SettingLogger.log(LOG_TAG, "pushSettingData bug driverInfo is null");
            return;
        }
        //按driver为key 去取存储的设置数据

        // 初始化request
        final Request.Builder requestBuilder = newRequestBuilder(driver);

        // A null firstpushSetting uploads whatever the service holds for this driver, falling back
        // to its defaults; otherwise the given data is converted as it is.
        if (firstpushSetting == null) {
            requestBuilder.confInfo(buildConfInfo(driver.getDriverId(), eachSettingService));
        } else {
            requestBuilder.confInfo(toConfInfo(firstpushSetting));
            new StringBuilder().append("  code is ").append(firstpushSetting.confVersion);
        }

        // The protobuf Request is serialized to bytes and sent as an octet-stream POST body to the
        // push endpoint.
        HttpRpcRequest.Builder httpRequestBuilder = new HttpRpcRequest.Builder();
        httpRequestBuilder.setUrl(SettingUrls.PUSH_SETTING_URL).setMethod(HttpMethod.POST,
                HttpBody.newInstance(
                        net.mime.MimeType.APPLICATION_OCTET_STREAM, requestBuilder.build().toByteArray()));

        // Each call derives a fresh client from the shared httpService, passes it through
        // CertEncryptionToggle.applyCertEncryption and adds a UrlRpcInterceptorV2 before the
        // request is enqueued asynchronously.
        HttpRpcClient.Builder httpBuilder = CertEncryptionToggle.applyCertEncryption(httpService.newBuilder());
        httpBuilder.addInterceptor(new UrlRpcInterceptorV2());

        httpBuilder.build().newRpc(httpRequestBuilder.build()).enqueue(new HttpRpc.Callback() {
            @Override
            public void onSuccess(HttpRpcResponse now) {
                SettingLogger.log(LOG_TAG, "pushSettingData onSuccess");
                try {
                    // The whole body is read into a byte array and parsed as a protobuf Response,
                    // and a null array or Response ends the callback silently.
                    byte[] bytes = new com.didichuxing.foundation.io.ByteArrayDeserializer().deserialize(now.getEntity().getContent());
                    if (bytes != null) {
                        Response response = new Wire().parseFrom(bytes, Response.class);
                        if (response != null) {
                            // A null or zero errCode counts as success; any other code is logged,
                            // and code 10003 alone starts a fresh requestSettingData for the same
                            // driver.
                            if (response.errCode != null && response.errCode != 0) {
                                SettingLogger.log(LOG_TAG, "pushSettingData response.errCode " + response.errCode);
                                if (response.errCode == 10003) {
                                    requestSettingData(eachSettingService, driver);
                                }
                            } else {
                                SettingLogger.log(LOG_TAG, "pushSettingData  onSuccess push version code is " + response.confVersion);
                                //update local by response.confVersion
                                eachSettingService.saveConfVersion(driver.getDriverId(), response.confVersion);
                                // The new version is saved to the service for this driver and to
                                // the stored data, passing true to updateConfVersion; when nothing
                                // is stored, only the service copy changes.
                                MapSettingData storedData = peekSettingData();
                                if (storedData != null) {
                                    storedData.updateConfVersion(response.confVersion, true);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    SettingLogger.log(LOG_TAG, "pushSettingData IOException = " + e);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpRpcRequest request, IOException e) {
                // Transport failures are only logged and counted through SettingTracker, with no
                // retry and no caller notification.
                SettingLogger.log(LOG_TAG, "onFailure e = " + e);

                SettingTracker.track("pushSetting", 1);
            }
        });
    }

    /**
     * 获取服务器信息
     * @param callback 请求设置信息成功，失败返回
     */
    @Override
    public void requestSettingData(final SettingService eachSettingService, final DriverInfo driver, final ResultCallback callback) {

        SettingLogger.log(LOG_TAG, "requestSettingData begin driverInfo=" + driver);
        // The callback is held weakly so the pending RPC does not keep its owner alive, and if it
        // is collected before the reply no result is delivered; the early failure below uses the
        // strong reference instead.
        final WeakReference<ResultCallback> resultCallbackWeakReference = new WeakReference<>(callback);
        // An incomplete driver fails at once with FAILED, before any request is built.
        if (driver == null || driver.isIncomplete()) {
            SettingLogger.log(LOG_TAG, "requestSettingData bug driverInfo is null");
            if (callback != null) {
                callback.onResult(ResultCallback.FAILED);
            }
            return;
        }

        // 初始化request
        final Request.Builder requestBuilder = newRequestBuilder(driver);
        // The request carries the local confVersion in its header and, as confInfo, the service's
        // current settings for this driver or its defaults.
        requestBuilder.confInfo(buildConfInfo(driver.getDriverId(), eachSettingService));

        HttpRpcRequest.Builder httpRequestBuilder = new HttpRpcRequest.Builder();
        httpRequestBuilder.setUrl(SettingUrls.GET_SETTING_URL).setMethod(HttpMethod.POST,
                HttpBody.newInstance(
                        net.mime.MimeType.APPLICATION_OCTET_STREAM,
                        requestBuilder.build().toByteArray()
                ));

        HttpRpcClient.Builder httpBuilder = CertEncryptionToggle.applyCertEncryption(httpService.newBuilder());
        httpBuilder.addInterceptor(new UrlRpcInterceptorV2());

        httpBuilder.build().newRpc(httpRequestBuilder.build()).enqueue(new HttpRpc.Callback() {
                    @Override
                    public void onSuccess(HttpRpcResponse now) {
                        SettingLogger.log(LOG_TAG, "requestSettingData onSuccess");
                        try {
                            byte[] bytes = new com.didichuxing.foundation.io.ByteArrayDeserializer().deserialize(now.getEntity().getContent());
                            if (bytes != null) {
                                Response response = new Wire().parseFrom(bytes, Response.class);
                                if (response != null) {
                                    SettingLogger.log(LOG_TAG, "update version code is " + response.confVersion + "response.errCode = " + response.errCode);
                                    // Server error codes are only logged, and control still
                                    // reaches the SUCCESS report below.
                                    if (response.errCode != null && response.errCode != 0) {
                                        SettingLogger.log(LOG_TAG, "response " + response.errCode + " errmsg" + response.errMsg);
                                    } else {
                                        if (response.confVersion == 0) { //服务器没有版本号，推送本地设置生成第一版
                                            SettingLogger.log(LOG_TAG, "response response.confVersion == 0");
                                            // Passing null makes pushSettingData build its payload
                                            // from the service's data for this driver.
                                            SettingModel.this.pushSettingData(eachSettingService, driver, null);
                                        } else if (response.confVersion > localVersionOf()) {
                                            SettingLogger.log(LOG_TAG, "response.confVersion is bigger " + response.confVersion + " the local version is " + localVersionOf());
                                            eachSettingService.saveResponse(driver.getDriverId(), response);
                                            SettingModel.this.storeResponse(eachSettingService, response);
                                            //存储在本地
                                        } else if (response.confVersion <= localVersionOf()) {
                                            SettingLogger.log(LOG_TAG, "response.confVersion is smaller " + response.confVersion + " the local version is " + localVersionOf());

                                            if (!isUploadComplete()) {
                                                SettingModel.this.pushSettingData(eachSettingService, driver, null);
                                            }
                                            if (eachSettingService.getSettingData(driver.getDriverId()) == null) {
                                                eachSettingService.saveResponse(driver.getDriverId(), response);
                                                SettingModel.this.storeResponse(eachSettingService, response);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // Parse failures are logged and tracked, yet SUCCESS is still reported
                            // below because the HTTP call itself completed.
                            SettingLogger.log(LOG_TAG, "requestSettingData IOException, e:" + e);
                            SettingTracker.track("getSetting", 1);
                            e.printStackTrace();
                        }
                        // SUCCESS means the server answered, and any push started above is still
                        // running asynchronously when this fires.
                        final ResultCallback resultCallback = resultCallbackWeakReference.get();
                        if (resultCallback != null) {
                            resultCallback.onResult(ResultCallback.SUCCESS);
                        }
                    }

                    @Override
                    public void onFailure(HttpRpcRequest request, IOException e) {
                        // A transport failure reports FAILED, provided the caller's callback is
                        // still reachable.
                        SettingLogger.log(LOG_TAG, "requestSettingData onFailure + e = " + e);
                        SettingTracker.track("getSetting", 1);

                        final ResultCallback resultCallback = resultCallbackWeakReference.get();
                        if (resultCallback != null) {
                            resultCallback.onResult(ResultCallback.FAILED);
                        }
                    }
                });
    }

    @Override
    public void requestSettingData(final SettingService eachSettingService, final DriverInfo driver) {
        // With a null callback, no result is ever delivered.
        requestSettingData(eachSettingService, driver, null);
    }

    /**
     * Returns true when nothing is stored, so missing local data never triggers a push here;
     * otherwise it returns the stored isUploadSuccess flag.
     */
    public final boolean isUploadComplete() {
        boolean isUploadSuccess = true;
        MapSettingData settingData = peekSettingData();
        if (settingData != null) {
            isUploadSuccess = settingData.isUploadSuccess;
        }
        return isUploadSuccess;
    }

    /**
     * Maps a navigation app identifier to NaviType: "local" selects the built-in map, and empty or
     * unrecognized strings give Unknown. A null argument throws NullPointerException, as switching
     * on a null String does.
     */
    public final NaviType toNaviType(String naviType) {
        switch (naviType) {
            case "local":
                return NaviType.NativeMap;
            case "com.autonavi.xmgd.navigator":
                return NaviType.GaodeNavi;
            case "com.baidu.navi":
                return NaviType.BaiduNavi;
            case "com.autonavi.minimap":
                return NaviType.GaodeMap;
            case "com.baidu.BaiduMap":
                return NaviType.BaiduMap;
            case "":
                return NaviType.Unknown;
            default:
                return NaviType.Unknown;
        }
    }

    /**
     * Codes 1, 2 and 3 map to Auto, DayOnly and NightOnly, and any other value, including 0, falls
     * back to Auto.
     */
    public final NightMode toNightMode(int nightMode) {
        switch (nightMode) {
            case 1:
                return NightMode.Auto;
            case 2:
                return NightMode.DayOnly;
            case 3:
                return NightMode.NightOnly;
            default:
                return NightMode.Auto;
        }
    }

    /**
     * Code 2 gives North, and every other value, including 1, gives FollowCar.
     */
    public final ViewMode toViewMode(int viewMode) {
        switch (viewMode) {
            case 1:
                return ViewMode.FollowCar;
            case 2:
                return ViewMode.North;
            default:
                return ViewMode.FollowCar;
        }
    }

    /**
     * Code 1 gives Pause, and every other value, including 0, gives TurnDown.
     */
    public final MusicControl toMusicControl(int mMusicControlState) {
        switch (mMusicControlState) {
            case 0:
                return MusicControl.TurnDown;
            case 1:
                return MusicControl.Pause;
            default:
                return MusicControl.TurnDown;
        }
    }

    /**
     * Builds the header fields shared by push and fetch requests, stamped with the current time
     * and the local confVersion.
     */
    public final Request.Builder newRequestBuilder(DriverInfo driver) {
        String driverId = driver.getDriverId();
        // A null or empty driver id becomes 0, since TextUtils.isEmpty treats null as empty; any
        // other id must parse as a long, or Long.valueOf throws NumberFormatException.
        long driverIdValue = TextUtils.isEmpty(driverId) ? 0 : Long.valueOf(driverId);
        // The idempotence key is the raw id string followed by the current milliseconds, e.g. id
        // "42" at 1000 ms gives "421000"; timestamp and key read the clock separately, so they can
        // differ.
        final Request.Builder requestBuilder = new Request.Builder()
                .driverId(driverIdValue)
                .bizType(driver.getBizType())
                .confVersion(localVersionOf())
                .version(driver.getAppVersion())
                .timestamp(System.currentTimeMillis())
                .idempotence(String.valueOf(driverId + System.currentTimeMillis()))
                .token(driver.getExtraId());//extraid是token信息
        requestBuilder.phone("");
        return requestBuilder;
    }

    /**
     * Uses the service's settings for this driver, falling back to its defaults; with a null
     * service, or when both lookups return null, the result is a ConfInfo with no fields set.
     */
    public final ConfInfo buildConfInfo(final String driverId, SettingService eachSettingService) {
        final ConfInfo.Builder confInfoBuilder = new ConfInfo.Builder();
        if (eachSettingService != null) {
            MapSettingData mapSettingData = eachSettingService.getSettingData(driverId);
            if (mapSettingData == null) {
                mapSettingData = eachSettingService.getDefaultSettingData();
            }
            fillConfInfo(mapSettingData, confInfoBuilder);
        }
        return confInfoBuilder.build();
    }

    /**
     * Converts the response's confInfo and confVersion through the service and saves them to the
     * slot chosen by isIndexed and carIndex, the same slot peekSettingData reads.
     */
    public final void storeResponse(final SettingService eachSettingService, final Response response) {
        if (isIndexed) {
            SettingDataStore.getInstance(context).forIndex(carIndex).saveSettingData(eachSettingService.toSettingData(response.confInfo, response.confVersion));
        } else {
            SettingDataStore.getInstance(context).saveSettingData(eachSettingService.toSettingData(response.confInfo, response.confVersion));   // 下发配置后，存储起来
        }

    }


    /**
     * Converts the given data without consulting the service, and null data yields an empty
     * ConfInfo.
     */
    public final ConfInfo toConfInfo(MapSettingData settingData) {
        final ConfInfo.Builder confInfoBuilder = new ConfInfo.Builder();
        fillConfInfo(settingData, confInfoBuilder);
        return confInfoBuilder.build();
    }


    /**
     * Copies every setting onto the builder, translating naviType, nightMode, viewModel and
     * audioFocusStyle through the mappers and stamping the current time; if either argument is
     * null the builder is left unchanged.
     */
    public final void fillConfInfo(MapSettingData mapSettingData, ConfInfo.Builder confInfoBuilder) {
        if (confInfoBuilder != null && mapSettingData != null) {
            confInfoBuilder.timestamp(System.currentTimeMillis())
                    .naviType(toNaviType(mapSettingData.naviType))
                    .autoNavi(mapSettingData.autoNav)
                    .tripAutoNavi(mapSettingData.tripAutoNav)
                    .nightmode(toNightMode(mapSettingData.nightMode))
                    .viewMode(toViewMode(mapSettingData.viewModel))
                    .traffic(mapSettingData.traffic)
                    .dstGuideLine(mapSettingData.dstGuideLine)
                    .broadcast(mapSettingData.broadCast)
                    .lightColumn(mapSettingData.lightColumn)
                    .mjoNavi(mapSettingData.mjoNavi)
                    .voiceAssist(mapSettingData.voiceAssist)
                    .exploreWay(mapSettingData.exploreWay)
                    .pathPreference(mapSettingData.pathPreference)
                    .audioFocusStyle(toMusicControl(mapSettingData.audioFocusStyle))
                    .playTtsWhenCall(mapSettingData.isPlayTtsWhenCall)
                    .recordLocation(mapSettingData.recordLocation);
        }
    }

    /**
     * Loads from the per-car slot when isIndexed is set, else from the default slot, and callers
     * here treat a null result as nothing stored.
     */
    public final MapSettingData peekSettingData() {
        MapSettingData settingData;
        if (isIndexed) {
            settingData = SettingDataStore.getInstance(context).forIndex(carIndex).loadSettingData();
        } else {
            settingData = SettingDataStore.getInstance(context).loadSettingData();
        }
        return settingData;
    }

    /**
     * Returns the stored confVersion, or 0 when nothing is stored; a device with no data thus
     * sends 0, and a server reply of 4 is then taken as newer.
     */
    public final long localVersionOf() {
        long confversion = 0L;
        MapSettingData settingData = peekSettingData();
        if (settingData != null) {
            confversion = settingData.confVersion;
        }
        return confversion;
    }


}
