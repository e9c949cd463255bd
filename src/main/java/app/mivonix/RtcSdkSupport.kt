/*
 * Selects between the drtc and kfrtc SDKs using a provider string from a JSON argument object.
 * getProvider validates that string, and isSdkInUse and createSession branch on it. Any value
 * other than "drtc" falls to the WebRtcSdk and KfRtcSession side.
 */
package app.mivonix

import com.didichuxing.mlcp.drtc.models.DRTCSIPModel
import com.didichuxing.mlcp.drtc.models.DRTCVOIPModel
import com.didichuxing.mlcp.drtc.sdk.DrtcSDK
import com.didiglobal.kfrtc.WebRtcSdk
import org.json.JSONObject

internal object RtcSdkSupport {
    fun isSdkInUse(provider: String): Boolean {
        // SDKOnUsing is called once for the log and again for the result, so the two values come
        // from separate calls.
        return if (provider == "drtc") {
            AvaLogger.log("DrtcSdkImpl.Companion isSdkInUse ${DrtcSDK.SDKOnUsing()}")
            val isInUse = DrtcSDK.SDKOnUsing()
            isInUse
        } else {
            AvaLogger.log("KFrtcSdkImpl.Companion isSdkInUse ${WebRtcSdk.SDKOnUsing()}")
            val isInUse = WebRtcSdk.SDKOnUsing()
            isInUse
        }
    }

    fun getProvider(args: JSONObject): String {
        // This rejects a missing key and any non-string value, including JSON null, so optString
        // never coerces a number into a provider.
        if (!args.has("provider") || args.opt("provider") !is String) {
            throw IllegalArgumentException("provider must be an string")
        }
        return args.optString("provider")
    }

    fun createSession(args: JSONObject, provider: String): RtcSession {
        return if (provider == "drtc") {
            val appID = args.optString("appID")
            val voipModelObj = args.getJSONObject("drtcVoipModel")
            // A parse exception is printed and mapped to null, which the elvis rethrows as
            // IllegalArgumentException.
            val voipModel = try {
                JsonConfig.gson.fromJson(voipModelObj.toString(), DRTCVOIPModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: throw IllegalArgumentException("drtcVoipModel is null")
            val sipModelObj = args.getJSONObject("drtcSIPModel")
            val sipModel = try {
                JsonConfig.gson.fromJson(sipModelObj.toString(), DRTCSIPModel::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: throw IllegalArgumentException("drtcSIPModel is null")
            val country = args.optString("country", "CN")
            DrtcSession(provider, appID, voipModel, sipModel, country)
        } else {
            // A missing token, roomId or participantId becomes an empty string instead of an
            // error.
            val token = args.optString("token")
            val roomId = args.optString("roomId")
            val participantId = args.optString("participantId")
            val tenantId = args.optString("tenantId", "didi")
            val scenario = args.optString("scenario", "voip")
            // The isNull check keeps a JSON null from being read as text, so the session receives
            // Kotlin null.
            val signalingMode = if (args.has("signalingMode") && !args.isNull("signalingMode")) {
                args.optString("signalingMode")
            } else {
                null
            }
            KfRtcSession(
                provider = provider,
                token = token,
                roomId = roomId,
                participantId = participantId,
                tenantId = tenantId,
                scenario = scenario,
                signalingMode = signalingMode,
            )
        }
    }
}
