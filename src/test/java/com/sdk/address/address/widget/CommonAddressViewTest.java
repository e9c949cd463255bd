package com.sdk.address.address.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.address.AddressPickerActivity;
import com.sdk.address.R;
import com.sdk.poibase.AddressManagerCallback;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import userinfo.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class CommonAddressViewTest {

    private static PoiSelectParam<Object, Object> param(String token) {
        PoiSelectParam<Object, Object> p = new PoiSelectParam<>();
        p.addressType = 1;
        p.getUserInfoCallback = new UserInfo() {
            @Override public String getUid() { return "u"; }
            @Override public String getToken() { return token; }
            @Override public String getPhone() { return ""; }
        };
        return p;
    }

    @Test
    public void homeClickLogsInOpensThePickerOrReportsTheAddress() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonAddressView view = new CommonAddressView(host);
        view.setHostActivity(host);
        final double[] login = new double[1];
        PoiSelectParam<Object, Object> loggedOut = param("");
        loggedOut.currentAddress = new RpcPoiBaseInfo();
        loggedOut.currentAddress.lat = 31.2;
        loggedOut.managerCallback = new AddressManagerCallback() {
            @Override
            public void update(Activity activity, double lat, double lng, String packageName) {
                login[0] = lat;
            }
        };
        view.setPoiSelectParam(loggedOut);
        view.findViewById(R.id.common_address_home_view).performClick();
        assertEquals(31.2, login[0], 0);

        PoiSelectParam<Object, Object> loggedIn = param("tk");
        view.setPoiSelectParam(loggedIn);
        view.findViewById(R.id.common_address_company_view).performClick();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(11, started.requestCode);
        assertEquals(AddressPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        PoiSelectParam<?, ?> sent = (PoiSelectParam<?, ?>) started.intent.getSerializableExtra(AddressPickerActivity.EXTRA_PARAM);
        assertEquals(4, sent.addressType);
        assertEquals(1, loggedIn.addressType);

        final RpcCommonPoi[] clicked = new RpcCommonPoi[1];
        view.setClickAddressCallback(new CommonAddressView.ClickAddressCallback() {
            @Override public void onClickAddress(RpcCommonPoi commonAddress) { clicked[0] = commonAddress; }
            @Override public void onDeleteAddress(int addressType) { }
        });
        RpcCommonPoi home = new RpcCommonPoi();
        home.displayName = "Home St";
        view.setHomeAddress(home);
        view.findViewById(R.id.common_address_home_view).performClick();
        assertSame(home, clicked[0]);
        assertEquals(3, home.type);
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        assertEquals("poi_common_address_ck", Omega.getTrackedEvents().get(Omega.getTrackedEvents().size() - 1).getEventId());
    }

    @Test
    public void moreMenuRevisesWithItsFirstItemAndDeletesWithItsSecond() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonAddressView view = new CommonAddressView(host);
        view.setHostActivity(host);
        view.setPoiSelectParam(param("tk"));
        final int[] deleted = new int[1];
        view.setClickAddressCallback(new CommonAddressView.ClickAddressCallback() {
            @Override public void onClickAddress(RpcCommonPoi commonAddress) { }
            @Override public void onDeleteAddress(int addressType) { deleted[0] = addressType; }
        });
        view.setHomeAddress(new RpcCommonPoi());

        menuItem(host, view, 0).performClick();
        assertEquals(10, shadowOf(host).getNextStartedActivityForResult().requestCode);
        assertEquals(0, deleted[0]);
        menuItem(host, view, 1).performClick();
        assertEquals(3, deleted[0]);
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }

    /** Opens the home row's "more" menu and returns its item at index. */
    private static View menuItem(FragmentActivity host, CommonAddressView view, int index) {
        view.findViewById(R.id.common_address_home_view).findViewById(R.id.sug_home_company_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.MenuDialog menu = (dialog.MenuDialog) host.getSupportFragmentManager().findFragmentByTag("CommonAddressView");
        ViewGroup content = menu.getDialog().findViewById(android.R.id.content);
        return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }
}
