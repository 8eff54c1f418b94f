/*
 * The launcher screen: shows the slogan and tagline while counting down
 * AppConfig.SPLASH_COUNTDOWN_SECONDS on the skip button; a tap on skip ends it early. Onboarding
 * runs once, until OnboardingPrefs says it was completed, and then the main screen opens.
 */
package com.privifen.kidschedulemanager.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.config.AppConfig
import com.privifen.kidschedulemanager.databinding.ActivitySplashBinding
import com.privifen.kidschedulemanager.ui.main.MainActivity
import com.privifen.kidschedulemanager.ui.onboarding.OnboardingActivity
import com.privifen.kidschedulemanager.util.OnboardingPrefs

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    private var timer: CountDownTimer? = null
    /**
     * Makes leave act once, because a tap on skip and the timer's finish can both call it.
     */
    private var leaving = false

    /**
     * Registered as a field so it exists before the activity starts. Any result other than
     * RESULT_OK, such as backing out of onboarding, closes the splash as well.
     */
    private val onboardingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) openMain() else finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvSkip.setOnClickListener { leave() }
        // The total length is in milliseconds, with a tick every second.
        timer = object : CountDownTimer(AppConfig.SPLASH_COUNTDOWN_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up so the label never shows a second too few: with 2400 ms left, (2400 +
                // 999) / 1000 gives 3.
                val seconds = ((millisUntilFinished + 999) / 1000).toInt()
                binding.tvSkip.text = getString(R.string.splash_skip_with_seconds, seconds)
            }

            override fun onFinish() = leave()
        }.start()
    }

    private fun leave() {
        if (leaving) return
        leaving = true
        // Stops further ticks once leaving, so the label no longer changes.
        timer?.cancel()
        if (OnboardingPrefs.isCompleted()) openMain()
        else onboardingLauncher.launch(Intent(this, OnboardingActivity::class.java))
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash, so going back from the main screen does not return to it.
        finish()
    }

    override fun onDestroy() {
        // Stops ticks and onFinish from running after the screen is gone.
        timer?.cancel()
        super.onDestroy()
    }
}
