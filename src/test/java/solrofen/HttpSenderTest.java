package solrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didiglobal.lolly.HttpDnsConfig;
import com.didiglobal.lolly.HttpDnsManager;
import com.didiglobal.lolly.data.DnsRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import okhttp3.OkHttpClient;
import server.NetHandlers;

@RunWith(RobolectricTestRunner.class)
public class HttpSenderTest {

    @After
    public void tearDown() {
        NetHandlers.DNS.clear();
        HttpDnsManager.setConfig(null);
    }

    private static List<DnsRecord> resolve(String... hosts) throws Exception {
        CompletableFuture<List<DnsRecord>> result = new CompletableFuture<>();
        HttpSender.resolve(new HashSet<>(Arrays.asList(hosts)), records -> {
            result.complete(records);
            return Unit.INSTANCE;
        });
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void resolvesKnownHostsWithEmptyIpv6() throws Exception {
        NetHandlers.DNS.put("api.example", "10.0.0.7");
        HttpDnsManager.setConfig(new HttpDnsConfig(NetHandlers.filesBase() + NetHandlers.DNS_PATH, "u1", new OkHttpClient()));

        List<DnsRecord> records = resolve("api.example", "other.example");
        assertEquals(1, records.size());
        assertEquals("api.example", records.get(0).getHost());
        assertEquals(Arrays.asList("10.0.0.7"), records.get(0).getIp());
        assertTrue(records.get(0).getIpv6().isEmpty());
    }

    @Test
    public void unknownHostsAndEmptySetGiveEmptyList() throws Exception {
        HttpDnsManager.setConfig(new HttpDnsConfig(NetHandlers.filesBase() + NetHandlers.DNS_PATH, "", new OkHttpClient()));
        assertTrue(resolve("nowhere.example").isEmpty());
        assertTrue(resolve().isEmpty());
        assertFalse(DemoPackageChecker.INSTANCE.isDemoPackage());
    }
}
