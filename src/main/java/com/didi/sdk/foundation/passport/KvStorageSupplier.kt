/*
 * Exposes StorageManager, imported as KvStorage, through a zero-argument function object whose
 * every invoke calls getInstance.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.StorageManager as KvStorage
import kotlin.jvm.internal.Lambda

internal object KvStorageSupplier : Lambda<KvStorage>(0), Function0<KvStorage> {
    override fun invoke() = KvStorage.getInstance()
}
