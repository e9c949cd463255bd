/*
 * Mutable holder for one event's name, string parameters, fix info and detail, plus an index and a
 * reported flag; the fields are public, so setters and direct writes reach the same state.
 */
package app.decor;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.keyreport.unity.EventDetail;

import java.util.HashMap;

/**
 * 事件记录
 */
public class EventRecord {
    public FixInfo fixInfo;
    public EventDetail detail;
    public String eventName;
    public HashMap<String, String> params;

    /**
     * Starts false and changes only through setReported or direct assignment.
     */
    public boolean reported;
    public int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * Returns the stored map itself, so a caller's changes show up in this record.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public FixInfo getFixInfo() {
        return fixInfo;
    }

    public String getEventName() {
        return eventName;
    }

    public EventDetail getDetail() {
        return detail;
    }


    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setDetail(EventDetail detail) {
        this.detail = detail;
    }

    public void setFixInfo(FixInfo fixInfo) {
        this.fixInfo = fixInfo;
    }
}
