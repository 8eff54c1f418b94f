/*
 * Launches the records and album state subscriptions as separate coroutines in the given scope,
 * since each collect suspends and one would otherwise block the other.
 */
package com.privifen.kidschedulemanager.ui.record

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * observeStates 的主体：在给定作用域内分别订阅记录与相册两条状态流。
 */
internal class ObserveRecordsStates(
    private val fragment: RecordsFragment
) {
    operator fun invoke(scope: CoroutineScope) {
        // 录入状态流
        scope.launch { ObserveCareStates(fragment).invoke() }

        // 相册状态流
        scope.launch { ObserveAlbumStates(fragment).invoke() }
    }
}
