// Stand-in for the tracklib safety-tracking SDK's base HTTP request type (not served); the app
// only passes requests around by this type.
package com.didichuxing.tracklib.component.http.model.request;

public abstract class BaseRequest {
}
