// Stands in for the message-center UI kit's click event (msgevent.MsgClickEvent): which message
// row was clicked.
package msgevent;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

public class MsgClickEvent {
    public final HomeMsg msg;
    public final int position;

    public MsgClickEvent(HomeMsg msg, int position) {
        this.msg = msg;
        this.position = position;
    }
}
