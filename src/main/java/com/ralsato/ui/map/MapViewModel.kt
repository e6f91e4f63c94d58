/*
 * Keeps a timed state sequence for each device on the map and exposes the state of the selected
 * device. Starting a device runs the sequence on that device's own background scope. Each step is
 * written into a shared list flow through addOrUpdateState. Combining that list with the selected
 * id yields the LiveData. Stopping writes Clear and drops the device's scope.
 */
package com.ralsato.ui.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import timber.log.Timber

class MapViewModel : ViewModel() {
    val tag = "mapdebug"
    /**
     * One scope per device id, created on the first start and reused after that; the map is read
     * and changed only inside viewModelScope coroutines.
     */
    private val scopes: MutableMap<Long, CoroutineScope> = mutableMapOf()
    /**
     * The value -1 matches no device unless one has that id, so the output starts as State.Clear.
     */
    private val selectedDeviceId = MutableStateFlow(-1L)
    private val locationStateList = MutableStateFlow(ListState())

    /**
     * This runs again whenever either the list or the selected id changes, and a selected device
     * with no entry maps to State.Clear.
     */
    val selectedDeviceLocationUpdateState: LiveData<State> = locationStateList.combine(selectedDeviceId) { state, deviceId ->
        Timber.tag(tag).d("Selecting device $deviceId")
        return@combine state.list.find {
            it.deviceId == deviceId
        }?.state ?: State.Clear
    }.asLiveData()

    fun selectDevice(deviceId: Long) {
        Timber.tag(tag).d("Selected $deviceId")
        selectedDeviceId.value = deviceId
    }

    internal fun addOrUpdateState(deviceId: Long, state: State) {
        viewModelScope.launch {
            val list = locationStateList.value.list
            val time = System.currentTimeMillis()
            // An existing entry is replaced in place, which keeps the list order, while a new
            // device goes to the front.
            val updatedList = if (list.map { it.deviceId }.contains(deviceId)) {
                Timber.tag(tag).d("Updating state for $deviceId")
                list.map { if (it.deviceId == deviceId) DeviceState(deviceId, state) else it }
            } else {
                Timber.tag(tag).d("Adding new state for $deviceId")
                listOf(DeviceState(deviceId, state)) + list
            }
            locationStateList.value = ListState(time, updatedList)
        }
    }

    suspend fun startUpdatingState(deviceId: Long) {
        viewModelScope.launch {
            val coroutineScope = if (!scopes.containsKey(deviceId)) {
                Timber.tag(tag).d("Adding new scope for $deviceId")
                scopes[deviceId] = CoroutineScope(Dispatchers.Default)
                scopes[deviceId]
            } else {
                // Cancelling the children of a reused scope stops any earlier sequence, so a
                // restart begins again at Running and never runs two timelines at once.
                scopes[deviceId]?.coroutineContext?.cancelChildren()
                scopes[deviceId]
            }
            // Steps through Running -> Longer -> Failed -> Clear with fixed delays in between
            coroutineScope?.launch {
                Timber.tag(tag).d("Using existing scope for $deviceId")
                addOrUpdateState(deviceId, State.Running).also {
                    Timber.tag(tag).d("Emitted Running")
                }
                // With these delays, Longer comes 30 s after Running, Failed at 60 s and Clear at
                // 70 s.
                delay(TimeUnit.SECONDS.toMillis(30))
                addOrUpdateState(deviceId, State.Longer).also {
                    Timber.tag(tag).d("Emitted Longer")
                }
                delay(TimeUnit.SECONDS.toMillis(30))
                addOrUpdateState(deviceId, State.Failed).also {
                    Timber.tag(tag).d("Emitted Failed")
                }
                delay(TimeUnit.SECONDS.toMillis(10))
                addOrUpdateState(deviceId, State.Clear).also {
                    Timber.tag(tag).d("Emitted Clear")
                }
            }
        }
    }

    fun stopUpdatingState(deviceId: Long) {
        viewModelScope.launch {
            // The Clear write is launched in viewModelScope, so cancelling the device scope on the
            // next line does not stop it.
            addOrUpdateState(deviceId, State.Clear)
            scopes[deviceId]?.cancel()
            scopes.remove(deviceId)
        }
    }
}
