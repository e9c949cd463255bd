// Stand-in for the navigation/map SDK type com.didi.hawaii.utils.UserContext (outside code, not served).
package com.didi.hawaii.utils;

public class UserContext {
}
