/*
 * Returns the shared PoiStore after making sure the home/company store key is among the constants
 * reported through ConstantHolder.
 */
package poi.homecompany;

import android.content.Context;

import com.sdk.poibase.store.PoiStore;

import constant.ConstantHolder;
import constant.ConstantListener;

import java.util.ArrayList;
import java.util.Collections;

public class HomeCompanyStore {
    public static final String STORE_KEY = "didimap_address";

    /**
     * Copies the constants of any listener already held, and if STORE_KEY is absent appends it and
     * registers a new listener that reports the combined list; when the key is already present
     * nothing is registered.
     */
    public static PoiStore getHomeCompanyStore(Context context) {
        ConstantListener declaredListener = ConstantHolder.getInstance().getListener();
        final ArrayList<String> storeKeyList = new ArrayList<>();
        if (declaredListener != null) {
            Collections.addAll(storeKeyList, ConstantHolder.getInstance().getListener().getConstants());
        }
        if (!storeKeyList.contains(STORE_KEY)) {
            storeKeyList.add(STORE_KEY);
            ConstantListener constantListener = new ConstantListener() {
                @Override
                public String[] getConstants() {
                    String[] keys = new String[storeKeyList.size()];
                    return storeKeyList.toArray(keys);
                }
            };
            ConstantHolder.getInstance().registerListener(constantListener);
        }
        return PoiStore.getInstance(context);
    }
}
