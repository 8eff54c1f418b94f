/*
 * Forwards every records state emitted by a flow straight to the fragment's renderCare, suspending
 * until that call returns.
 */
package com.privifen.kidschedulemanager.ui.record

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将记录状态交给 renderCare 渲染。
 */
internal class RenderCareCollector(
    private val fragment: RecordsFragment
) : FlowCollector<RecordsViewModel.RecordsState> {

    override suspend fun emit(value: RecordsViewModel.RecordsState) {
        fragment.renderCare(value)
    }
}
