package com.ralsato.ui.pairing.model

import java.util.UUID

/** Bluetooth LE identifiers of a device model: its advertised service and its activation-code characteristic. */
data class DeviceBleInfo(val id: Int, val service: UUID, val activationCode: UUID)
