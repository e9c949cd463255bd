// Stands in for the message-center UI kit's view model (msgmodel.MsgViewModel): takes row clicks
// and marks the clicked message read, keeping the last click.
package msgmodel;

import msgevent.MsgClickEvent;

public class MsgViewModel {
    public MsgClickEvent lastClick;

    public void handleClick(MsgClickEvent event) {
        if (event == null || event.msg == null) {
            return;
        }
        event.msg.mRead = true;
        lastClick = event;
    }
}
