package com.peltelin.driver.order_serving.modifydestination.stragety;

import com.google.gson.Gson;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;

/**
 * Push 54: the passenger asks to change the destination (the driver decides); 111 and 202: the
 * destination was changed.
 */
public class ModifyDestPushMsgParser extends AbsModifyDestPushMsgParser {

    public static final int TYPE_REQUEST = 54;

    private final int type;

    public ModifyDestPushMsgParser(int type) {
        this.type = type;
    }

    /** Registers the parsers of the three push types. */
    public static void registerAll() {
        register(TYPE_REQUEST, new ModifyDestPushMsgParser(TYPE_REQUEST));
        register(111, new ModifyDestPushMsgParser(111));
        register(202, new ModifyDestPushMsgParser(202));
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
