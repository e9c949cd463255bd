/*
 * A sort option for an order picker, read from JSON "type" and "name", whose label is handed to
 * PickerString.
 */
package com.didi.sdk.business.orderselector.model

import android.text.TextUtils
import com.didi.sdk.tools.utils.ReflectUtils
import com.didi.sdk.view.picker.PickerString
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderSelectorSortType(@SerializedName("type") var value: Int = 0,
                            @SerializedName("name") var name: String = "",
                            var index: Int = 0) : PickerString(name), Serializable {
    /**
     * If the picker text is empty, copies name into the superclass field "mData" by reflection,
     * then stores the index and returns the same instance.
     */
    fun resolve(index: Int): OrderSelectorSortType {
        if (TextUtils.isEmpty(pickerText)) {
            ReflectUtils.setField(this, "mData", name)
        }
        this.index = index
        return this
    }
}
