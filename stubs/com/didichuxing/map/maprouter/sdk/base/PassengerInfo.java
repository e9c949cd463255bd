// Stand-in for the navigation/map SDK type com.didichuxing.map.maprouter.sdk.base.PassengerInfo (outside code, not served).
package com.didichuxing.map.maprouter.sdk.base;

public class PassengerInfo {
}
