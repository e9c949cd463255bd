/*
 * Looks up the localized text for permission prompts and location-setting prompts as plain
 * strings. The companion object holds two lazy values: the application Resources from
 * ContextProvider and the app name from BusinessApi. Both are filled in on first use and then kept
 * for the life of the class. Each getter reads one string resource on every call. Some getters
 * also pass the cached app name as a format argument. Because of this, ContextProvider must
 * already have an application context, and BusinessApi must already be usable, before any getter
 * is first called.
 */
package com.didi.sdk.foundation.permission

import android.content.res.Resources
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.ContextProvider

class HHPermissionConstants {

    companion object {
        /**
         * Built under the default synchronized lazy mode, so threads racing on first access share
         * one instance. If the initializer throws, the value is not stored, and the next access
         * tries again.
         */
        private val res: Resources by lazy {
            ContextProvider.getInstance().appContext.resources
        }
        /**
         * Read once and then reused. If BusinessApi reports a different name later, strings
         * formatted here will still show the first value.
         */
        private val appName: String by lazy {
            BusinessApi.getInstance().appName
        }

        /**
         * Resources.getString with arguments formats the resource text with the given value. If
         * the resource has a placeholder such as %1$s, it is replaced by appName. An argument the
         * text never refers to is ignored.
         */
        @JvmStatic
        fun getLocBackgroundDialogContent(): String = res.getString(R.string.hh_loc_background_permission_tips_dialog_content, appName)

        @JvmStatic
        fun getCameraWindowTitle(): String = res.getString(R.string.hh_camera_permission_tips_window_title)

        /**
         * The location-toggle getters come in three variants: off, GPS-only mode and network-only
         * mode. Each variant has a card title and content and a dialog title and content, and the
         * caller chooses the getters that match the current mode.
         */
        @JvmStatic
        fun getLocToggleDialogContentForGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_gps_only)

        @JvmStatic
        fun getLocToggleCardTitleForGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_gps_only)

        @JvmStatic
        fun getLocBackgroundDialogTitle(): String = res.getString(R.string.hh_loc_background_permission_tips_dialog_title)

        @JvmStatic
        fun getCalendarWindowContent(): String = res.getString(R.string.hh_calendar_permission_tips_window_content)

        @JvmStatic
        fun getSdcardDialogTitle(): String = res.getString(R.string.hh_sdcard_permission_tips_dialog_title)

        @JvmStatic
        fun getLocToggleCardContentForNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_net_only)

        @JvmStatic
        fun getLocToggleDialogTitleForNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_net_only)

        @JvmStatic
        fun getBluetoothWindowTitle(): String = res.getString(R.string.hh_bluetooth_permission_tips_window_title)

        @JvmStatic
        fun getSdcardDialogContent(): String = res.getString(R.string.hh_sdcard_permission_tips_dialog_content)

        @JvmStatic
        fun getBluetoothWindowContent(): String = res.getString(R.string.hh_bluetooth_permission_tips_window_content)

        @JvmStatic
        fun getCameraWindowContent(): String = res.getString(R.string.hh_camera_permission_tips_window_content)

        /**
         * Takes appName like the background dialog content, so the card and the dialog can both
         * name the app.
         */
        @JvmStatic
        fun getLocBackgroundCardContent(): String = res.getString(R.string.hh_loc_background_permission_tips_card_content, appName)

        /**
         * Among the SD card getters, only the window content takes appName. The window title and
         * both dialog strings are read without format arguments.
         */
        @JvmStatic
        fun getSdcardWindowContent(): String = res.getString(R.string.hh_sdcard_permission_tips_window_content, appName)

        @JvmStatic
        fun getLocToggleDialogContentForOff(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_off)

        @JvmStatic
        fun getNotificationWindowTitle(): String = res.getString(R.string.hh_notification_permission_tips_window_title)

        @JvmStatic
        fun getLocBackgroundCardTitle(): String = res.getString(R.string.hh_loc_background_permission_tips_card_title)

        @JvmStatic
        fun getLocToggleCardTitleForNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_mode_net_only)

        @JvmStatic
        fun getCalendarWindowTitle(): String = res.getString(R.string.hh_calendar_permission_tips_window_title)

        @JvmStatic
        fun getLocForegroundCardContent(): String = res.getString(R.string.hh_loc_foreground_permission_tips_card_content)

        @JvmStatic
        fun getSdcardWindowTitle(): String = res.getString(R.string.hh_sdcard_permission_tips_window_title)

        @JvmStatic
        fun getMicDialogTitle(): String = res.getString(R.string.hh_mic_permission_tips_dialog_title)

        @JvmStatic
        fun getLocToggleDialogTitleForGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_mode_gps_only)

        @JvmStatic
        fun getLocWindowTitle(): String = res.getString(R.string.hh_loc_permission_tips_window_title)

        /**
         * Three mic dialog contents (start off, trip check, auto end off) exist, while
         * getMicDialogTitle has no variants.
         */
        @JvmStatic
        fun getMicDialogContentForStartOff(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off)

        @JvmStatic
        fun getLocForegroundCardTitle(): String = res.getString(R.string.hh_loc_foreground_permission_tips_card_title)

        @JvmStatic
        fun getCameraDialogContent(): String = res.getString(R.string.hh_camera_permission_tips_dialog_content)

        @JvmStatic
        fun getLocToggleCardTitleForOff(): String = res.getString(R.string.hh_loc_toggle_tips_card_title_for_off)

        @JvmStatic
        fun getMicDialogContentForTripCheck(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check)

        @JvmStatic
        fun getLocToggleDialogTitleForOff(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_title_for_off)

        @JvmStatic
        fun getLocWindowContent(): String = res.getString(R.string.hh_loc_permission_tips_window_content)

        @JvmStatic
        fun getCameraDialogTitle(): String = res.getString(R.string.hh_camera_permission_tips_dialog_title)

        @JvmStatic
        fun getMicWindowContent(): String = res.getString(R.string.hh_mic_permission_tips_window_content)

        @JvmStatic
        fun getMicDialogContentForAutoEndOff(): String = res.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off)

        @JvmStatic
        fun getLocToggleCardContentForGpsOnly(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_mode_gps_only)

        @JvmStatic
        fun getLocToggleCardContentForOff(): String = res.getString(R.string.hh_loc_toggle_tips_card_content_for_off)

        @JvmStatic
        fun getLocToggleDialogContentForNetOnly(): String = res.getString(R.string.hh_loc_toggle_tips_dialog_content_for_mode_net_only)

        @JvmStatic
        fun getMicWindowTitle(): String = res.getString(R.string.hh_mic_permission_tips_window_title)

        /**
         * The last getter that uses appName. Like the others, it only needs the two lazy values to
         * be ready, so the getters can be called in any order.
         */
        @JvmStatic
        fun getNotificationWindowContent(): String = res.getString(R.string.hh_notification_permission_tips_window_content, appName)
    }

}
