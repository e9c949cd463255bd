// Stand-in for the navigation/map SDK type com.didi.nav.sdk.common.navigation.hundredtwelvecovhsmf_2.hundredtwelvekahbzuery_2 (outside code, not served).
package com.didi.nav.sdk.common.navigation.hundredtwelvecovhsmf_2;

public class hundredtwelvekahbzuery_2 {
}
