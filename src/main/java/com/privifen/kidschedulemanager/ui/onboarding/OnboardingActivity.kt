/*
 * Runs a swipeable introduction and records that it was completed. onCreate binds the views and
 * gives the pager an adapter over the fixed page list. It then builds one dot per page and uses a
 * page-change callback to keep the dots and the next-button label in step with the selected page.
 * Skip, back, and Next on the last page all exit through finishCompleted, which marks onboarding
 * done in OnboardingPrefs, returns RESULT_OK and closes the screen.
 */
package com.privifen.kidschedulemanager.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.util.OnboardingPrefs
import com.privifen.kidschedulemanager.util.SystemBars

class OnboardingActivity : AppCompatActivity() {

    /**
     * The order of this list sets the page order, the number of dots and the last index at which
     * Next becomes Start.
     */
    private val pages: List<OnboardingPage> = listOf(
        OnboardingPage(
            imageRes = R.drawable.img_onboard_journal,
            titleRes = R.string.onboarding_page1_title,
            subtitleRes = R.string.onboarding_page1_subtitle,
        ),
        OnboardingPage(
            imageRes = R.drawable.img_onboard_flow,
            titleRes = R.string.onboarding_page2_title,
            subtitleRes = R.string.onboarding_page2_subtitle,
        ),
        OnboardingPage(
            imageRes = R.drawable.img_onboard_curves,
            titleRes = R.string.onboarding_page3_title,
            subtitleRes = R.string.onboarding_page3_subtitle,
        ),
    )

    private lateinit var pager: ViewPager2
    private lateinit var dotsContainer: LinearLayout
    private lateinit var btnNext: TextView
    private lateinit var btnSkip: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_onboarding)

        // These lookups must follow setContentView; the lateinit fields stay unset until then.
        pager = findViewById(R.id.pager)
        dotsContainer = findViewById(R.id.ll_dots)
        btnNext = findViewById(R.id.btn_next)
        btnSkip = findViewById(R.id.btn_skip)

        // Edge-to-edge drawing lets content extend under the system bars, so the content root is
        // padded by their insets.
        SystemBars.applySystemBarInsets(findViewById<View>(android.R.id.content), true, true, true)

        pager.adapter = OnboardingPagerAdapter(pages)
        // buildDots must run before updateUi, which only restyles dot children that already exist;
        // updateUi(0) sets the first page's dots and label before any page change.
        buildDots()
        updateUi(0)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateUi(position)
            }
        })

        btnSkip.setOnClickListener { finishCompleted() }
        btnNext.setOnClickListener {
            // With three pages, lastIndex is 2: on items 0 and 1 Next advances one page, and on
            // item 2 it finishes.
            if (pager.currentItem < pages.lastIndex) {
                pager.setCurrentItem(pager.currentItem + 1)
            } else {
                finishCompleted()
            }
        }
    }

    /**
     * Back does not return to earlier pages; it completes onboarding the same way Skip does.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishCompleted()
    }

    /**
     * Every exit path comes through here, so completion is marked before the result is set and the
     * activity finishes.
     */
    private fun finishCompleted() {
        OnboardingPrefs.markCompleted()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun buildDots() {
        // Clearing first keeps a repeated call from adding a second row of dots.
        dotsContainer.removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.onboard_dot_size)
        val gap = resources.getDimensionPixelSize(R.dimen.onboard_dot_gap)
        pages.indices.forEach { index ->
            val dot = View(this)
            val lp = LinearLayout.LayoutParams(size, size)
            // The gap goes only between dots, so three dots of size s with gap g span 3s + 2g.
            if (index > 0) lp.marginStart = gap
            dot.layoutParams = lp
            dot.background = dotDrawable(selected = index == 0)
            dot.tag = index
            dotsContainer.addView(dot)
        }
    }

    private fun updateUi(position: Int) {
        // Each dot gets a fresh drawable on every page change, and only the dot whose index equals
        // position is drawn as selected.
        for (i in 0 until dotsContainer.childCount) {
            dotsContainer.getChildAt(i).background = dotDrawable(i == position)
        }
        btnNext.text = getString(
            if (position == pages.lastIndex) R.string.onboarding_start else R.string.onboarding_next
        )
    }

    /**
     * Returns a new oval filled with brand_primary when selected and brand_tint otherwise; a
     * separate instance per dot keeps one dot's colour change from affecting the others.
     */
    private fun dotDrawable(selected: Boolean): GradientDrawable {
        val radius = resources.getDimension(R.dimen.radius_pill)
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            cornerRadius = radius
            setColor(
                if (selected) ContextCompat.getColor(this@OnboardingActivity, R.color.brand_primary)
                else ContextCompat.getColor(this@OnboardingActivity, R.color.brand_tint)
            )
        }
    }

    companion object {
        /**
         * Callers start the screen with this intent and get RESULT_OK when it closes through
         * finishCompleted.
         */
        fun createIntent(context: Context): Intent = Intent(context, OnboardingActivity::class.java)
    }
}
