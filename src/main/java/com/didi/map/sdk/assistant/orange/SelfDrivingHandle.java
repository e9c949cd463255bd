package com.didi.map.sdk.assistant.orange;

/** A voice handle of the self-driving pages: its floating icon reports status to it. */
public interface SelfDrivingHandle {
}
