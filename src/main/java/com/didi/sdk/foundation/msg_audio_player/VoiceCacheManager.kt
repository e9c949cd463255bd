package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.ContextProvider
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Voice message data by URL: kept in memory, or in the app's cache folder when not memory-cached;
 * plus the URLs being fetched and those cancelled.
 */
class VoiceCacheManager private constructor() {
    private val memory = ConcurrentHashMap<String, ByteArray>()
    private val requesting = ConcurrentHashMap<String, Int>()
    private val cancelled: MutableSet<String> = ConcurrentHashMap.newKeySet()

    companion object {
        private val INSTANCE = VoiceCacheManager()

        @JvmStatic
        fun getInstance() = INSTANCE
    }

    private fun file(url: String): File? = ContextProvider.getInstance().getAppContext()?.let {
        File(File(it.cacheDir, "voice_msg").apply { mkdirs() }, Integer.toHexString(url.hashCode()))
    }

    fun isRequesting(url: String?) = url != null && requesting.containsKey(url)

    fun setRequestState(url: String?, state: Int) {
        if (url != null) requesting[url] = state
    }

    fun clearRequestState(url: String?) {
        if (url != null) requesting.remove(url)
    }

    fun hasCache(url: String?) = url != null && (memory.containsKey(url) || file(url)?.exists() == true)

    fun getCache(url: String?): ByteArray? {
        if (url == null) return null
        return memory[url] ?: file(url)?.takeIf { it.exists() }?.readBytes()
    }

    fun putCache(url: String?, data: ByteArray?, isMemoryCache: Boolean) {
        if (url == null || data == null) return
        if (isMemoryCache) memory[url] = data else file(url)?.writeBytes(data)
    }

    fun cancel(url: String?) {
        if (url != null) cancelled.add(url)
    }

    fun isCancelled(url: String?) = url != null && cancelled.contains(url)
}
