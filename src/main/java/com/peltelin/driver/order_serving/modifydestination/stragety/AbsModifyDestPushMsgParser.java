package com.peltelin.driver.order_serving.modifydestination.stragety;

import android.util.SparseArray;

import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;

/** Turns the destination-change pushes (by push type) into the helper's broadcasts. */
public abstract class AbsModifyDestPushMsgParser {

    private static final SparseArray<AbsModifyDestPushMsgParser> PARSERS = new SparseArray<>();

    public static void register(int type, AbsModifyDestPushMsgParser parser) {
        PARSERS.put(type, parser);
    }

    public static AbsModifyDestPushMsgParser getParser(int type) {
        return PARSERS.get(type);
    }

    /** Handles one push message body of this parser's type. */
    public abstract void parse(String json);

    /** The server's answer to the driver's reply carries the outcome: it is announced as a result. */
    public void handleReply(ModifyDestinationReplyResponse reply) {
        if (reply != null && reply.data != null) {
            ModifyDestinationHelper.sendResultBroadcast(reply.data);
        }
    }
}
