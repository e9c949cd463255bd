package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;

import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.DIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.ErrInfo;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.foundation.net.NetRequestManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Asks the location server where the phone is from the Wi-Fi and cells it sees (JSON over HTTP
 * POST to serverUrl, else to API_LOCATE on the app's API host). Without a server URL, or on any
 * failure, request answers null with errInfo set (301 no server, 302 network error, 303 bad answer).
 */
public class DIDINLPRequester {
    public static final int ERROR_NO_SERVER = 301;
    public static final int ERROR_NETWORK = 302;
    public static final int ERROR_BAD_RESPONSE = 303;
    /** The location server's URL, set by the app from its configuration. */
    public static volatile String serverUrl;
    public static final String API_LOCATE = "dNlpLocate";

    private final Context context;
    private LocationServiceRequest request;

    public DIDINLPRequester(Context context) {
        this.context = context;
    }

    public LocationServiceRequest buildRequest() {
        LocationServiceRequest r = new LocationServiceRequest();
        r.timestamp = System.currentTimeMillis();
        List<LocDataDef.LocWifiInfo> wifis = DIDILocBusinessHelper.getInstance().getWifiInfos();
        r.wifis.addAll(wifis);
        try {
            CellManager cellManager = CellManager.getInstance(context);
            cellManager.refresh();
            r.cells.addAll(cellManager.getCellInfos());
        } catch (RuntimeException e) {
            LogHelper.logException(e);
        }
        if (!r.cells.isEmpty()) {
            // The first cell is the serving one; the rest are its neighbours.
            r.cell.cellid_bsid = r.cells.get(0).cid;
            r.cell.neighcells.addAll(r.cells.subList(1, r.cells.size()));
        }
        boolean hasWifi = !r.wifis.isEmpty();
        boolean hasCell = !r.cells.isEmpty();
        r.valid_flag = (hasWifi && hasCell ? ValidFlagEnum.mixed
                : hasWifi ? ValidFlagEnum.wifi : hasCell ? ValidFlagEnum.cell : ValidFlagEnum.invalid).ordinal();
        request = r;
        return r;
    }

    /** The request last built, or null before any. */
    public LocationServiceRequest getRequest() {
        return request;
    }

    public void setGpsLocation(Location location, int flag) {
        if (request == null) {
            buildRequest();
        }
        request.gps_lng = location.getLongitude();
        request.gps_lat = location.getLatitude();
        request.gps_accuracy = location.getAccuracy();
        request.gps_flag = flag;
    }

    public LocationServiceResponse request(ErrInfo errInfo) {
        if (request == null) {
            buildRequest();
        }
        String url = serverUrl != null ? serverUrl
                : NetRequestManager.buildUrl(AppEnvironment.getInstance().getHost() + "/" + API_LOCATE);
        if (url == null || url.isEmpty()) {
            errInfo.setErrNo(ERROR_NO_SERVER);
            errInfo.setErrMessage("no location server");
            return null;
        }
        String answer;
        try {
            answer = post(url, toJson(request).toString());
        } catch (Exception e) {
            errInfo.setErrNo(ERROR_NETWORK);
            errInfo.setErrMessage(String.valueOf(e));
            return null;
        }
        try {
            JSONObject o = new JSONObject(answer);
            // The app's server wraps its answer as {errno, errmsg, data}.
            o = o.optJSONObject("data") != null ? o.getJSONObject("data") : o;
            LocationServiceResponse resp = new LocationServiceResponse();
            resp.ret_code = o.optInt("ret_code");
            resp.ret_msg = o.optString("ret_msg");
            JSONArray arr = o.optJSONArray("locations");
            for (int i = 0; arr != null && i < arr.length(); i++) {
                JSONObject l = arr.getJSONObject(i);
                location_info_t info = new location_info_t();
                info.lon_gcj = l.getDouble("lon_gcj");
                info.lat_gcj = l.getDouble("lat_gcj");
                info.accuracy = l.optInt("accuracy");
                info.confidence = l.optDouble("confidence", 0);
                resp.locations.add(info);
            }
            return resp;
        } catch (Exception e) {
            errInfo.setErrNo(ERROR_BAD_RESPONSE);
            errInfo.setErrMessage(String.valueOf(e));
            return null;
        }
    }

    static JSONObject toJson(LocationServiceRequest r) throws Exception {
        JSONObject o = new JSONObject();
        o.put("valid_flag", r.valid_flag);
        o.put("timestamp", r.timestamp);
        JSONArray wifis = new JSONArray();
        for (LocDataDef.LocWifiInfo w : r.wifis) {
            wifis.put(new JSONObject(w.toJson()));
        }
        o.put("wifis", wifis);
        JSONArray cells = new JSONArray();
        for (Cgi c : r.cells) {
            cells.put(new JSONObject().put("mcc", c.mcc).put("mnc", c.mnc).put("lac", c.lac)
                    .put("cid", c.cid).put("sig", c.sig).put("type", c.type));
        }
        o.put("cells", cells);
        if (r.gps_flag != 0) {
            o.put("gps", new JSONObject().put("lng", r.gps_lng).put("lat", r.gps_lat)
                    .put("accuracy", r.gps_accuracy).put("flag", r.gps_flag));
        }
        return o;
    }

    static String post(String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes(Charset.forName("UTF-8")));
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
