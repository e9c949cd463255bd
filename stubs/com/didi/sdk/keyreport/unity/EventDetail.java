// Stand-in for the key-report SDK's EventDetail, held by an EventRecord.
package com.didi.sdk.keyreport.unity;

public class EventDetail {
}
