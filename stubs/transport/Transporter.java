// Stand-in for the transport SDK's Transporter (transport.Transporter): the sockets and TLS
// settings an HTTP client connects with.
package transport;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public interface Transporter {
    SocketFactory getSocketFactory();

    HostnameVerifier getHostnameVerifier();

    TrustManager getTrustManager();

    SSLSocketFactory getSslSocketFactory();
}
