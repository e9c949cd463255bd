package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags

/**
 * Creates the [RecordFlags] instance for the biz holder.
 */
internal object AudioRecordBizHolderRecordFlags : () -> RecordFlags {

    /**
     * Each call builds a new instance, so holders calling this never share flag state.
     */
    override fun invoke(): RecordFlags = RecordFlags()
}
