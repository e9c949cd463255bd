/*
 * Holds the settings for one headless JS task run: URL, load mode, offline flag, task name,
 * timeout and initial properties. A mutable Builder gathers values through chained setters, and
 * the constructor reads them once, so setter calls made after build do not change that config. The
 * config is Serializable, but initialProperties is transient and comes back null after
 * deserialization.
 */
package com.didi.drn.core

import android.os.Bundle
import com.didi.drn.core.DRNInstanceConfig.DRNInstanceLoadMode
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.JSONArguments
import com.facebook.react.bridge.WritableNativeMap
import java.io.Serializable
import org.json.JSONObject

class DRNHeadlessJsTaskConfig internal constructor(builder: Builder) : Serializable {
    @get:JvmName("url")
    val url = builder.mUrl

    /**
     * Unlike the other settings, loadMode stays writable after build.
     */
    var loadMode = builder.mLoadMode

    val isOffLineUsed = builder.mIsOffLineUsed

    val mTaskName = builder.mTaskName

    val mTimeout = builder.mTimeout
    @Transient
    var initialProperties: WritableNativeMap? = builder.mInitialProperties

    override fun toString(): String {
        return "DRNHeadlessJsTaskConfig(loadMode=$loadMode, isOffLineUsed=$isOffLineUsed, mTaskName='$mTaskName', renderTimeout=$mTimeout,)"
    }

    class Builder() {
        var mUrl: String = "empty"
        internal var mBaseVersion: String = "0.74.3"
        var mInitialProperties: WritableNativeMap? = null
        var mLoadMode: DRNInstanceLoadMode = DRNInstanceLoadMode.MULTI_MODULE
        var mIsOffLineUsed: Boolean = false
        var mTaskName: String = ""
        var mBundle: String = ""
        /**
         * Stays -1 unless setTaskTimeOut is called.
         */
        var mTimeout: Long = -1
        var mIsTimeoutUsed: Boolean = true

        fun setUrl(url: String): Builder {
            mUrl = url
            return this
        }

        fun setTaskTimeOut(timeOut: Long): Builder {
            mTimeout = timeOut
            return this
        }


        fun setOffLineUsed(isUse: Boolean): Builder {
            mIsOffLineUsed = isUse
            return this
        }

        fun setTaskName(taskName: String): Builder {
            mTaskName = taskName
            return this
        }

        fun setInitialProperties(initialProperties: Bundle): Builder {
            // The safe cast gives null when the converted map is not a WritableNativeMap, so this
            // call can clear properties set earlier.
            this.mInitialProperties = Arguments.fromBundle(initialProperties) as? WritableNativeMap
            return this
        }

        fun setInitialProperties(initialProperties: JSONObject): Builder {
            // Same null-on-mismatch rule as the Bundle overload.
            this.mInitialProperties = JSONArguments.fromJSONObject(initialProperties) as? WritableNativeMap
            return this
        }

        fun setInitialProperties(initialProperties: WritableNativeMap): Builder {
            this.mInitialProperties = initialProperties
            return this
        }

        fun setBundle(bundle: String): Builder {
            mBundle = bundle
            return this
        }

        fun build(): DRNHeadlessJsTaskConfig {
            return DRNHeadlessJsTaskConfig(this)
        }


    }


    companion object {
        @JvmField
        val DEFAULT = Builder().build()

        /**
         * Runs the block on a fresh Builder, then builds; for example, build { setTaskName("sync")
         * } yields a config with only the task name changed.
         */
        inline fun build(block: Builder.() -> Unit): DRNHeadlessJsTaskConfig {
            return Builder().apply(block).build()
        }
    }
}
