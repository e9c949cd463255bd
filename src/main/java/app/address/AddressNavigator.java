/*
 * Declares the entry points for opening address, POI and city selection screens from an Activity
 * or a Fragment. It also declares calls that fetch or submit address and city data, whose results
 * arrive through an HttpCallback instead of a return value. Most launch methods take a requestCode
 * so the caller can match a later result to its request. Many methods declare AddressException,
 * but the city methods, preparePoiSelect, launchPoiSelectFromContext, launchPoiSelectWithTitle and
 * resetCity do not, so callers need no try block around those.
 */
package app.address;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sdk.address.address.AddressException;
import com.sdk.address.city.CityParam;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.common.RpcCommonPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

import df0.HttpCallback;

import java.util.ArrayList;

public interface AddressNavigator {

    /**
     * Both result constants are -1, the same value as Activity.RESULT_OK. An address result and a
     * city result therefore share one result code, and only the requestCode tells them apart.
     */
    int RESULT_ADDRESS = -1;
    int RESULT_CITY = -1;

    /**
     * The isTransparent flag on this and the other launch methods is the caller's choice of screen
     * style; the "Simple" variants take no such flag.
     */
    void launchAddressActivity(Activity activity, AddressParam addressParam, int requestCode, boolean isTransparent) throws AddressException;

    void launchAddressFragment(Fragment fragment, AddressParam addressParam, int requestCode, boolean isTransparent) throws AddressException;

    void launchAddressSimple(Activity activity, AddressParam addressParam, int requestCode) throws AddressException;

    void launchAddressFragmentSimple(Fragment fragment, AddressParam addressParam, int requestCode) throws AddressException;

    void launchAddressSelect(Activity activity, AddressParam address, int requestCode, RpcRecSug sug) throws AddressException;

    void launchAddressFragmentWithSug(Fragment fragment, AddressParam addressParam, int requestCode, RpcRecSug sug) throws AddressException;

    void launchAddressEdit(Activity activity, AddressParam addressParam, int requestCode, boolean isTransparent, RpcRecSug feature) throws AddressException;

    void launchAddressEditFragment(Fragment fragment, AddressParam addressParam, int requestCode, boolean isTransparent, RpcRecSug feature) throws AddressException;

    /**
     * Common addresses come back asynchronously as a list of RpcCommonPoi in the callback, never
     * as a return value.
     */
    void fetchCommonAddresses(Context context, AddressParam addressParam, HttpCallback<ArrayList<RpcCommonPoi>> callback) throws AddressException;

    /**
     * Submits a structured RpcPoi, while submitAddressText below submits free text; both report
     * through an RpcCommon callback.
     */
    void submitAddress(Context context, AddressParam addressParam, RpcPoi rpcPoi, HttpCallback<RpcCommon> callback) throws AddressException;

    void submitAddressText(Context context, AddressParam addressParam, String address, HttpCallback<RpcCommon> callback) throws AddressException;

    void launchPoiSelect(Activity activity, PoiSelectParam poiParam, int requestCode) throws AddressException;

    void launchPoiSelectInFragment(Fragment fragment, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException;

    /**
     * Takes only a Context and the POI parameters, with no requestCode, so it starts no screen
     * whose result the caller could match.
     */
    void preparePoiSelect(Context context, PoiSelectParam poiParam);

    /**
     * The int argument keeps its name l; unlike the other POI launchers it starts from a plain
     * Context and declares no exception.
     */
    void launchPoiSelectFromContext(Context context, int l, PoiSelectParam poiParam);

    void launchPoiSelectFragment(Fragment fragment, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException;

    void launchPoiSelectFragmentSimple(Fragment fragment, PoiSelectParam poiParam, int requestCode) throws AddressException;

    void launchPoiSelectForActivity(Activity activity, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException;

    void launchPoiSelectFragmentWithResult(Fragment fragment, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException;

    void launchPoiSelectWithResult(Activity activity, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException;

    void launchPoiSelectActivityAlt(Activity activity, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException;

    void launchCitySelect(Activity activity, CityParam cityParam, int requestCode);

    void launchCitySelectInFragment(Fragment fragment, CityParam cityParam, int requestCode, boolean isTransparent);

    void launchCitySelectFragment(Fragment fragment, CityParam cityParam, int requestCode);

    void launchCitySelectWithFlag(Activity activity, CityParam cityParam, int requestCode, boolean isTransparent);

    /**
     * City data is fetched asynchronously; the cached and allowSearch flags and cityId are passed
     * through as given, and the list arrives in the callback.
     */
    void fetchCities(Context context, int l, boolean cached, boolean allowSearch, int cityId, HttpCallback<ArrayList<RpcCity>> callback);

    void launchPoiSelectSimple(Activity activity, PoiSelectParam poiParam, int requestCode, boolean isTransparent) throws AddressException;

    void launchPoiSelectWithTitle(Activity activity, PoiSelectParam poiParam, int requestCode, String title);

    /**
     * Takes a requestCode with only a Context.
     */
    void resetCity(Context context, int requestCode);

}
