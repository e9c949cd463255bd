package com.peltelin.driver.order_serving.modifydeparture;

import android.content.Intent;

import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel;

/** Carries a departure change in the "action_departure_modified_by_passenger" broadcast. */
public final class ModifyDepartureHelper {
    public static final String BUNDLE_DATA = "modify_departure_data";

    private ModifyDepartureHelper() {
    }

    public static Intent putResultExtra(ModifyDepartureResultModel resultModel, Intent intent) {
        return intent.putExtra(BUNDLE_DATA, resultModel);
    }

    /** The change the intent carries, or null when it has none. */
    public static ModifyDepartureResultModel getResultModel(Intent intent) {
        Object object = intent.getSerializableExtra(BUNDLE_DATA);
        if (object instanceof ModifyDepartureResultModel) {
            return (ModifyDepartureResultModel) object;
        }
        return null;
    }
}
