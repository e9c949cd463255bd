package poi.homecompany;

import android.content.Context;

import com.google.gson.Gson;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.store.PoiStore;

/**
 * Per-user home/company addresses, their update time (seconds) and the first-load flag, kept in
 * the home/company store (HomeCompanyStore); POIs are stored as JSON.
 */
public final class HomeCompanyStorage {
    private static final Gson GSON = new Gson();

    private HomeCompanyStorage() {
    }

    private static PoiStore store(Context context) {
        return HomeCompanyStore.getHomeCompanyStore(context);
    }

    private static String key(String name, String uid) {
        return HomeCompanyStore.STORE_KEY + "_" + name + "_" + uid;
    }

    private static void setPoi(Context context, String name, String uid, RpcPoi poi) {
        if (poi == null) {
            store(context).remove(key(name, uid));
        } else {
            store(context).putString(key(name, uid), GSON.toJson(poi));
        }
    }

    private static RpcPoi getPoi(Context context, String name, String uid) {
        String json = store(context).getString(key(name, uid));
        return json == null ? null : GSON.fromJson(json, RpcPoi.class);
    }

    public static void setFirstLoad(Context context, String uid, boolean loaded) {
        store(context).putString(key("loaded", uid), String.valueOf(loaded));
    }

    public static boolean isHomeCompanyLoaded(Context context, String uid) {
        return Boolean.parseBoolean(store(context).getString(key("loaded", uid)));
    }

    public static void clearLoadState(Context context, String uid) {
        store(context).remove(key("loaded", uid));
    }

    public static void setHomePoi(Context context, String uid, RpcPoi poi) {
        setPoi(context, "home", uid, poi);
    }

    public static RpcPoi getHomePoi(Context context, String uid) {
        return getPoi(context, "home", uid);
    }

    public static RpcPoi loadHomePoi(Context context, String uid) {
        return getHomePoi(context, uid);
    }

    public static void clearHomeCompany(Context context, String uid) {
        setHomePoi(context, uid, null);
    }

    public static void setCompanyPoi(Context context, String uid, RpcPoi poi) {
        setPoi(context, "company", uid, poi);
    }

    public static RpcPoi getCompanyPoi(Context context, String uid) {
        return getPoi(context, "company", uid);
    }

    public static void clearCompanyPoi(Context context, String uid) {
        setCompanyPoi(context, uid, null);
    }

    public static void setUpdateTime(Context context, String uid, int time) {
        store(context).putString(key("time", uid), String.valueOf(time));
    }

    public static int getUpdateTime(Context context, String uid) {
        String time = store(context).getString(key("time", uid));
        return time == null ? 0 : Integer.parseInt(time);
    }

    public static void clearUpdateTime(Context context, String uid) {
        store(context).remove(key("time", uid));
    }

    public static boolean hasCached(Context context, String uid) {
        return getHomePoi(context, uid) != null || getCompanyPoi(context, uid) != null;
    }

    public static String getPoiId(Context context, RpcPoi poi) {
        return poi == null || poi.base_info == null ? null : poi.base_info.poi_id;
    }
}
