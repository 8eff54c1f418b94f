/*
 * Passes each album state emitted by a flow to the fragment's renderAlbum, acting as the sink for
 * the album state subscription.
 */
package com.privifen.kidschedulemanager.ui.record

import com.privifen.kidschedulemanager.ui.album.AlbumViewModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将相册状态交给 renderAlbum 渲染。
 */
internal class RenderAlbumCollector(
    private val fragment: RecordsFragment
) : FlowCollector<AlbumViewModel.AlbumState> {

    override suspend fun emit(value: AlbumViewModel.AlbumState) {
        fragment.renderAlbum(value)
    }
}
