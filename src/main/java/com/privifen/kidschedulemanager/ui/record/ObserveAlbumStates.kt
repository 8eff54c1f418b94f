/*
 * Subscribes to the album view model's state, rendering every emitted value through
 * RenderAlbumCollector.
 */
package com.privifen.kidschedulemanager.ui.record

/**
 * 收集相册状态流。
 */
internal class ObserveAlbumStates(
    private val fragment: RecordsFragment
) {
    suspend operator fun invoke() {
        fragment.albumViewModel.state.collect(RenderAlbumCollector(fragment))
    }
}
