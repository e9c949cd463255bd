/*
 * Plain data holder with public fields for host name lists, blocked hosts and a lookup URL.
 */
package app.config.hosts;

import java.util.List;

public class HostConfig {

    public String uid;

    public String apolloName;

    public List<String> hostNames;

    public List<String> blackHosts;

    public String requestHttpDnsUrl;
}
