// Stand-in for the eID SDK's log entry (what happened in an eID read, and for which session).
package com.didichuxing.security.eid.report;

public class EidLogParam {
    public String eventId;
    public String sessionId;
    public int bizCode;
    public int code;
    public String message;

    public EidLogParam(String eventId, String sessionId, int bizCode, int code, String message) {
        this.eventId = eventId;
        this.sessionId = sessionId;
        this.bizCode = bizCode;
        this.code = code;
        this.message = message;
    }
}
