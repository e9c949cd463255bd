// Stand-in for the HTTP-DNS SDK's record (didihttpdns.model.DnsRecord): one host's resolved IP and TTL.
package didihttpdns.model;

public class DnsRecord {
    private final String host;
    private final String ip;
    private final int ttl;

    public DnsRecord(String host, String ip, int ttl) {
        this.host = host;
        this.ip = ip;
        this.ttl = ttl;
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    public int getTtl() {
        return ttl;
    }
}
