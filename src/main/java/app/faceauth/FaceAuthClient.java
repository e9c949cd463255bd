/*
 * Sends face-auth check and sync requests over an RPC service, using one encryption switch to
 * choose between plain and encrypted request bodies and endpoint paths. checkAuth and syncAuth
 * each add the same extras to their param, build the request map, post it to the query or sign
 * URL, and decode the string reply into a result for the caller's callback. With encryption on,
 * building the map stores a fresh key in queryKey or syncKey, and the reply handler reads that
 * same field when the reply arrives. So the field must not change until the matching reply has
 * been decrypted.
 */
package app.faceauth;

import ag.JsonUtil;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.security.diface.protocol.AuthCheckParam;
import com.didi.security.diface.protocol.AuthResult;
import com.didi.security.diface.protocol.AuthSynParam;
import com.didi.security.diface.protocol.AuthSyncResult;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import s40.SdkInfo;

import tf.SdkHelper;

import pw.HostConfig;

import vz.CryptoHelper;

import lw.AuthRpcService;

import lf.ResponseDecryptor;

import f00.GsonUtil;

public class FaceAuthClient {

    public static final String PATH_QUERY_UNSIGNED_ENCRYPT = "/dd_face_auth_query_unsigned_encrypt";
    public static final String PATH_SIGN_ENCRYPT = "/dd_face_auth_sign_encrypt";
    public static final String PATH_SIGN = "/dd_face_auth_sign";
    public static final String PATH_QUERY_UNSIGNED = "/dd_face_auth_query_unsigned";

    /**
     * Key of the latest encrypted query request. It is null until buildQueryMap runs with
     * encryption on, and checkAuth's success handler uses it to decrypt.
     */
    public byte[] queryKey = null;

    /**
     * Key of the latest encrypted sync request. It is set by encryptSyncParam and read by
     * syncAuth's success handler.
     */
    public byte[] syncKey = null;

    public Context context;

    public FaceAuthClient(Context context) {
        // Keeps the application context rather than the caller's, so the client does not hold on
        // to an activity.
        this.context = context.getApplicationContext();
    }

    public void checkAuth(final AuthCheckParam param, final AbsHttpCallback<AuthResult> callback) {
        // These extras are set before buildQueryMap reads the param, so they reach the body in
        // both plain and encrypted form.
        param.buildExtra("q", SdkHelper.getEncodedLogInfo());
        param.buildExtra("sdkVersion", SdkHelper.getSdkVersion());
        param.buildExtra("clientOS", "Android" + SdkInfo.getOsVersion());
        OneSdkParam jalnoVelParam = SdkHelper.getJalnoVelParam();
        // sessionId is added only when the shared param exists; otherwise the request goes out
        // without it.
        if (jalnoVelParam != null) {
            param.buildExtra("sessionId", jalnoVelParam.oneId);
        }
        param.buildExtra("channel", "1");
        // Runs before getQueryUrl, and with encryption on it sets queryKey for this request.
        Map<String, Object> map = buildQueryMap(param);
        new RpcServiceFactory(context)
                .createService(AuthRpcService.class, getQueryUrl())
                .request(map, null, new RpcService.Callback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Decrypts with queryKey as it stands when the reply arrives. Empty
                        // decrypt output is reported as code 2.
                        String decrypt = ResponseDecryptor.decrypt(s, queryKey);
                        if (TextUtils.isEmpty(decrypt)) {
                            callback.onFailed(2, "server error");
                        } else {
                            callback.onSuccess(GsonUtil.fromJson(decrypt, AuthResult.class));
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        // Transport errors use code 1, which keeps them apart from the code 2
                        // given for empty decrypt output.
                        callback.onFailed(1, e.getMessage());
                    }
                });
    }

    public final Map<String, Object> buildQueryMap(AuthCheckParam param) {
        // With encryption on, returns two entries: enReq, the param's JSON encrypted under a new
        // key, and key, that key encoded. Otherwise returns the param as a plain JSON map.
        if (ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString())) {
            // 加密
            Map<String, Object> queryMap = new HashMap<>();
            JSONObject params = JsonUtil.convertToJSONObject(param);
            // Each encrypted request gets a new key and overwrites queryKey, which the pending
            // reply handler later relies on.
            queryKey = CryptoHelper.generateKey();
            String enReq = CryptoHelper.encrypt(params.toString(), queryKey);
            queryMap.put("enReq", enReq);
            queryMap.put("key", CryptoHelper.encodeKey(queryKey));
            return queryMap;
        } else {
            return JsonUtil.toJsonMap(param);
        }
    }

    /**
     * Follows the same steps as checkAuth, but posts to the sign URL, decrypts with syncKey and
     * parses an AuthSyncResult.
     */
    public void syncAuth(final AuthSynParam synParam, final AbsHttpCallback<AuthSyncResult> callback) {
        synParam.buildExtra("q", SdkHelper.getEncodedLogInfo());
        synParam.buildExtra("sdkVersion", SdkHelper.getSdkVersion());
        synParam.buildExtra("clientOS", "Android" + SdkInfo.getOsVersion());
        OneSdkParam jalnoVelParam = SdkHelper.getJalnoVelParam();
        if (jalnoVelParam != null) {
            synParam.buildExtra("sessionId", jalnoVelParam.oneId);
        }
        synParam.buildExtra("channel", "1");

        Map<String, Object> map = encryptSyncParam(synParam);

        new RpcServiceFactory(context)
                .createService(AuthRpcService.class, getSignUrl())
                .request(map, null, new RpcService.Callback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Uses syncKey, which only encryptSyncParam sets, so a query request does
                        // not disturb it.
                        String decrypt = ResponseDecryptor.decrypt(s, syncKey);
                        if (TextUtils.isEmpty(decrypt)) {
                            callback.onFailed(2, "server error");
                        } else {
                            callback.onSuccess(GsonUtil.fromJson(decrypt, AuthSyncResult.class));
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                        callback.onFailed(1, e.getMessage());
                    }
                });
    }

    /**
     * Mirrors buildQueryMap for sync params, with the same enReq and key entries, but stores its
     * key in syncKey.
     */
    public final Map<String, Object> encryptSyncParam(AuthSynParam synParam) {
        if (ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString())) {
            // 加密
            Map<String, Object> syncMap = new HashMap<>();
            JSONObject params = JsonUtil.convertToJSONObject(synParam);
            syncKey = CryptoHelper.generateKey();
            String enReq = CryptoHelper.encrypt(params.toString(), syncKey);
            syncMap.put("enReq", enReq);
            syncMap.put("key", CryptoHelper.encodeKey(syncKey));
            return syncMap;
        } else {
            return JsonUtil.toJsonMap(synParam);
        }
    }

    public String getQueryUrl() {
        // Appends the encrypt path to HostConfig.path when the switch is on, for example
        // PATH_QUERY_UNSIGNED_ENCRYPT, and the plain path otherwise. The switch is read again
        // here, so URL and body match only if it stays the same between the two reads.
        String path = HostConfig.path + (ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString()) ? PATH_QUERY_UNSIGNED_ENCRYPT : PATH_QUERY_UNSIGNED);
        return SdkHelper.buildUrl(path);
    }

    public String getSignUrl() {
        // Chooses between PATH_SIGN_ENCRYPT and PATH_SIGN using the same switch that
        // encryptSyncParam read just before.
        String path = HostConfig.path + (ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString()) ? PATH_SIGN_ENCRYPT : PATH_SIGN);
        return SdkHelper.buildUrl(path);
    }
}
