/*
 * Adapts a RecordType choice into a plain function call that opens RecordsFragment's record editor
 * for that type.
 */
package com.privifen.kidschedulemanager.ui.record

import com.privifen.kidschedulemanager.data.model.RecordType

/**
 * bindFab 中的类型选择回调：按所选类型打开记录编辑器。
 */
internal class BindFabTypeSelected(
    private val fragment: RecordsFragment
) : (RecordType) -> Unit {

    override fun invoke(type: RecordType) {
        with(fragment) { openRecordEditor(type) }
    }
}
