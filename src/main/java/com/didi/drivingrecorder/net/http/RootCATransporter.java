/*
 * Supplies socket settings to the transport layer. Plain sockets always use the platform default
 * factory, and the hostname verifier is returned as null. Both the trust manager and the SSL
 * socket factory switch between checking and default variants from SecurityConfig, based on
 * NetConfig.allowRootCACheck.
 */
package com.didi.drivingrecorder.net.http;

import didinet.SecurityConfig;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import transport.Transporter;

import app.net.NetConfig;

public class RootCATransporter implements Transporter {
    @Override
    public SocketFactory getSocketFactory() {
        return SocketFactory.getDefault();
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return null;
    }

    @Override
    public TrustManager getTrustManager() {
        // The flag is read on every call, and both TLS getters test the same flag so that the
        // checking trust manager goes with the checking socket factory.
        if(NetConfig.allowRootCACheck) {
            return SecurityConfig.getInstance().getCheckingTrustManager();
        } else {
            return SecurityConfig.getInstance().getDefaultTrustManager();
        }
    }

    @Override
    public SSLSocketFactory getSslSocketFactory() {
        if(NetConfig.allowRootCACheck) {
            return SecurityConfig.getInstance().getCheckingSslSocketFactory();
        } else  {
            return SecurityConfig.getInstance().getDefaultSslSocketFactory();
        }
    }
}
