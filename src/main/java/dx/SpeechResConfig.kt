/*
 * Reads one remote config entry: an on switch, a JSON list of resource download models, and a
 * tracking flag. The list read passes LinkUpdater's default list as its fallback, and it becomes
 * an empty list when the JSON is empty or cannot be parsed.
 */
package dx

import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.download.DownloadModel
import com.google.gson.reflect.TypeToken
import app.analytics.ApolloConfig as ConfigStore
import app.analytics.JsonParser2
import app.analytics.Logger2
import java.lang.reflect.Type

object SpeechResConfig {
  private const val SPEECH_RES_CONFIG = "Android_detect_res_download"

  private const val KEY_ENABLE_TRACK = "resEnableTrack"
  private const val KEY_RES_LIST = "resList"

  fun isDetectEnabled() = ConfigStore.isEnabled(SPEECH_RES_CONFIG)

  fun getResList(): List<DownloadModel> {
    val resList = ConfigStore.getParam(SPEECH_RES_CONFIG, KEY_RES_LIST, LinkUpdater.defaultResList())

    // An anonymous TypeToken subclass keeps the generic element type, which type erasure would
    // otherwise drop.
    val type = object : TypeToken<List<DownloadModel>>() {}.type
    val details = parseList<DownloadModel>(resList, type)
    Logger2.info("download res list:$details")
    return details
  }

  private fun <T> parseList(json: String, type: Type): List<T> {
    if (TextUtils.isEmpty(json)) {
      return mutableListOf()
    }
    val list = try {
      JsonParser2.fromJson<List<T>>(json, type)
    } catch (t: Throwable) {
      Logger2.error("config json error:" + Log.getStackTraceString(t))
      null
    }
    return list ?: mutableListOf()
  }

  /**
   * The value is cast to Number and its int value is compared to 1, so the default of 1 means
   * enabled.
   */
  fun isTrackEnabled() =
      (ConfigStore.getParam(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, defaultValue = 1) as Number).toInt() == 1

}
