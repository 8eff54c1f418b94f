/*
 * Subscribes to the view model's records state, rendering every emitted value through
 * RenderCareCollector.
 */
package com.privifen.kidschedulemanager.ui.record

/**
 * 收集记录状态流。
 */
internal class ObserveCareStates(
    private val fragment: RecordsFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.state.collect(RenderCareCollector(fragment))
    }
}
