/*
 * Answers simple yes/no questions about today's records from RecordRepository and exposes the mood
 * order.
 */
package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.data.model.Mood

object PreferenceLookup {
    fun moods(): List<Mood> = Mood.ORDER

    fun hasTodayFeed(): Boolean = RecordRepository.todayFeedCount() > 0

    fun hasTodaySleep(): Boolean = RecordRepository.todaySleepMinutes() > 0f

    fun hasAnyTodayRecord(): Boolean = RecordRepository.todayRecordCount() > 0
}
