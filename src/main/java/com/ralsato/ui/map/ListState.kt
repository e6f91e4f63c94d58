package com.ralsato.ui.map

/** The location-update state of every device, as of [time]. */
data class ListState(val time: Long = 0L, val list: List<DeviceState> = emptyList())
