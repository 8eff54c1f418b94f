package com.privifen.kidschedulemanager

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.privifen.kidschedulemanager.config.AppConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Starts the app as a new user would, under Robolectric: the manifest's LAUNCHER activity, the
 * countdown, then every screen it opens, printing each screen and the texts it shows. The view
 * ids in the system property "tap" (comma separated) are tapped in order on the screen on top.
 * Run by the README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private val stack = ArrayDeque<Pair<Activity, Intent>>()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        ShadowLooper.idleMainLooper(AppConfig.SPLASH_COUNTDOWN_SECONDS + 1L, TimeUnit.SECONDS)
        follow()
        System.getProperty("tap").orEmpty().split(',').filter { it.isNotBlank() }.forEach { name ->
            val top = stack.last().first
            println("tap $name")
            top.findViewById<View>(top.resources.getIdentifier(name.trim(), "id", top.packageName)).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            follow()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent) {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        stack.addLast(activity to intent)
        println("== ${type.simpleName}")
        println(texts(activity.window.decorView).joinToString(" | "))
    }

    /** Opens what the top screen started; a finished screen hands its result to the one below. */
    private fun follow() {
        while (true) {
            val (top, intent) = stack.last()
            val next = shadowOf(top).nextStartedActivity
            if (next != null) {
                open(next)
            } else if (top.isFinishing && stack.size > 1) {
                stack.removeLast()
                shadowOf(stack.last().first).receiveResult(intent, shadowOf(top).resultCode, shadowOf(top).resultIntent)
                shadowOf(Looper.getMainLooper()).idle()
            } else {
                return
            }
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString().replace('\n', ' '))
        else -> emptyList()
    }
}
