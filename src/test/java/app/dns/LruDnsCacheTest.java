package app.dns;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import didihttpdns.model.DnsRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LruDnsCacheTest {

    @Test
    public void putAllClearsOnlyWhenIsClearTrue() {
        DnsCache cache = new LruDnsCache();
        cache.put("a.example", new DnsRecord("a.example", "10.0.0.1", 60));
        List<DnsRecord> more = Collections.singletonList(new DnsRecord("b.example", "10.0.0.2", 60));

        cache.putAll(more, false);
        assertNotNull(cache.get("a.example"));

        cache.putAll(more, true);
        assertNull(cache.get("a.example"));
        assertNotNull(cache.get("b.example"));
    }

    @Test
    public void emptyListAndNullsLeaveCacheAlone() {
        DnsCache cache = new LruDnsCache();
        cache.put("a.example", new DnsRecord("a.example", "10.0.0.1", 60));
        cache.put(null, new DnsRecord("x", "1.1.1.1", 1));
        cache.putAll(Collections.<DnsRecord>emptyList(), false);
        assertNotNull(cache.get("a.example"));
        cache.remove("a.example");
        assertNull(cache.get("a.example"));
    }
}
