/*
 * Pulls each page's data from the server and keeps one sync state per page scope. A signed-out
 * user gets NOT_LOGGED_IN without a call; resetState sets every scope back to IDLE.
 */
package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.util.UserPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object SyncCoordinator {

    enum class SyncScope { HOME, RECORD, GROWTH }

    sealed class SyncState {
        object IDLE : SyncState()
        object LOADING : SyncState()
        object SUCCESS : SyncState()
        object NOT_LOGGED_IN : SyncState()
        data class ERROR(val message: String) : SyncState()
    }

    /**
     * One flow per scope is made up front, so getValue in stateOf and refreshFor finds an entry
     * for every SyncScope.
     */
    private val states = SyncScope.values().associateWith { MutableStateFlow<SyncState>(SyncState.IDLE) }

    fun stateOf(scope: SyncScope): StateFlow<SyncState> = states.getValue(scope)

    suspend fun refreshFor(scope: SyncScope): SyncState {
        val flow = states.getValue(scope)
        // Signed out, no repository is called and the state goes straight to NOT_LOGGED_IN.
        if (!UserPrefs.isLoggedIn()) {
            flow.value = SyncState.NOT_LOGGED_IN
            return flow.value
        }
        flow.value = SyncState.LOADING
        // The refreshes run one after another, and each one runs even if an earlier one failed,
        // because each returns a Result instead of throwing.
        val results = when (scope) {
            SyncScope.HOME -> listOf(BabyRepository.refresh(), RecordRepository.refresh())
            SyncScope.RECORD -> listOf(RecordRepository.refresh(), AlbumRepository.refresh())
            SyncScope.GROWTH -> listOf(BabyRepository.refresh(), RecordRepository.refresh())
        }
        // Only the first failure is reported; a failure with no message becomes "同步失败".
        val error = results.firstNotNullOfOrNull { it.exceptionOrNull() }
        flow.value = if (error == null) SyncState.SUCCESS else SyncState.ERROR(error.message ?: "同步失败")
        return flow.value
    }

    fun resetState() {
        states.values.forEach { it.value = SyncState.IDLE }
    }
}
