package poi.homecompany;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.AddressHandlers;
import server.AppServer;
import userinfo.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeCompanyRepositoryTest {

    private Context app;
    private HomeCompanyRepository repository;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppServer.useLocal();
        AddressHandlers.HOME_COMPANY.clear();
        HomeCompanyRepository.instance = null;
        HomeCompanyRepository.homeCompanySwitch = HomeCompanyRepository.HOME_COMPANY_SWITCH_CLOSE;
        repository = HomeCompanyRepository.getInstance(app);
    }

    private static PoiSelectParam<Object, Object> request(String uid, int addressType) {
        PoiSelectParam<Object, Object> p = new PoiSelectParam<>();
        p.userId = uid;
        p.addressType = addressType;
        p.getUserInfoCallback = new UserInfo() {
            @Override public String getUid() { return uid; }
            @Override public String getToken() { return "tk-" + uid; }
            @Override public String getPhone() { return "100"; }
        };
        return p;
    }

    private static RpcPoi poi(String id, String name) {
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = id;
        info.displayname = name;
        info.lat = 31.2;
        info.lng = 121.4;
        return new RpcPoi(info);
    }

    private static HomeCompanyResult await(java.util.function.Consumer<HomeCompanyCallback> call) throws InterruptedException {
        final HomeCompanyResult[] out = new HomeCompanyResult[1];
        CountDownLatch done = new CountDownLatch(1);
        call.accept(new HomeCompanyCallback() {
            @Override public void onFail(IOException e) { done.countDown(); }
            @Override public void onResult(HomeCompanyResult result) { out[0] = result; done.countDown(); }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return out[0];
    }

    @Test
    public void savedHomeAndCompanyAreTheCommonAddresses() throws Exception {
        repository.updateHomeCompany(request("u1", 1), poi("h", "Home St"), poi("c", "Office Rd"), null);
        RpcCommon common = repository.getCommonAddresses("u1");
        assertEquals(2, common.commonAddresses.size());
        assertEquals(3, common.commonAddresses.get(0).type);
        assertEquals("Home St", common.commonAddresses.get(0).displayName);
        assertEquals(4, common.commonAddresses.get(1).type);

        repository.deleteHomeCompany(request("u1", 3), null);
        common = repository.getCommonAddresses("u1");
        assertEquals(1, common.commonAddresses.size());
        assertEquals("c", common.commonAddresses.get(0).poi_id);
        // while the switch is closed nothing goes to the server
        assertNull(AddressHandlers.HOME_COMPANY.get("u1"));
    }

    @Test
    public void backupSwitchUploadsAndFetchRestoresAfterClear() throws Exception {
        repository.updateHomeCompany(request("u2", 1), poi("h2", "Home"), null, null);
        HomeCompanyResult result = await(cb -> repository.syncHomeCompany(request("u2", 1), true, cb));
        assertEquals(0, result.errno);
        assertEquals(HomeCompanyRepository.HOME_COMPANY_SWITCH_OPEN, HomeCompanyRepository.homeCompanySwitch);
        assertNotNull(AddressHandlers.HOME_COMPANY.get("u2").get("home_poi"));

        repository.clearUserData("u2", Collections.emptyList());
        assertNull(repository.getHomePoi("u2"));
        repository.fetchHomeCompany(request("u2", 1));
        for (int i = 0; i < 250 && repository.getHomePoi("u2") == null; i++) {
            Thread.sleep(20);
        }
        assertEquals("h2", repository.getHomePoi("u2").base_info.poi_id);
        assertTrue(repository.isHomeCompanyLoaded("u2"));
    }

    @Test
    public void rejectedSyncKeepsTheSwitchClosed() throws Exception {
        PoiSelectParam<Object, Object> noUser = request("", 1);
        HomeCompanyResult result = await(cb -> repository.syncHomeCompany(noUser, true, cb));
        assertEquals(AddressHandlers.ERRNO_PARAM_MISSING, result.errno);
        assertEquals(HomeCompanyRepository.HOME_COMPANY_SWITCH_CLOSE, HomeCompanyRepository.homeCompanySwitch);
    }
}
