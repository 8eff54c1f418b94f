/*
 * Starts at the splash screen and walks into the main screen, checking that each bottom tab makes
 * exactly one fragment visible. After each tap the test drains the main looper, because fragment
 * transactions commit asynchronously. Only then does it check which fragment is visible.
 */
package com.privifen.kidschedulemanager.ui.main

import android.os.Looper
import android.view.View
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.ui.growth.GrowthFragment
import com.privifen.kidschedulemanager.ui.home.HomeFragment
import com.privifen.kidschedulemanager.ui.record.RecordsFragment
import com.privifen.kidschedulemanager.ui.splash.SplashActivity
import com.privifen.kidschedulemanager.util.OnboardingPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainFlowTest {
    /**
     * Runs every task queued on the main looper, including pending fragment commits and posted
     * view updates.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * single throws unless exactly one fragment is visible, so a tab that leaves two fragments
     * shown fails the test too.
     */
    private fun visibleFragment(activity: MainActivity) =
        activity.supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun theLauncherOpensTheMainScreenAndEachTabShowsItsPage() {
        // Onboarding is marked done before the splash is built. With that flag set, the skip tap
        // must start MainActivity.
        OnboardingPrefs.markCompleted()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<View>(R.id.tv_skip).performClick()
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)

        // MainActivity is built from the intent the splash started, so it receives the same extras
        // and flags.
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        idle()
        assertTrue(visibleFragment(main) is HomeFragment)
        main.findViewById<View>(R.id.tab_record).performClick()
        idle()
        assertTrue(visibleFragment(main) is RecordsFragment)
        main.findViewById<View>(R.id.tab_growth).performClick()
        idle()
        assertTrue(visibleFragment(main) is GrowthFragment)
    }
}
