package com.sdk.address.commute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sdk.address.AddressPickerActivity;
import com.sdk.address.R;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import poi.homecompany.HomeCompanyRepository;
import server.AppServer;
import server.MapHandlers;
import testsupport.Await;
import userinfo.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class CommonAddressHostActivityTest {

    private static UserInfo user(String uid) {
        return new UserInfo() {
            @Override public String getUid() { return uid; }
            @Override public String getToken() { return "t"; }
            @Override public String getPhone() { return ""; }
        };
    }

    @Test
    public void commonAddressPageShowsAndDeletesTheSavedHome() {
        HomeCompanyRepository.instance = null;
        PoiSelectParam<Object, Object> request = new PoiSelectParam<>();
        request.getUserInfoCallback = user("u5");
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.displayname = "Home St";
        HomeCompanyRepository.getInstance(RuntimeEnvironment.getApplication())
                .updateHomeCompany(request, new RpcPoi(info), null, null);

        AddressParam<Object, Object> param = new AddressParam<>();
        param.getUserInfoCallback = user("u5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonAddressHostActivity.class)
                .putExtra(CommonAddressHostActivity.EXTRA_ADDRESS_PARAM, param);
        CommonAddressHostActivity page = Robolectric.buildActivity(CommonAddressHostActivity.class, intent).setup().get();
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        TextView home = page.findViewById(R.id.home_company_item_home_view).findViewById(R.id.sug_home_company_content);
        assertEquals("Home St", home.getText().toString());

        // "more" on the home row: the second menu item deletes
        page.findViewById(R.id.home_company_item_home_view).findViewById(R.id.sug_home_company_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menudialog.MenuDialog menu = (menudialog.MenuDialog) page.getSupportFragmentManager().findFragmentByTag("revise_home_company_tag");
        android.view.ViewGroup content = menu.getDialog().findViewById(android.R.id.content);
        ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(HomeCompanyRepository.getInstance(page).getHomePoi("u5"));
        assertEquals(page.getString(R.string.poi_one_address_home_hint), home.getText().toString());
        assertEquals(page.getString(R.string.infor_delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingHomePicksAPlaceAndShowsItOnThePage() throws Exception {
        HomeCompanyRepository.instance = null;
        AppServer.useLocal();
        MapHandlers.PLACES.clear();
        MapHandlers.PLACES.add(MapHandlers.place("h7", "Lake Home", 31.2, 121.4));
        AddressParam<Object, Object> param = new AddressParam<>();
        param.getUserInfoCallback = user("u7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonAddressHostActivity.class)
                .putExtra(CommonAddressHostActivity.EXTRA_ADDRESS_PARAM, param);
        CommonAddressHostActivity page = Robolectric.buildActivity(CommonAddressHostActivity.class, intent).setup().get();
        page.findViewById(R.id.home_company_item_home_view).performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);

        AddressPickerActivity picker = Robolectric.buildActivity(AddressPickerActivity.class, started.intent).setup().get();
        picker.searchView.setText("Lake");
        picker.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.await(() -> picker.listView.getAdapter().getCount() == 1);
        picker.listView.performItemClick(null, 0, 0);
        shadowOf(page).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TextView home = page.findViewById(R.id.home_company_item_home_view).findViewById(R.id.sug_home_company_content);
        assertEquals("Lake Home", home.getText().toString());
        assertEquals(page.getString(R.string.poi_one_address_set_success), ShadowToast.getTextOfLatestToast());
        MapHandlers.PLACES.clear();
    }

    @Test
    public void infoGatheringPageShowsItsExplanation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonAddressHostActivity.class)
                .putExtra(CommonAddressHostActivity.EXTRA_CONTAINER, CommonAddressHostActivity.CONTAINER_INFO);
        CommonAddressHostActivity page = Robolectric.buildActivity(CommonAddressHostActivity.class, intent).setup().get();
        android.widget.LinearLayout root = (android.widget.LinearLayout) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) root.getChildAt(root.getChildCount() - 1)).getText().length() > 0);
    }
}
