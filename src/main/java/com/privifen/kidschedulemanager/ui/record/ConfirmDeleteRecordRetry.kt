/*
 * Packages a record deletion as a no-argument callback that reruns the fragment's delete
 * confirmation for the same record.
 */
package com.privifen.kidschedulemanager.ui.record

import com.privifen.kidschedulemanager.data.model.BabyRecord

/**
 * 登录后重新执行删除记录。
 */
internal class ConfirmDeleteRecordRetry(
    private val fragment: RecordsFragment,
    private val record: BabyRecord
) : () -> Unit {

    override fun invoke() {
        with(fragment) { confirmDeleteRecord(record) }
    }
}
