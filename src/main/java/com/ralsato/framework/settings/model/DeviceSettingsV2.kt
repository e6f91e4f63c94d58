/*
 * Holds one device's settings as a Java-serializable data class whose properties Gson maps to the
 * JSON keys named in each @SerializedName. On/off options are kept in private nullable Boolean
 * fields, so a key missing from the JSON stays null. Each of these fields is reached only through
 * a public non-null is…Enabled property that reads null as false and writes straight back to the
 * field.
 */
package com.ralsato.framework.settings.model

import com.google.gson.annotations.SerializedName
import com.ralsato.framework.api.ExcludeSerial
import com.ralsato.framework.api.model.PermissionControl
import com.ralsato.framework.api.model.ScheduledPower
import com.ralsato.framework.api.model.SleepMonitor
import java.io.Serializable
import java.util.Date

/**
 * Every constructor parameter defaults to null, so a partial JSON object or an empty instance is
 * valid. Because this is a data class, equals, hashCode and copy include the private flag fields
 * as well as the public ones.
 */
data class DeviceSettingsV2(
    @SerializedName("activeTrackingEnable") private var activeTrackingEnabled: Boolean? = null,
    @SerializedName("activeTrackingFrequency") var activeTrackingFrequency: Int? = null,
    @ExcludeSerial @SerializedName("activeTrackingStartTime") var activeTrackingStart: Date? = null,
    @ExcludeSerial @SerializedName("activeTrackingEndTime") var activeTrackingEnd: Date? = null,
    @SerializedName("activeTrackingDuration") var activeTrackingDuration: Int? = null,

    @SerializedName("silentMode") private var silentModeEnabled: Boolean? = null,
    @SerializedName("muteRinger") private var muteRingerEnabled: Boolean? = null,
    @SerializedName("lostMode") private var lostModeEnabled: Boolean? = null,
    @SerializedName("timeFormat") var timeFormat: Int? = null,
    @SerializedName("language") var language: Int? = null,

    @SerializedName("trackingEnabled") private var trackingEnabled: Boolean? = null,
    @SerializedName("trackingTimeEnabled") private var trackingTimeEnabled: Boolean? = null,
    @SerializedName("trackingInterval") var trackingInterval: Int? = null,
    @SerializedName("trackingStartTime") var trackingStartTime: String? = null,
    @SerializedName("trackingEndTime") var trackingEndTime: String? = null,
    @SerializedName("scheduledPower") var scheduledPower: ScheduledPower? = null,
    @SerializedName("sleepSettings") var sleepMonitor: SleepMonitor? = null,
    @SerializedName("permissionControl") var permissionControl: PermissionControl? = null,
    @SerializedName("languageSupported") val supportedLanguages: ArrayList<SupportedLanguage>? = null,

    @SerializedName("airplaneModeEnable") private var airplaneModeEnabled: Boolean? = null,
    @SerializedName("airplaneModeStartTime") val airplaneModeStartTime: String? = null,
    @SerializedName("speakerVolume") var speakerVolume: Int? = null,
    @SerializedName("batteryPowerSavingMode") private var batteryPowerSavingMode: Boolean? = null
) : Serializable {
    // A missing "activeTrackingEnable" key reads as false, so callers cannot tell "absent" from
    // "disabled". For example, null gives false and a stored true gives true.
    var isActiveTrackingEnabled: Boolean
        get() = activeTrackingEnabled ?: false
        set(value) {
            // Once the setter has run, the field can no longer return to null. Under Gson's
            // default of skipping nulls, a later serialization then writes the key explicitly,
            // even when the value is false.
            activeTrackingEnabled = value
        }

    var isTrackingTimeEnabled: Boolean
        get() = trackingTimeEnabled ?: false
        set(value) {
            trackingTimeEnabled = value
        }
    var isTrackingEnabled: Boolean
        get() = trackingEnabled ?: false
        set(value) {
            trackingEnabled = value
        }
    var isSilentModeEnabled: Boolean
        get() = silentModeEnabled ?: false
        set(value) {
            silentModeEnabled = value
        }
    var isMuteRingerEnabled: Boolean
        get() = muteRingerEnabled ?: false
        set(value) {
            muteRingerEnabled = value
        }
    var isLostModeEnabled: Boolean
        get() = lostModeEnabled ?: false
        set(value) {
            lostModeEnabled = value
        }
    var isAirplaneModeEnabled: Boolean
        get() = airplaneModeEnabled ?: false
        set(value) {
            airplaneModeEnabled = value
        }

    // The backing field lacks the "Enabled" suffix but keeps the JSON key
    // "batteryPowerSavingMode".
    var isBatteryPowerSavingModeEnabled: Boolean
        get() = batteryPowerSavingMode ?: false
        set(value) {
            batteryPowerSavingMode = value
        }
}
