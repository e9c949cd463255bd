/*
 * Creates named key-value stores backed by either MMKV or SharedPreferences, chosen by a
 * process-wide StorageConfig held in the companion. The first createStorage call, or an explicit
 * initialize, fixes that config and initializes MMKV once. Configs passed later are ignored. Each
 * store then reads the app context and the storage type from that shared config.
 */
package storage

import android.os.Build
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.ContextProvider
import com.didi.sdk.business.api.StorageApi.Storage
import com.didi.sdk.business.api.StorageConfig
import com.didi.sdk.foundation.storage.core.impl.MmkvStorage
import com.didi.sdk.foundation.storage.core.impl.SharedPreferencesStorage
import com.tencent.mmkv.MMKV
import storageutil.DeviceCompat
import storageutil.KvLogger

class KvStorageFactory : StorageFactory {
    companion object {
        private const val TAG = "KVStorageFactory"
        lateinit var config: StorageConfig
        @Volatile
        private var mInit = false

        @JvmStatic
        @Synchronized
        fun initialize(config: StorageConfig) {
            // Repeat calls return here, so only the first config passed ever takes effect.
            if (mInit) return
            // The flag is set only after config and MMKV are ready, so readers never see a partial
            // init.
            Companion.config = config

            val rootDir = MMKV.initialize(config.getApp().applicationContext)
            mInit = true
            // message is built but not written to any log
            "$TAG mmkv init: $rootDir"
        }

        @JvmStatic
        fun createDefaultConfig(): StorageConfig {
            val app = ContextProvider.instance().getApp()
            val isDebuggable = AppEnvironment.instance().isDebuggable()
            // 2: MMKV, 1: SharedPreferences
            val storageType =
                if (DeviceCompat.isCompat() || Build.VERSION.SDK_INT !in 29..30) {
                    2
                } else {
                    1
                }

            return StorageConfig(app, isDebuggable, storageType, true)
        }

        /**
         * Checks the volatile flag without locking. Initialize repeats the check under its lock,
         * so concurrent first calls initialize only once.
         */
        private fun initIfNeeded() {
            if (!mInit) {
                val c = createDefaultConfig()
                initialize(c)
            }
        }
    }

    override fun createStorage(name: String): Storage {
        return createStorage(name, false)
    }

    override fun createStorage(name: String, systemLog: Boolean): Storage {
        // Must run before any read of config, which is lateinit and unset until initialize runs.
        initIfNeeded()

        if (Companion.config.getStorageType() == 2) {
            val create: Storage = MmkvStorage(
                name, Companion.config.getApp().applicationContext,
                systemLog
            )


            KvLogger
                .log(
                    TAG, "create MmkvStorage: $name",
                    systemLog
                )

            return create
        } else {
            // Unlike the MMKV branch, this store also receives the debuggable flag from config.
            val create: Storage = SharedPreferencesStorage(
                name, Companion.config.getApp().applicationContext,
                Companion.config.isDebuggable(), systemLog
            )


            KvLogger
                .log(
                    TAG,
                    "create SharedPreferencesStorage: $name",
                    systemLog
                )

            return create
        }
    }
}
