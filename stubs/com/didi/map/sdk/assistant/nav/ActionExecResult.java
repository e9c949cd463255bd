// Stand-in for the map voice-assistant SDK's action execution result (com.didi.map.sdk.assistant.nav.ActionExecResult):
// the page's outcome of one voice action (exeStatus 0 done, 1 not possible, 2 failed).
package com.didi.map.sdk.assistant.nav;

public class ActionExecResult {
    public int exeStatus;
}
