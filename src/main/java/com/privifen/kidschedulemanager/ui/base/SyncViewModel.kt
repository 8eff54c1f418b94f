/*
 * Gives every page ViewModel one shared sync path: a subclass names a scope, and both the exposed
 * state and the refresh go to SyncCoordinator with it.
 */
package com.privifen.kidschedulemanager.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privifen.kidschedulemanager.data.repository.SyncCoordinator
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** 页面 ViewModel 基类：按 [syncScope] 从服务器刷新，并给出该范围的同步状态。 */
abstract class SyncViewModel : ViewModel() {

    abstract val syncScope: SyncCoordinator.SyncScope

    /**
     * A getter, so syncScope is read on each access rather than while the base class is being
     * constructed.
     */
    val syncState: StateFlow<SyncCoordinator.SyncState> get() = SyncCoordinator.stateOf(syncScope)

    fun refreshRemote() {
        // Runs in viewModelScope, so a refresh still in progress is cancelled when this ViewModel
        // is cleared.
        viewModelScope.launch { SyncCoordinator.refreshFor(syncScope) }
    }
}
