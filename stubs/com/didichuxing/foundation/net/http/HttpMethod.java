// Stands in for the didichuxing foundation net SDK's HTTP method enum.
package com.didichuxing.foundation.net.http;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD
}
