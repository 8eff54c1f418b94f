package com.privifen.kidschedulemanager

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun committedIdsResolve() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("宝宝日程", context.getString(R.string.app_name))
    }
}
