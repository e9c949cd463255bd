// Stand-in for the navigation SDK's search-page callback (com.didi.nav.sdk.common.assistant.SugPageCallBack):
// handed to the page that opens the destination search for a voice action; no caller invokes it yet.
package com.didi.nav.sdk.common.assistant;

public interface SugPageCallBack {
}
