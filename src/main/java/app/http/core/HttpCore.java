/*
 * Declares the hooks an HTTP stack calls through one shared object. They cover building and
 * running calls, reading response codes, editing headers and parsing URLs. They also cover
 * getting, checking and releasing pooled connections, and setting TLS and protocol options.
 * Callers reach an implementation through the static instance field.
 */
package app.http.core;

import connection.Connection;
import connection.Exchange;
import connection.HttpCall;

import didihttp.Address;
import didihttp.Call;
import didihttp.ConnectionPool;
import didihttp.ConnectionSpec;
import didihttp.Headers;
import didihttp.HttpClient;
import didihttp.HttpUrl;
import didihttp.Request;
import didihttp.Response;

import options.ProtocolOptions;

import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public abstract class HttpCore {
    public abstract HttpCall newCall(Call request);

    public abstract int getCode(Response.Builder response);

    public abstract void addHeader(Headers.Builder builder, String name, String value);

    /**
     * The declared exceptions let an implementation fail on a malformed URL or on a host that
     * cannot be resolved.
     */
    public abstract HttpUrl parseUrl(String url) throws MalformedURLException, UnknownHostException;

    public abstract Connection connect(ConnectionPool address, Address chain, HttpCall call);

    public abstract Socket openSocket(ConnectionPool address, Address chain, HttpCall call);

    public abstract Exchange findExchange(ConnectionPool address);

    public abstract void releaseConnection(ConnectionPool address, Connection connection);

    public abstract boolean isEligible(ConnectionPool address, Connection connection);

    public abstract void configureTls(ConnectionSpec spec, SSLSocket sslSocket, boolean isFallback);

    public abstract void setProtocolOptions(HttpClient.Builder builder, ProtocolOptions options);

    public abstract void setTag(Headers.Builder builder, String tag);

    public abstract Call execute(HttpClient client, Request request);

    /**
     * Public and mutable; nothing in this class assigns it, and init only constructs an
     * HttpClient.
     */
    public static HttpCore instance;

    public static void init() {
        // the created client is discarded; only its construction matters
        new HttpClient();
    }
}
