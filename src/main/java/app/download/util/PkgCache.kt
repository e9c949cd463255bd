/*
 * Stores package download records as Gson JSON strings in an MMKV store, keyed by each record's
 * key, and moves records over from an older store that held them as Parcelables. initialize must
 * run first. It sets up MMKV, opens the JSON store, runs the migration and then opens the debug
 * store. Until it succeeds, the stores stay null and the methods that use them do nothing;
 * getAllPkgs returns null. putPkg, removePkg and getAllPkgs use only the JSON store, while
 * clearAllCaches wipes both the JSON and the legacy store.
 */
package app.download.util

import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean.PkgsBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import g30.AppLogger

internal object PkgCache {
    private const val TAG = "MMKVUtils"
    var mmkvPkgDebug: MMKV? = null
    private var mmkvPkgJson: MMKV? = null
    /**
     * 由于老的存储Parcelable方式MMKV存在兼容性问题
     */
    @Deprecated(
        message = "由于老的存储Parcelable方式MMKV存在兼容性问题",
        replaceWith = ReplaceWith("MMKVUtils#mmkvPkgJson")
    )
    private var mmkvPkg: MMKV? = null

    /**
     * 完全清空全部缓存
     */
    fun clearAllCaches(){
        mmkvPkgJson?.clearAll()
        mmkvPkg?.clearAll()
    }

    /**
     * Returns null on success or the failure's message. Every Throwable is caught, so a failure
     * partway through leaves the later stores null; for example, if migration throws, mmkvPkgDebug
     * is never opened.
     */
    fun initialize(): String? {
        try {
            MMKV.initialize(DownloadMgr.getContext())
            mmkvPkgJson = MMKV.mmkvWithID("downloadpkg-json")
            // Migration must come after the JSON store is opened, because it writes into that
            // store through putPkg.
            transferPkgs()
            mmkvPkgDebug = MMKV.mmkvWithID("downloadpkg-debug")
            return null
        } catch (t: Throwable) {
            t.printStackTrace()
            return t.localizedMessage
        }
    }

    /**
     * A null or empty key is skipped here and in putPkg and getPkg, since the key doubles as the
     * storage key.
     */
    fun removePkg(pkgBean: PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean.key)) {
            mmkvPkgJson?.remove(pkgBean.key)
        }
    }

    fun putPkg(pkgsBean: PkgsBean) {
        try {
            if (!TextUtils.isEmpty(pkgsBean.key)) {
                val json = Gson().toJson(pkgsBean)
                mmkvPkgJson?.encode(pkgsBean.key, json ?: "")
            }
        } catch (e: Exception) {
            AppLogger.error("MMKVUtils putPkg 失败：", e)
        }
    }

    private fun getPkg(key: String): PkgsBean? {
        try {
            if (!TextUtils.isEmpty(key)) {
                // A missing key makes decodeString yield null, which Gson turns into null.
                // Malformed JSON is caught and logged, and the method then returns null.
                return Gson().fromJson(mmkvPkgJson?.decodeString(key), PkgsBean::class.java)
            }
        } catch (e: Exception) {
            AppLogger.error("MMKVUtils putPkg getPkg：", e)
        }
        return null
    }

    /**
     * Keys whose value fails to decode are left out of the map. A store with no keys gives an
     * empty map, while an unset store gives null.
     */
    fun getAllPkgs(): HashMap<String, PkgsBean>? {
        mmkvPkgJson?.allKeys()?.let {
            val hashMap = HashMap<String, PkgsBean>()
            try {
                it.forEach { key ->
                    val pkg = getPkg(key)
                    pkg?.let { pkg -> hashMap[key] = pkg }
                }
            } catch (e: Exception) {
                AppLogger.error("MMKVUtils getAllPkg 失败：", e)
            }
            return hashMap
        }
        return null
    }


    /**
     * Copies legacy records into the JSON store only when the JSON store is empty and the legacy
     * store is not. The legacy store is then cleared even if some records failed to decode, so
     * those records are dropped. The mmkvPkg assignment here is also what lets clearAllCaches
     * reach the legacy store.
     */
    private fun transferPkgs() {
        mmkvPkg = MMKV.mmkvWithID("downloadpkg")
        val jsonkeys = mmkvPkgJson?.allKeys()
        val keys = mmkvPkg?.allKeys()
        if ((jsonkeys == null || jsonkeys.isEmpty()) && !keys.isNullOrEmpty()) {
            keys.forEach { key ->
                //兼容老版本 实体类 异常直接吞掉处理
                val pkg = try {
                    mmkvPkg?.decodeParcelable(
                        key,
                        PkgsBean::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                pkg?.let {
                    putPkg(it)
                    AppLogger.info("transfer迁移成功：$it")
                }
            }
            mmkvPkg?.clearAll()
        }
    }
}
