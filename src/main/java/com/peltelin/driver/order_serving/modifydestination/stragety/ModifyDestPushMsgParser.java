package com.peltelin.driver.order_serving.modifydestination.stragety;

import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.google.gson.Gson;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;

import push.PushSender;

/**
 * Push 54: the passenger asks to change the destination (the driver decides); 111 and 202: the
 * destination was changed.
 */
public class ModifyDestPushMsgParser extends AbsModifyDestPushMsgParser implements PushSender {

    public static final int TYPE_REQUEST = 54;

    private final int type;

    public ModifyDestPushMsgParser(int type) {
        this.type = type;
    }

    /** Registers the parsers of the three push types (once), each as the push center's sender of its type. */
    public static void registerAll() {
        if (getParser(TYPE_REQUEST) != null) {
            return;
        }
        for (int type : new int[]{TYPE_REQUEST, 111, 202}) {
            ModifyDestPushMsgParser parser = new ModifyDestPushMsgParser(type);
            register(type, parser);
            DiPushCenter.INSTANCE.addPushSender(parser);
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void sendMessage(String msg) {
        parse(msg);
    }

    @Override
    public void parse(String json) {
        if (type == TYPE_REQUEST) {
            ModifyDestinationHelper.sendRequestBroadcast(new Gson().fromJson(json, RequestModifyDestinationModel.class));
        } else {
            ModifyDestinationHelper.sendResultBroadcast(new Gson().fromJson(json, ModifyDestinationResultModel.class));
        }
    }
}
