package com.didi.sdk.foundation.permission

import markers.ApiMarker
import com.didi.sdk.business.api.BusinessApiRegistry

/**
 * Each property below picks a text by mode: when isHhMode is true it reads an
 * HHPermissionConstants field, otherwise the matching KFPermissionConstants getter. The mode is
 * re-read on every access, so a mode change takes effect on the next read with no caching here.
 */
class PermissionNames {
    companion object {
        /**
         * The property name and the constant it returns do not share a subject; callers get
         * exactly the constant named in the getter, so changing a mapping changes the text shown
         * for that name.
         */
        @JvmStatic
        @get:ApiMarker
        val cameraText: String
            get() = if (isHhMode) HHPermissionConstants.sdcardDialogContent else KFPermissionConstants.getSdcardPermissionTipsDialogContent()

        @JvmStatic
        @get:ApiMarker
        val wifiText: String
            get() = if (isHhMode) HHPermissionConstants.locBackgroundDialogContent else KFPermissionConstants.locBackgroundPermissionTipsDialogContent()

        @JvmStatic
        @get:ApiMarker
        val locationText: String
            get() = if (isHhMode) HHPermissionConstants.cameraWindowTitle else KFPermissionConstants.getCameraPermissionTipsWindowTitle()

        @JvmStatic
        @get:ApiMarker
        val contactsText: String
            get() = if (isHhMode) HHPermissionConstants.locToggleDialogContentForGpsOnly else KFPermissionConstants.getLocToggleTipsDialogContentForModeGpsOnly()

        /**
         * Unlike most properties here, this one never consults isHhMode and returns the HH value
         * in both modes.
         */
        @JvmStatic
        @get:ApiMarker
        val calendarText: String
            get() = HHPermissionConstants.bluetoothWindowTitle

        @JvmStatic
        @get:ApiMarker
        val microphoneText: String
            get() = if (isHhMode) HHPermissionConstants.sdcardWindowContent else KFPermissionConstants.getSdcardPermissionTipsWindowContent()

        @JvmStatic
        @get:ApiMarker
        val smsText: String
            get() = if (isHhMode) HHPermissionConstants.locToggleDialogTitleForGpsOnly else KFPermissionConstants.getLocToggleTipsDialogTitleForModeGpsOnly()

        @JvmStatic
        @get:ApiMarker
        val bluetoothText: String
            get() = if (isHhMode) HHPermissionConstants.locToggleDialogContentForNetOnly else KFPermissionConstants.getLocToggleTipsDialogContentForModeNetOnly()

        /**
         * Returns the HH value regardless of mode; there is no KF branch.
         */
        @JvmStatic
        @get:ApiMarker
        val sensorText: String
            get() = HHPermissionConstants.bluetoothWindowContent

        @JvmStatic
        @get:ApiMarker
        val notificationText: String
            get() = if (isHhMode) HHPermissionConstants.sdcardDialogTitle else KFPermissionConstants.getSdcardPermissionTipsDialogTitle()

        /**
         * Mode-independent: always the HH value.
         */
        @JvmStatic
        @get:ApiMarker
        val activityText: String
            get() = HHPermissionConstants.locBackgroundDialogTitle

        @JvmStatic
        @get:ApiMarker
        val phoneText: String
            get() = if (isHhMode) HHPermissionConstants.cameraDialogTitle else KFPermissionConstants.getCameraPermissionTipsDialogTitle()

        @JvmStatic
        @get:ApiMarker
        val backgroundText: String
            get() = if (isHhMode) HHPermissionConstants.locBackgroundCardTitle else KFPermissionConstants.getLocBackgroundPermissionTipsCardTitle()

        @JvmStatic
        @get:ApiMarker
        val hybridText: String
            get() = if (isHhMode) HHPermissionConstants.sdcardWindowTitle else KFPermissionConstants.getSdcardPermissionTipsWindowTitle()

        @JvmStatic
        @get:ApiMarker
        val accessibilityText: String
            get() = if (isHhMode) HHPermissionConstants.locToggleCardTitleForOff else KFPermissionConstants.getLocToggleTipsCardTitleForOff()

        /**
         * Mode-independent: always the HH value, even when the config reports mode type 1.
         */
        @JvmStatic
        @get:ApiMarker
        val callLogText: String
            get() = HHPermissionConstants.notificationWindowContent

        /**
         * Both branches read a field of the same name, so the HH and KF sets must each define this
         * text.
         */
        @JvmStatic
        @get:ApiMarker
        val audioText: String
            get() = if (isHhMode) HHPermissionConstants.audioText else KFPermissionConstants.getAudioText()

        @JvmStatic
        @get:ApiMarker
        val videoText: String
            get() = if (isHhMode) HHPermissionConstants.locBackgroundCardContent else KFPermissionConstants.getLocBackgroundPermissionTipsCardContent()

        @JvmStatic
        @get:ApiMarker
        val overlayText: String
            get() = if (isHhMode) HHPermissionConstants.cameraWindowContent else KFPermissionConstants.getCameraPermissionTipsWindowContent()

        @JvmStatic
        @get:ApiMarker
        val nearbyDevicesText: String
            get() = if (isHhMode) HHPermissionConstants.locToggleCardContentForNetOnly else KFPermissionConstants.getLocToggleTipsCardContentForModeNetOnly()

        /**
         * Mode-independent: always the HH value.
         */
        @JvmStatic
        @get:ApiMarker
        val usageText: String
            get() = HHPermissionConstants.notificationWindowTitle

        @JvmStatic
        @get:ApiMarker
        val alarmText: String
            get() = if (isHhMode) HHPermissionConstants.locForegroundCardContent else KFPermissionConstants.getLocForegroundPermissionTipsCardContent()

        // HH mode unless the current config reports mode type 1
        @JvmStatic
        @get:ApiMarker
        private val isHhMode: Boolean
            get() {
                // A null config counts as HH mode, so the HH texts are the default until a config
                // is registered.
                val hhConfig = BusinessApiRegistry.getInstance().getModeConfig()
                // Only mode type 1 selects the KF texts; every other value, including 0 and
                // unknown types, stays in HH mode.
                return !(hhConfig != null && hhConfig.getModeType() == 1)
            }

        @JvmStatic
        @get:ApiMarker
        val telecomText: String
            get() = if (isHhMode) HHPermissionConstants.micDialogTitle else KFPermissionConstants.getMicPermissionTipsDialogTitle()

        /**
         * Both branches read a field of the same name, so the HH and KF sets must each define this
         * text.
         */
        @JvmStatic
        @get:ApiMarker
        val bodySensorText: String
            get() = if (isHhMode) HHPermissionConstants.bodySensorText else KFPermissionConstants.getBodySensorText()

        @JvmStatic
        @get:ApiMarker
        val statusBarText: String
            get() = if (isHhMode) HHPermissionConstants.locToggleDialogTitleForOff else KFPermissionConstants.getLocToggleTipsDialogTitleForOff()

        /**
         * Both branches read a field of the same name, so the HH and KF sets must each define this
         * text.
         */
        @JvmStatic
        @get:ApiMarker
        val wallpaperText: String
            get() = if (isHhMode) HHPermissionConstants.wallpaperText else KFPermissionConstants.getWallpaperText()

        @JvmStatic
        @get:ApiMarker
        val installText: String
            get() = if (isHhMode) HHPermissionConstants.locWindowTitle else KFPermissionConstants.locPermissionTipsWindowTitle()

        @JvmStatic
        @get:ApiMarker
        val filesText: String
            get() = if (isHhMode) HHPermissionConstants.micDialogContentForStartOff else KFPermissionConstants.getMicPermissionTipsDialogContentForStartOff()

        @JvmStatic
        @get:ApiMarker
        val mediaText: String
            get() = if (isHhMode) HHPermissionConstants.locForegroundCardTitle else KFPermissionConstants.getLocForegroundPermissionTipsCardTitle()

        @JvmStatic
        @get:ApiMarker
        val cameraRollText: String
            get() = if (isHhMode) HHPermissionConstants.cameraDialogContent else KFPermissionConstants.getCameraPermissionTipsDialogContent()

        @JvmStatic
        @get:ApiMarker
        val settingsText: String
            get() = if (isHhMode) HHPermissionConstants.locToggleCardTitleForGpsOnly else KFPermissionConstants.getLocToggleTipsCardTitleForModeGpsOnly()

        /**
         * Both branches read a field of the same name, so the HH and KF sets must each define this
         * text.
         */
        @JvmStatic
        @get:ApiMarker
        val phoneStateText: String
            get() = if (isHhMode) HHPermissionConstants.phoneStateText else KFPermissionConstants.getPhoneStateText()

        /**
         * Both branches read a field of the same name, so the HH and KF sets must each define this
         * text.
         */
        @JvmStatic
        @get:ApiMarker
        val musicText: String
            get() = if (isHhMode) HHPermissionConstants.musicText else KFPermissionConstants.getMusicText()

        @JvmStatic
        @get:ApiMarker
        val clipboardText: String
            get() = if (isHhMode) HHPermissionConstants.locWindowContent else KFPermissionConstants.getLocPermissionTipsWindowContent()

        @JvmStatic
        @get:ApiMarker
        val dndText: String
            get() = if (isHhMode) HHPermissionConstants.locToggleDialogTitleForNetOnly else KFPermissionConstants.getLocToggleTipsDialogTitleForModeNetOnly()

        @JvmStatic
        @get:ApiMarker
        val vibrateText: String
            get() = if (isHhMode) HHPermissionConstants.micWindowContent else KFPermissionConstants.getMicPermissionTipsWindowContent()

        @JvmStatic
        @get:ApiMarker
        val healthText: String
            get() = if (isHhMode) HHPermissionConstants.micDialogContentForAutoEndOff else KFPermissionConstants.getMicPermissionTipsDialogContentForAutoEndOff()

        @JvmStatic
        @get:ApiMarker
        val motionText: String
            get() = if (isHhMode) HHPermissionConstants.locToggleCardContentForOff else KFPermissionConstants.getLocToggleTipsCardContentForOff()

        /**
         * Mode-independent: always the HH value.
         */
        @JvmStatic
        @get:ApiMarker
        val appListText: String
            get() = HHPermissionConstants.micWindowTitle

        @JvmStatic
        @get:ApiMarker
        val carrierText: String
            get() = if (isHhMode) HHPermissionConstants.locToggleDialogContentForOff else KFPermissionConstants.getLocToggleTipsDialogContentForOff()
    }
}
