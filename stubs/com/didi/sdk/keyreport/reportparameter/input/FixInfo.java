// Stand-in for the key-report SDK's FixInfo, held by an EventRecord.
package com.didi.sdk.keyreport.reportparameter.input;

public class FixInfo {
}
