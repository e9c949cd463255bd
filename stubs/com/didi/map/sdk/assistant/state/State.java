// Stand-in for the map voice-assistant SDK's session states (com.didi.map.sdk.assistant.state.State).
package com.didi.map.sdk.assistant.state;

public enum State {
    NONE, IDLE, READYTOLISTEN, SENTTEXT, PROCESSINTENT, BACKGROUND, INCALLSTATE, PERMISSIONFORBIDDEN
}
