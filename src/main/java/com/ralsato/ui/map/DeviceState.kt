package com.ralsato.ui.map

/** One device's location-update state. */
data class DeviceState(val deviceId: Long, val state: State)
