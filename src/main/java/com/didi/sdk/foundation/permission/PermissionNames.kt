/*
 * Supplies permission-related display strings through static getters on a companion object, each
 * picking its text at read time from HHPermissionConstants or KFPermissionConstants. The choice
 * rests on the private isHhMode check, which asks BusinessApiRegistry for the current mode config
 * on every access, so nothing is cached and a mode change shows on the next read. Most getters
 * pair an HH call with a KF call; six always read the HH source. The returned string is whatever
 * the called constant supplies, so judge a getter by its call rather than by its property name.
 */
package com.didi.sdk.foundation.permission

import markers.ApiMarker
import com.didi.sdk.business.api.BusinessApiRegistry

class PermissionNames {
    companion object {
        /**
         * Each branching getter re-evaluates isHhMode, and so queries the registry, every time it
         * is read; callers that read many strings in a row trigger one config lookup per string.
         */
        @JvmStatic
        @get:ApiMarker
        val cameraText: String
            get() = if (isHhMode) HHPermissionConstants.getSdcardDialogContent() else KFPermissionConstants.sdcard_permission_tips_dialog_content()

        @JvmStatic
        @get:ApiMarker
        val wifiText: String
            get() = if (isHhMode) HHPermissionConstants.getLocBackgroundDialogContent() else KFPermissionConstants.locBackgroundPermissionTipsDialogContent()

        @JvmStatic
        @get:ApiMarker
        val locationText: String
            get() = if (isHhMode) HHPermissionConstants.getCameraWindowTitle() else KFPermissionConstants.camera_permission_tips_window_title()

        @JvmStatic
        @get:ApiMarker
        val contactsText: String
            get() = if (isHhMode) HHPermissionConstants.getLocToggleDialogContentForGpsOnly() else KFPermissionConstants.locToggleTipsDialogContentForModeGpsOnly()

        /**
         * No mode branch here, so calendarText returns the HH string even when the config reports
         * mode type 1.
         */
        @JvmStatic
        @get:ApiMarker
        val calendarText: String
            get() = HHPermissionConstants.getBluetoothWindowTitle()

        @JvmStatic
        @get:ApiMarker
        val microphoneText: String
            get() = if (isHhMode) HHPermissionConstants.getSdcardWindowContent() else KFPermissionConstants.sdcard_permission_tips_window_content()

        @JvmStatic
        @get:ApiMarker
        val smsText: String
            get() = if (isHhMode) HHPermissionConstants.getLocToggleDialogTitleForGpsOnly() else KFPermissionConstants.locToggleTipsDialogTitleForModeGpsOnly()

        @JvmStatic
        @get:ApiMarker
        val bluetoothText: String
            get() = if (isHhMode) HHPermissionConstants.getLocToggleDialogContentForNetOnly() else KFPermissionConstants.locToggleTipsDialogContentForModeNetOnly()

        /**
         * Like calendarText, always reads the HH source regardless of mode.
         */
        @JvmStatic
        @get:ApiMarker
        val sensorText: String
            get() = HHPermissionConstants.getBluetoothWindowContent()

        @JvmStatic
        @get:ApiMarker
        val notificationText: String
            get() = if (isHhMode) HHPermissionConstants.getSdcardDialogTitle() else KFPermissionConstants.sdcard_permission_tips_dialog_title()

        /**
         * Always reads the HH source; a KF-mode caller still gets the HH string.
         */
        @JvmStatic
        @get:ApiMarker
        val activityText: String
            get() = HHPermissionConstants.getLocBackgroundDialogTitle()

        @JvmStatic
        @get:ApiMarker
        val phoneText: String
            get() = if (isHhMode) HHPermissionConstants.getCameraDialogTitle() else KFPermissionConstants.camera_permission_tips_dialog_title()

        @JvmStatic
        @get:ApiMarker
        val backgroundText: String
            get() = if (isHhMode) HHPermissionConstants.getLocBackgroundCardTitle() else KFPermissionConstants.locBackgroundPermissionTipsCardTitle()

        @JvmStatic
        @get:ApiMarker
        val hybridText: String
            get() = if (isHhMode) HHPermissionConstants.getSdcardWindowTitle() else KFPermissionConstants.sdcard_permission_tips_window_title()

        @JvmStatic
        @get:ApiMarker
        val accessibilityText: String
            get() = if (isHhMode) HHPermissionConstants.getLocToggleCardTitleForOff() else KFPermissionConstants.locToggleTipsCardTitleForOff()

        /**
         * Always reads the HH source, with no KF counterpart consulted.
         */
        @JvmStatic
        @get:ApiMarker
        val callLogText: String
            get() = HHPermissionConstants.getNotificationWindowContent()

        /**
         * The HH side is read as a Kotlin property while the KF side calls a getter; both yield a
         * String.
         */
        @JvmStatic
        @get:ApiMarker
        val audioText: String
            get() = if (isHhMode) HHPermissionConstants.audioText else KFPermissionConstants.getAudioText()

        @JvmStatic
        @get:ApiMarker
        val videoText: String
            get() = if (isHhMode) HHPermissionConstants.getLocBackgroundCardContent() else KFPermissionConstants.locBackgroundPermissionTipsCardContent()

        @JvmStatic
        @get:ApiMarker
        val overlayText: String
            get() = if (isHhMode) HHPermissionConstants.getCameraWindowContent() else KFPermissionConstants.camera_permission_tips_window_content()

        @JvmStatic
        @get:ApiMarker
        val nearbyDevicesText: String
            get() = if (isHhMode) HHPermissionConstants.getLocToggleCardContentForNetOnly() else KFPermissionConstants.locToggleTipsCardContentForModeNetOnly()

        /**
         * Always reads the HH source regardless of mode.
         */
        @JvmStatic
        @get:ApiMarker
        val usageText: String
            get() = HHPermissionConstants.getNotificationWindowTitle()

        @JvmStatic
        @get:ApiMarker
        val alarmText: String
            get() = if (isHhMode) HHPermissionConstants.getLocForegroundCardContent() else KFPermissionConstants.locForegroundPermissionTipsCardContent()

        // HH mode unless the current config reports mode type 1
        @JvmStatic
        @get:ApiMarker
        private val isHhMode: Boolean
            get() {
                // Fetched fresh from the registry singleton on each call, so the result follows
                // whatever config is current at read time rather than at class load.
                val hhConfig = BusinessApiRegistry.getInstance().getModeConfig()
                // A null config or any mode type other than 1 selects HH. For example, null gives
                // true (HH strings), modeType 1 gives false (KF strings), and modeType 2 or 0
                // gives true.
                return !(hhConfig != null && hhConfig.getModeType() == 1)
            }

        /**
         * Picks the mic dialog title from the source matching the current mode.
         */
        @JvmStatic
        @get:ApiMarker
        val telecomText: String
            get() = if (isHhMode) HHPermissionConstants.getMicDialogTitle() else KFPermissionConstants.mic_permission_tips_dialog_title()

        /**
         * As with audioText, the HH side is a property read and the KF side a getter call.
         */
        @JvmStatic
        @get:ApiMarker
        val bodySensorText: String
            get() = if (isHhMode) HHPermissionConstants.bodySensorText else KFPermissionConstants.getBodySensorText()

        @JvmStatic
        @get:ApiMarker
        val statusBarText: String
            get() = if (isHhMode) HHPermissionConstants.getLocToggleDialogTitleForOff() else KFPermissionConstants.locToggleTipsDialogTitleForOff()

        /**
         * Same property-versus-getter pairing as audioText and bodySensorText.
         */
        @JvmStatic
        @get:ApiMarker
        val wallpaperText: String
            get() = if (isHhMode) HHPermissionConstants.wallpaperText else KFPermissionConstants.getWallpaperText()

        @JvmStatic
        @get:ApiMarker
        val installText: String
            get() = if (isHhMode) HHPermissionConstants.getLocWindowTitle() else KFPermissionConstants.locPermissionTipsWindowTitle()

        @JvmStatic
        @get:ApiMarker
        val filesText: String
            get() = if (isHhMode) HHPermissionConstants.getMicDialogContentForStartOff() else KFPermissionConstants.mic_permission_tips_dialog_content_for_start_off()

        @JvmStatic
        @get:ApiMarker
        val mediaText: String
            get() = if (isHhMode) HHPermissionConstants.getLocForegroundCardTitle() else KFPermissionConstants.locForegroundPermissionTipsCardTitle()

        @JvmStatic
        @get:ApiMarker
        val cameraRollText: String
            get() = if (isHhMode) HHPermissionConstants.getCameraDialogContent() else KFPermissionConstants.camera_permission_tips_dialog_content()

        @JvmStatic
        @get:ApiMarker
        val settingsText: String
            get() = if (isHhMode) HHPermissionConstants.getLocToggleCardTitleForGpsOnly() else KFPermissionConstants.locToggleTipsCardTitleForModeGpsOnly()

        /**
         * Same property-versus-getter pairing as audioText.
         */
        @JvmStatic
        @get:ApiMarker
        val phoneStateText: String
            get() = if (isHhMode) HHPermissionConstants.phoneStateText else KFPermissionConstants.getPhoneStateText()

        /**
         * Same property-versus-getter pairing as audioText.
         */
        @JvmStatic
        @get:ApiMarker
        val musicText: String
            get() = if (isHhMode) HHPermissionConstants.musicText else KFPermissionConstants.getMusicText()

        @JvmStatic
        @get:ApiMarker
        val clipboardText: String
            get() = if (isHhMode) HHPermissionConstants.getLocWindowContent() else KFPermissionConstants.locPermissionTipsWindowContent()

        @JvmStatic
        @get:ApiMarker
        val dndText: String
            get() = if (isHhMode) HHPermissionConstants.getLocToggleDialogTitleForNetOnly() else KFPermissionConstants.locToggleTipsDialogTitleForModeNetOnly()

        @JvmStatic
        @get:ApiMarker
        val vibrateText: String
            get() = if (isHhMode) HHPermissionConstants.getMicWindowContent() else KFPermissionConstants.mic_permission_tips_window_content()

        @JvmStatic
        @get:ApiMarker
        val healthText: String
            get() = if (isHhMode) HHPermissionConstants.getMicDialogContentForAutoEndOff() else KFPermissionConstants.mic_permission_tips_dialog_content_for_auto_end_off()

        @JvmStatic
        @get:ApiMarker
        val motionText: String
            get() = if (isHhMode) HHPermissionConstants.getLocToggleCardContentForOff() else KFPermissionConstants.locToggleTipsCardContentForOff()

        /**
         * Always reads the HH source; the mode check is not consulted.
         */
        @JvmStatic
        @get:ApiMarker
        val appListText: String
            get() = HHPermissionConstants.getMicWindowTitle()

        /**
         * The final branching getter follows the same pattern: a fresh isHhMode check, then the HH
         * or KF call.
         */
        @JvmStatic
        @get:ApiMarker
        val carrierText: String
            get() = if (isHhMode) HHPermissionConstants.getLocToggleDialogContentForOff() else KFPermissionConstants.locToggleTipsDialogContentForOff()
    }
}
