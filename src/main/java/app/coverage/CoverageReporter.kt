/*
 * Finds which loaded class names have not been reported yet, sends them as encoded analytics
 * events and remembers them in MMKV. trackClasses fills a caller-owned list from the JVMTI
 * manager. The caller then passes that list to handleClassInfo, which filters it against the
 * persisted set and reports in slices of at most 2000 names. The persisted set grows with each
 * report, so names already saved are skipped on later calls.
 */
package app.coverage

import android.util.Base64
import app.analytics.api.EventReporter
import dy.ContextInitializer
import payload.PayloadEncoder
import app.jvmti.JvmtiManager
import com.tencent.mmkv.MMKV
import draretia.AppLogger
import kotlin.math.ceil
import kotlin.math.min

object CoverageReporter {
    private const val TAG = "jvmti_coverage"
    /**
     * Upper bound of names per event; a set of exactly 2000 still goes in one event, and only
     * larger sets are sliced.
     */
    private const val maxReportCount = 2000
    private const val REPORTED_CACHE_KEY = "reported_cache_key"

    fun trackClasses(dataList: MutableList<String>) {
        val start = System.currentTimeMillis()
        JvmtiManager.fillLoadedClasses(dataList)
        AppLogger.getInstance().info(TAG, "track class info total cost ${System.currentTimeMillis() - start} ms")
    }

    /**
     * 去重、压缩、上报埋点
     */
    fun handleClassInfo(dataList: List<String>, mmkv: MMKV) {
        val start = System.currentTimeMillis()
        AppLogger.getInstance().info(TAG, "trace class size: ${dataList.size}")
        // Reads the names already reported on earlier runs, or an empty set if the key is absent;
        // this same set object is passed on and extended by reportClasses.
        val reportedCache = mmkv.decodeStringSet(REPORTED_CACHE_KEY, mutableSetOf())
        // Using a set here also drops duplicates within dataList itself.
        val needReportData = HashSet<String>()
        dataList.forEach {
            if (!reportedCache.contains(it)) {
                needReportData.add(it)
            }
        }
        AppLogger.getInstance().info(TAG, "needReportData size: ${needReportData.size}")
        //需要上报埋点并写入缓存的数据筛选
        if (needReportData.isNotEmpty()) {
            if (needReportData.size > maxReportCount) {
                val batches = splitIntoBatches(needReportData, maxReportCount)
                batches.forEachIndexed { index, batch ->
                    AppLogger.getInstance().info(TAG, "分片上传 ---> index: ${index + 1} total: ${batches.size}")
                    // Each batch is cached right after it is sent, so if a later batch throws, the
                    // earlier batches stay recorded.
                    reportClasses(batch, mmkv, reportedCache)
                }
            } else {
                reportClasses(
                    needReportData,
                    mmkv,
                    reportedCache
                )
            }
        }
        AppLogger.getInstance().info(
            TAG,
            "handle and report class info cost: ${System.currentTimeMillis() - start} ms"
        )
    }

    /**
     * Cuts the set into consecutive slices of sliceSize taken in list order; with 4500 names and
     * 2000, ceil(2.25)=3 slices cover indices 0-2000, 2000-4000 and 4000-4500, and the last one is
     * shorter.
     */
    private fun splitIntoBatches(input: HashSet<String>, sliceSize: Int): List<HashSet<String>> {
        val resultList: MutableList<HashSet<String>> = ArrayList()
        // 计算需要多少个子集
        val numberOfSlices = ceil(input.size.toDouble() / sliceSize).toInt()
        // 遍历并将符合要求的子集添加到结果列表中
        for (i in 0 until numberOfSlices) {
            val start = i * sliceSize
            val end = min(start + sliceSize, input.size)
            val subList: List<String> = input.toList().subList(start, end)
            // 将子列表添加到结果列表中
            resultList.add(HashSet(subList))
        }
        return resultList
    }

    private fun reportClasses(
        needReportData: HashSet<String>,
        mmkv: MMKV,
        reportedCache: MutableSet<String>
    ) {
        if (needReportData.isNotEmpty()) {
            AppLogger.getInstance().info(TAG, "needReportData count: ${needReportData.size}")
            // Builds a payload from the names and encodes it, then Base64-encodes it without line
            // breaks so it fits into one event string.
            val reportData =
                Base64.encodeToString(
                    PayloadEncoder.encode(PayloadEncoder.buildPayload(needReportData)),
                    Base64.NO_WRAP
                )
            // The size is the character count divided by 1024, so 3072 characters logs 3.0 KB.
            AppLogger.getInstance().info(TAG, "reportData（base64String） size: ${(reportData.length / 1024.0f)} KB")
            EventReporter.report(
                mapOf(
                    "ability_coverage_class_info" to reportData,
                    "ability_coverage_compress_size" to "${(reportData.length / 1024.0f)} KB",
                    "ability_coverage_version" to ContextInitializer.getVersion()
                )
            )
            //将已经上报的数据写入缓存
            reportedCache.addAll(needReportData)
            // The cache is written only after report returns, so an exception from report leaves
            // these names unsaved and they are tried again next time.
            mmkv.encode(REPORTED_CACHE_KEY, reportedCache)
        }
    }
}
