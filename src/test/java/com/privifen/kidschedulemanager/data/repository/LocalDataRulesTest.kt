package com.privifen.kidschedulemanager.data.repository

import com.privifen.kidschedulemanager.data.model.Milestone
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalDataRulesTest {
    @Test
    fun initSeedsOneDefaultBabyAndTagsOnlyOnce() {
        DataInitializer.init()
        DataInitializer.init()
        BabyRepository.ensureDefaultBabyIfEmpty()
        assertEquals(1, BabyRepository.all().size)
        assertEquals(BabyRepository.current()?.id, BabyRepository.currentId())
        assertEquals(SeedData.defaultTags(), SettingsRepository.allTags())
    }

    @Test
    fun clearAllEmptiesMemoryAndTheUserCache() {
        MilestoneRepository.save(Milestone(title = "第一步", timestamp = 1L))
        LocalDataCleaner.clearAll(clearDisk = false)
        assertEquals(1, MilestoneRepository.count())
        LocalDataCleaner.clearAll()
        assertEquals(0, MilestoneRepository.count())
        assertTrue(BabyRepository.all().isEmpty())
    }

    @Test
    fun signedOutRefreshIsNotLoggedInUntilReset() = runBlocking {
        val state = SyncCoordinator.refreshFor(SyncCoordinator.SyncScope.HOME)
        assertEquals(SyncCoordinator.SyncState.NOT_LOGGED_IN, state)
        assertEquals(state, SyncCoordinator.stateOf(SyncCoordinator.SyncScope.HOME).value)
        SyncCoordinator.resetState()
        assertEquals(SyncCoordinator.SyncState.IDLE, SyncCoordinator.stateOf(SyncCoordinator.SyncScope.HOME).value)
    }

    @Test
    fun periodRangesEndAtMidnightOfTheNextPeriod() {
        fun at(month: Int, day: Int, hour: Int = 0) = Calendar.getInstance().apply { clear(); set(2026, month, day, hour, 0) }.timeInMillis
        val now = at(Calendar.DECEMBER, 25, 15)
        assertEquals(at(Calendar.DECEMBER, 21) to at(Calendar.DECEMBER, 28), GrowthRepository.periodRange(GrowthRepository.Period.WEEK, now))
        assertEquals(at(Calendar.DECEMBER, 1) to at(Calendar.DECEMBER, 32), GrowthRepository.periodRange(GrowthRepository.Period.MONTH, now))
    }
}
