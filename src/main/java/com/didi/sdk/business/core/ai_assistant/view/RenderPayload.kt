package com.didi.sdk.business.core.ai_assistant.view

/** What a reply block renders: its key, content and content type. */
data class RenderPayload(val key: String, val content: String, val type: String)
