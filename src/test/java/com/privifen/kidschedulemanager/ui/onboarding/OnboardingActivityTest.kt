/*
 * Steps through the onboarding pager with its Next button. Two taps reach page index 2, where the
 * button's text changes to 开始使用. A third tap finishes the activity with RESULT_OK and records that
 * onboarding is done, a flag the test checks was unset at the start.
 */
package com.privifen.kidschedulemanager.ui.onboarding

import android.app.Activity
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.util.OnboardingPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    @Test
    fun nextWalksThePagesAndStartCompletesOnce() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val next = activity.findViewById<TextView>(R.id.btn_next)
        // The completion flag must still be unset before any tap, so it is set by the last step
        // only.
        assertFalse(OnboardingPrefs.isCompleted())
        next.performClick()
        next.performClick()
        assertEquals(2, activity.findViewById<ViewPager2>(R.id.pager).currentItem)
        assertEquals("开始使用", next.text.toString())
        // On the last page the same button finishes the activity rather than moving the pager.
        next.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(OnboardingPrefs.isCompleted())
    }
}
