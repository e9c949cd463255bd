/*
 * Contract for a DNS record store keyed by host, with lookup, single and bulk insertion, removal
 * and clearing.
 */
package app.dns;

import didihttpdns.model.DnsRecord;

import java.util.List;

public interface DnsCache {
    DnsRecord get(String key);

    void putAll(List<DnsRecord> records, boolean isClear);

    void clear();

    void put(String key, DnsRecord record);

    void remove(String key);
}
