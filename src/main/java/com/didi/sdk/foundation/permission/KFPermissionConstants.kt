/*
 * Supplies the user-facing texts for permission prompts and location-setting prompts. Each text is
 * read from the app's string resources at the moment it is requested. All getters share one lazily
 * created Resources handle, taken from the application context that ContextProvider holds, so that
 * context must be available before the first getter runs. Only the handle is kept; every call asks
 * Resources for its string again.
 */
package com.didi.sdk.foundation.permission

import annotations.ApiMarker
import com.didi.sdk.business.api.ContextProvider

/**
 * The class holds no instance state and declares no instance members. Callers reach the texts
 * through the companion functions on the class name, so creating an instance gives access to
 * nothing.
 */
class KFPermissionConstants {
    companion object {

        /**
         * This is built on the first call to any getter. It uses Kotlin's default synchronized
         * lazy, so concurrent first calls create it only once. If the initializer throws, nothing
         * is stored and the next access tries again. Because the handle comes from the application
         * context, it is not tied to any one screen.
         */
        private val res by lazy { ContextProvider.getInstance().appContext.resources }

        /**
         * Location permission texts come as a window title and content pair. Background and
         * foreground variants follow below, each in card form, and the background one also in
         * dialog form. Each getter maps to exactly one string id with the kf_ prefix.
         */
        @ApiMarker
        fun locPermissionTipsWindowTitle(): String = res.getString(R.string.kf_loc_permission_tips_window_title)

        @ApiMarker
        fun locPermissionTipsWindowContent(): String = res.getString(R.string.kf_loc_permission_tips_window_content)

        @ApiMarker
        fun locBackgroundPermissionTipsCardTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_card_title)

        @ApiMarker
        fun locBackgroundPermissionTipsCardContent(): String = res.getString(R.string.kf_loc_background_permission_tips_card_content)

        @ApiMarker
        fun locBackgroundPermissionTipsDialogTitle(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_title)

        @ApiMarker
        fun locBackgroundPermissionTipsDialogContent(): String = res.getString(R.string.kf_loc_background_permission_tips_dialog_content)

        @ApiMarker
        fun locForegroundPermissionTipsCardTitle(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_title)

        @ApiMarker
        fun locForegroundPermissionTipsCardContent(): String = res.getString(R.string.kf_loc_foreground_permission_tips_card_content)

        /**
         * The camera, microphone and storage getters use snake_case names that match their
         * resource ids without the kf_ prefix. Callers depend on these exact names, so renaming
         * one changes the public call.
         */
        @ApiMarker
        fun camera_permission_tips_window_title(): String = res.getString(R.string.kf_camera_permission_tips_window_title)

        @ApiMarker
        fun camera_permission_tips_window_content(): String = res.getString(R.string.kf_camera_permission_tips_window_content)

        @ApiMarker
        fun camera_permission_tips_dialog_title(): String = res.getString(R.string.kf_camera_permission_tips_dialog_title)

        @ApiMarker
        fun camera_permission_tips_dialog_content(): String = res.getString(R.string.kf_camera_permission_tips_dialog_content)

        @ApiMarker
        fun mic_permission_tips_window_title(): String = res.getString(R.string.kf_mic_permission_tips_window_title)

        @ApiMarker
        fun mic_permission_tips_window_content(): String = res.getString(R.string.kf_mic_permission_tips_window_content)

        @ApiMarker
        fun mic_permission_tips_dialog_title(): String = res.getString(R.string.kf_mic_permission_tips_dialog_title)

        /**
         * The microphone dialog has one title but three content strings, one for each context
         * named in the suffix: auto end off, trip check and start off. A caller picks the matching
         * content and reuses the same title for all three.
         */
        @ApiMarker
        fun mic_permission_tips_dialog_content_for_auto_end_off(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_auto_end_off)

        @ApiMarker
        fun mic_permission_tips_dialog_content_for_trip_check(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_trip_check)

        @ApiMarker
        fun mic_permission_tips_dialog_content_for_start_off(): String = res.getString(R.string.kf_mic_permission_tips_dialog_content_for_start_off)

        @ApiMarker
        fun sdcard_permission_tips_window_title(): String = res.getString(R.string.kf_sdcard_permission_tips_window_title)

        @ApiMarker
        fun sdcard_permission_tips_window_content(): String = res.getString(R.string.kf_sdcard_permission_tips_window_content)

        @ApiMarker
        fun sdcard_permission_tips_dialog_title(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_title)

        @ApiMarker
        fun sdcard_permission_tips_dialog_content(): String = res.getString(R.string.kf_sdcard_permission_tips_dialog_content)

        /**
         * Location toggle texts cover three states: off, GPS only and network only. Each state has
         * a title and content for a card, and another title and content for a dialog, which gives
         * twelve getters in total.
         */
        @ApiMarker
        fun locToggleTipsCardTitleForOff(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_off)

        @ApiMarker
        fun locToggleTipsCardContentForOff(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_off)

        @ApiMarker
        fun locToggleTipsCardTitleForModeGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_gps_only)

        @ApiMarker
        fun locToggleTipsCardContentForModeGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_gps_only)

        @ApiMarker
        fun locToggleTipsCardTitleForModeNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_title_for_mode_net_only)

        @ApiMarker
        fun locToggleTipsCardContentForModeNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_card_content_for_mode_net_only)

        /**
         * The dialog texts repeat the same three states as the cards, but they read separate
         * resource ids, so the card and dialog wording can differ.
         */
        @ApiMarker
        fun locToggleTipsDialogTitleForOff(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_off)

        @ApiMarker
        fun locToggleTipsDialogContentForOff(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_off)

        @ApiMarker
        fun locToggleTipsDialogTitleForModeGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @ApiMarker
        fun locToggleTipsDialogContentForModeGpsOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @ApiMarker
        fun locToggleTipsDialogTitleForModeNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_title_for_mode_net_only)

        /**
         * Like every getter here, this one resolves its string against the shared Resources handle
         * only when it is called.
         */
        @ApiMarker
        fun locToggleTipsDialogContentForModeNetOnly(): String = res.getString(R.string.kf_loc_toggle_tips_dialog_content_for_mode_net_only)
    }
}
