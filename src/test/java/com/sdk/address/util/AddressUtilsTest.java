package com.sdk.address.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;
import com.google.gson.Gson;
import com.sdk.address.address.AddressException;
import com.sdk.address.address.AddressTrack;
import com.sdk.address.address.model.old.CommonAddress;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import userinfo.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class AddressUtilsTest {

    @Test
    public void requestParamsCarryTheCommonFieldsOverCallerValues() {
        HashMap<String, Object> in = new HashMap<>();
        in.put("datatype", 9);
        HashMap<String, Object> params = AddressParamUtils.buildRequestParams(RuntimeEnvironment.getApplication(), in);
        assertEquals(1, params.get("datatype"));
        assertTrue(params.containsKey("appversion"));
        assertTrue(params.containsKey("lang"));
        assertFalse(AddressParamUtils.buildRequestParams(null, null).containsKey("model"));
        assertEquals("ab", AddressParamUtils.stripNonPrintable("a\nb"));
    }

    @Test
    public void homeCompanyCheckRejectsOtherAddressTypes() {
        AddressParam<Object, Object> param = new AddressParam<>();
        param.mapType = "dmap";
        param.getUserInfoCallback = new UserInfo() {
            @Override public String getUid() { return "u"; }
            @Override public String getToken() { return "t"; }
            @Override public String getPhone() { return ""; }
        };
        param.addressType = 5;
        try {
            AddressParamUtils.checkHomeCompanyParams(param, new RpcPoi(new RpcPoiBaseInfo()));
            fail();
        } catch (AddressException expected) {
            assertTrue(expected.getMessage().contains("addressType illegal"));
        }
        assertEquals(5, TrafficReportUtils.buildParamCheckResult(param).code);
        param.currentAddress = new RpcPoiBaseInfo();
        param.targetAddress = new RpcPoiBaseInfo();
        assertEquals(1, TrafficReportUtils.buildParamCheckResult(param).code);
        assertEquals(2, TrafficReportUtils.buildParamCheckResult(null).code);
    }

    @Test
    public void cityNamesAndHighlights() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("上海", LocationCache.trimCityName(context, "上海市"));
        assertEquals("沙市", LocationCache.trimCityName(context, "沙市"));
        RpcCity a = new RpcCity();
        a.cityId = 1;
        a.name = "Beijing";
        RpcCity b = new RpcCity();
        b.cityId = 1;
        b.name = "BEIJING";
        assertTrue(LocationCache.isSameCity(a, b));
        assertFalse(LocationCache.isSameCity(a, null));
        SpannableString s = TextSpanUtils.hightLight(0xffff0000, "cafe cafe", "caf");
        assertEquals(2, s.getSpans(0, s.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void trackSendsTheEventToOmega() {
        AddressTrack.trackChooseReportPoi("p9");
        List<Event> events = Omega.getTrackedEvents();
        Event last = events.get(events.size() - 1);
        assertEquals("choose_report_poi", last.getEventId());
        assertEquals("p9", last.getAllAttrs().get("poi_id"));
    }

    @Test
    public void oldCommonAddressJsonRoundTrip() {
        CommonAddress address = new Gson().fromJson(
                "{\"area\":4,\"cityname\":\"Shanghai\",\"to_name\":\"Cafe\",\"addr\":\"1 Road\",\"lat\":31.2,\"lng\":121.4}",
                CommonAddress.class);
        assertEquals(4, address.cityId);
        assertEquals("1 Road", address.getBestAddress());
        CommonAddress back = new Gson().fromJson(new Gson().toJson(address), CommonAddress.class);
        assertEquals("Cafe", back.getDisplayName());
        assertEquals(121.4, back.longitude, 0);
    }
}
