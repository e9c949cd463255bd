/*
 * Works out where downloaded packages go on disk, using a cache root and a temp root. Each root
 * prefers the app's external files directory and falls back to internal files storage. The chosen
 * path is kept in a field after the first call, so later calls skip the lookup. Package paths are
 * type/key, or just key when type is empty. The path-based helpers get their Context from
 * DownloadMgr.
 */
package app.download.util

import android.content.Context
import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean.PkgsBean
import java.io.File

object PkgDownloadDirs {
    private const val PKGS_DOWNLOAD_CACHE = "pkgdownload"
    private const val PKGS_DOWNLOAD_TEMP = "pkgsdownload_temp"

    /**
     * An empty string means not resolved yet. Once this is set, the context argument is no longer
     * read.
     */
    private var sCacheDir : String = ""
    private var sTempCacheDir : String = ""


    fun resolveCacheDir(context: Context): String {
        if (TextUtils.isEmpty(sCacheDir)) {
            val cacheDir = context.getExternalFilesDir(PKGS_DOWNLOAD_CACHE)
            // getExternalFilesDir returns null when shared storage is unavailable, which leads to
            // filesDir/pkgdownload.
            sCacheDir = (cacheDir ?: File(context.filesDir, PKGS_DOWNLOAD_CACHE)).absolutePath
        }
        return sCacheDir
    }


    fun resolveTempCacheDir(context: Context): String {
        if (TextUtils.isEmpty(sTempCacheDir)) {
            val cacheDir = context.getExternalFilesDir(PKGS_DOWNLOAD_TEMP)
            sTempCacheDir = (cacheDir ?: File(context.filesDir, PKGS_DOWNLOAD_TEMP)).absolutePath
        }
        return sTempCacheDir
    }

    /**
     * The zip sits inside the package's temp folder, so type "h5" with key "a1" gives
     * <temp>/h5/a1/pkgs.zip.
     */
    fun getPkgsZipFile(pkgsBean: PkgsBean): File {
        val pkgDir: File = getPkgDir(pkgsBean)
        return File(pkgDir, "pkgs.zip")
    }

    fun getPkgDir(dataBean: PkgsBean): File {
        // TextUtils.isEmpty is also true for null, so a missing type puts the key directly under
        // the root.
        return if (!TextUtils.isEmpty(dataBean.type)) {
            getTempFile(dataBean.type + File.separator + dataBean.key)
        } else getTempFile(dataBean.key)
    }

    fun getCacheFile(dataBean: PkgsBean): File {
        return if (!TextUtils.isEmpty(dataBean.type)) {
            getCacheFileByPath(dataBean.type + File.separator + dataBean.key)
        } else getCacheFileByPath(dataBean.key)
    }

    fun getCacheFileByPath(pkgPath: String): File {
        val cacheDir = resolveCacheDir(DownloadMgr.getAppContext())
        return File(cacheDir, pkgPath)
    }


    fun getTempFile(pkgPath: String): File {
        val tempDir = resolveTempCacheDir(DownloadMgr.getAppContext())
        return File(tempDir, pkgPath)
    }
}
