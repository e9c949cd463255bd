/*
 * Builds a message's media URI from a non-blank local path, else from a non-blank box id, else
 * from the given index.
 */
package com.didi.sdk.business.core.ai_assistant.view

import com.didi.sdk.business.core.ai_assistant.model.AiMessage

internal fun AiMessage.toMediaUri(index: Int): String {
    val local = localPath?.takeIf { it.isNotBlank() }
    if (local != null) return "local:$local"
    val remote = boxId?.takeIf { it.isNotBlank() }
    if (remote != null) return "box:$remote"
    return "fallback:$index"
}
