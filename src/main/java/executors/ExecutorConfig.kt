/*
 * Builds executor settings from the remote Apollo toggle, persists them to private
 * SharedPreferences and reads them back, with one hard-coded default set used whenever a read
 * fails. saveToSp calls getConfig and writes its result, while loadFromSp reads only the stored
 * values, so remote values reach it only after an earlier saveToSp. Every path catches exceptions
 * and returns defaultConfig instead of throwing.
 */
package executors

import android.content.Context
import android.content.SharedPreferences
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IToggle
import logging.ExecutorLog

/**
 * Description: apollo + 本地文件配置
 */
object ExecutorConfig {

    /**
     * Public, and the same text is used as the toggle name in getConfig.
     */
    const val SP_CONFIG_NAME = "the_one_executors_config"
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_CPU_P = "cpu_priority"
    private const val KEY_TRACE = "trace"
    private const val KEY_STRATEGY = "strategy"
    private const val KEY_IO_P = "io_priority"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"

    fun getConfig(): ExecutorSettings {
        var config: ExecutorSettings
        try {
            var toggle: IToggle = Apollo.hundredtwelvecyfeocvyw("the_one_executors_config")
            // When this check is false, the defaults are returned unchanged.
            config = if (toggle.hundredtwelveceqkykksf()) {
                var exp = toggle.hundredtwelvektvli();
                ExecutorSettings(
                    exp.hundredtwelvekahbzuery(KEY_CPU_CORE_OPT, -1)
                    , exp.hundredtwelvekahbzuery("ioMaxSize", 128)
                    , exp.hundredtwelvekahbzuery("cpuCacheSize", 128)
                    , exp.hundredtwelvekahbzuery("keepAliveTime", 15000L)
                    , exp.hundredtwelvekahbzuery(KEY_TRACE, 0) != 0
                    , exp.hundredtwelvekahbzuery("cpuPriority", -1)
                    , exp.hundredtwelvekahbzuery("ioPriority", -1)
                    , exp.hundredtwelvekahbzuery(KEY_STRATEGY, -1)
                )
            } else {
                defaultConfig()
            }
        } catch (e: Exception) {
            // Any exception from the toggle lookup is logged and replaced by the defaults, so
            // callers never see it.
            ExecutorLog.error("Apollo getConfig error: " + e.message)
            config = defaultConfig()
        }

        return config;
    }

    fun saveToSp(context: Context) {
        var config: ExecutorSettings = getConfig()
        ExecutorLog.debug("save to sp : $config")
        val sp: SharedPreferences =
            context
                .getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)

        // The editor batches all puts below into one commit.
        val spEditor: SharedPreferences.Editor = sp.edit();
        spEditor.putInt(KEY_CPU_CORE_OPT, config.cpuCoreOpt)
        spEditor.putInt("io_max_size", config.ioMaxSize)
        spEditor.putInt("cpu_cache_size", config.cpuCacheSize)

        spEditor.putLong(KEY_KEEP_ALIVE_TIME, config.keepAliveTime)
        spEditor.putBoolean(KEY_TRACE, config.trace)
        spEditor.putInt(KEY_CPU_P, config.cpuPriority)
        spEditor.putInt(KEY_IO_P, config.ioPriority)
        spEditor.putInt(KEY_STRATEGY, config.strategy)

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following loadFromSp in the same process already sees these values.
        spEditor.apply()
    }

    fun loadFromSp(context: Context): ExecutorSettings {
        var config: ExecutorSettings
        try {
            var sp = context
                .getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
            // Arguments are positional, so their order must stay aligned with the ExecutorSettings
            // constructor, with getConfig and with defaultConfig.
            config = ExecutorSettings(
                sp.getInt(KEY_CPU_CORE_OPT, -1)
                , sp.getInt("io_max_size", 128)
                , sp.getInt("cpu_cache_size", 128)

                , sp.getLong("keep_alive_time", 15000L)
                , sp.getBoolean("trace", false)

                , sp.getInt(KEY_CPU_P, -1)
                , sp.getInt(KEY_IO_P, -1)
                , sp.getInt(KEY_STRATEGY, -1)
            )
            ExecutorLog.debug("readFromSp: $config");
        } catch (e: java.lang.Exception) {
            // For example, a value stored under one of these keys with another type makes its
            // getter throw ClassCastException, which lands here and discards every stored value.
            ExecutorLog.error("getConfigSP failed " + e.message)
            config = defaultConfig()
        }
        return config
    }

    /**
     * These literals equal the fallbacks passed in loadFromSp, so an empty preferences file yields
     * the same settings as this method.
     */
    fun defaultConfig(): ExecutorSettings {
        return ExecutorSettings(
            -1
            , 128
            , 128
            , 15000L
            , false
            , -1
            , -1
            , -1
        )
    }

}
