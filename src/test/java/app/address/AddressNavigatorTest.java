package app.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.await;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.address.AddressPickerActivity;
import com.sdk.address.address.AddressException;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.city.RpcCity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import server.AppServer;
import server.MapHandlers;

@RunWith(RobolectricTestRunner.class)
public class AddressNavigatorTest {

    @Before
    public void setUp() {
        AppServer.useLocal();
        MapHandlers.PLACES.clear();
        Map<String, Object> cafe = MapHandlers.place("p1", "Harbour Cafe", 31.2, 121.4);
        cafe.put("city_id", 4);
        cafe.put("city_name", "Shanghai");
        MapHandlers.PLACES.add(cafe);
    }

    @Test
    public void poiPickerOpensForResultAndReturnsTheSearchedPoi() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        param.searchHint = "home";
        AddressNavigatorFactory.create(host).launchPoiSelectWithResult(host, param, 101, false);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals(AddressPickerActivity.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<AddressPickerActivity> page = Robolectric.buildActivity(AddressPickerActivity.class, started.intent).setup();
        AddressPickerActivity picker = page.get();
        picker.searchView.setText("Cafe");
        picker.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> picker.listView.getAdapter().getCount() == 1);
        picker.listView.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(AddressNavigator.RESULT_ADDRESS, shadowOf(picker).getResultCode());
        RpcPoi poi = (RpcPoi) shadowOf(picker).getResultIntent().getSerializableExtra(AddressPickerActivity.EXTRA_RESULT_POI);
        assertEquals("p1", poi.base_info.poi_id);
    }

    @Test
    public void cityPickerReturnsTheClickedCity() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressNavigatorFactory.create(host).launchCitySelect(host, new com.sdk.address.city.CityParam(), 7);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        AddressPickerActivity picker = Robolectric.buildActivity(AddressPickerActivity.class, intent).setup().get();
        await(() -> picker.cityList.getAdapter().getItemCount() == 1);
        RecyclerView list = picker.cityList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        row.performClick();
        assertEquals(AddressNavigator.RESULT_CITY, shadowOf(picker).getResultCode());
        RpcCity city = (RpcCity) shadowOf(picker).getResultIntent().getSerializableExtra("result_city_data");
        assertEquals(4, city.cityId);
        assertEquals("Shanghai", city.name);
    }

    @Test
    public void launchRejectsMissingParams() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AddressNavigator navigator = AddressNavigatorFactory.create(host);
        try {
            navigator.launchPoiSelect(host, null, 1);
            fail();
        } catch (AddressException expected) {
        }
        try {
            navigator.launchAddressActivity(host, null, 1, false);
            fail();
        } catch (AddressException expected) {
        }
        AddressParam<Object, Object> noToken = new AddressParam<>();
        noToken.getUserInfoCallback = new userinfo.UserInfo() {
            @Override public String getUid() { return "1"; }
            @Override public String getToken() { return ""; }
            @Override public String getPhone() { return ""; }
        };
        try {
            navigator.fetchCommonAddresses(host, noToken, null);
            fail();
        } catch (AddressException expected) {
            // no token: the token check fails before any request
        }
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }

    @Test
    public void logoutBroadcastsLocally() {
        Context app = RuntimeEnvironment.getApplication();
        final Intent[] got = new Intent[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got[0] = intent;
            }
        }, new IntentFilter("sdk_address_logout_broadcast_action"));
        AddressNavigatorFactory.logout(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sdk_address_logout_broadcast_action", got[0].getAction());
    }

    @Test
    public void viewStateKeepsTheFirstOwnerUntilRelease() {
        AddressViewState state = new AddressViewState();
        CityCallback callback = selectedCity -> { };
        state.setResultCallback(callback);
        state.bindOwner(1);
        state.bindOwner(2);
        assertSame(callback, state.getResultCallback(1));
        assertNull(state.getResultCallback(2));
        state.release(2);
        assertSame(callback, state.getResultCallback(1));
        state.release(1);
        assertNull(state.getResultCallback(1));
        state.bindOwner(2);
        assertEquals(2, state.ownerId);
    }
}
