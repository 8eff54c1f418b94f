/*
 * Flat entries for a grouped record list: one header per slot, carrying its record and
 * distinct-type counts, followed by that slot's record rows.
 */
package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.data.model.BabyRecord

sealed class TimeOfDayListItem {
    data class SlotHeader(
        val slot: TimeOfDaySlot,
        val count: Int,
        val typeCount: Int
    ) : TimeOfDayListItem()

    data class RecordRow(
        val record: BabyRecord
    ) : TimeOfDayListItem()
}
