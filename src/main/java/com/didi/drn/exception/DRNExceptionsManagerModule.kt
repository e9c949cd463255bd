/*
 * Stands in for React Native's ExceptionsManager module, registered to override the existing one,
 * and sends each JS exception report to ExceptionReporter without calling the base class.
 * reportException reads message, name, isFatal and stack from the map and builds a
 * JavascriptException that carries the extra data. It then adds isFatal and name to a JSON copy of
 * that data and uses the copy's rootViewTag to resolve the container the report belongs to.
 */
package com.didi.drn.exception

import com.didi.drn.core.container.DRNContainer
import com.didi.drn.exception.model.ExceptionInfo
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.JavascriptException
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.ExceptionsManagerModule
import com.facebook.react.util.ExceptionDataHelper
import com.facebook.react.util.JSStackTrace
import org.json.JSONObject

@ReactModule(name = "ExceptionsManager", canOverrideExistingModule = true)
class DRNExceptionsManagerModule(
    private val reactContext: ReactApplicationContext,
    devSupportManager: DevSupportManager
) : ExceptionsManagerModule(devSupportManager) {
    private val TAG = "DRNExceptionsManagerMod"
    override fun canOverrideExistingModule(): Boolean {
        return true
    }

    override fun reportException(data: ReadableMap?) {
        var message = ""
        if (data != null && data.hasKey("message")) {
            message = data.getString("message") ?: ""
        }
        var name = ""
        if (data != null && data.hasKey("name")) {
            name = data.getString("name") ?: ""
        }
        // Fatal only when the map has isFatal set to true; a null map or a missing key gives
        // false.
        var fatal = data != null && data.hasKey("isFatal") && data.getBoolean("isFatal")
        // Falls back to an empty array when the key is missing or getArray returns null, so
        // JSStackTrace.format always gets an array.
        val stackReadableArray =
            (if (data != null && data.hasKey("stack")) data.getArray("stack") else Arguments.createArray())
                ?: Arguments.createArray()
        val extraDataAsJson = ExceptionDataHelper.getExtraDataAsJson(data)
        val jsException = JavascriptException(JSStackTrace.format(message, stackReadableArray))
            .setExtraDataAsJson(extraDataAsJson)
        // A new object is parsed from the string, so the isFatal and name put below reach
        // ExceptionInfo but not the exception's own extra data.
        val jsonObject = JSONObject(extraDataAsJson)
        jsonObject.put("isFatal", fatal)
        jsonObject.put("name", name)
        // Gives -1 when the extra data has no rootViewTag.
        val rootViewTag = jsonObject.optInt("rootViewTag", -1)
        val container = reactContext.resolveContainer(rootViewTag)
        // A resolved container that is not a DRNContainer is passed on as null.
        val info = ExceptionInfo(jsException, container as? DRNContainer, jsonObject)
        ExceptionReporter.report(info)
    }
}
