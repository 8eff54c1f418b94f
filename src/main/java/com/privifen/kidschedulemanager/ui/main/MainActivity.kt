/*
 * The main screen: Home, Records and Growth tabs over a bottom bar. The tabs' fragments are added
 * once and then shown or hidden, so a tab keeps its state while another is shown. The first tab
 * is the default tab from SettingsRepository.
 */
package com.privifen.kidschedulemanager.ui.main

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.repository.SettingsRepository
import com.privifen.kidschedulemanager.databinding.ActivityMainBinding
import com.privifen.kidschedulemanager.ui.growth.GrowthFragment
import com.privifen.kidschedulemanager.ui.home.HomeFragment
import com.privifen.kidschedulemanager.ui.record.RecordsFragment
import com.privifen.kidschedulemanager.ui.widget.BottomNavTabView
import com.privifen.kidschedulemanager.util.SystemBars

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    /** Tab ids in the order of GeneralSettingsActivity's default-tab choices. */
    private val tabIds = intArrayOf(R.id.tab_home, R.id.tab_record, R.id.tab_growth)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SystemBars.applySystemBarInsets(binding.fragmentContainer, applyTop = true)
        SystemBars.applySystemBarInsets(binding.bottomNavBar, applyBottom = true)

        binding.tabHome.setup(R.string.tab_home, R.drawable.ic_tab_home_outline, R.drawable.ic_tab_home_filled)
        binding.tabRecord.setup(R.string.tab_record, R.drawable.ic_tab_record_outline, R.drawable.ic_tab_record_filled)
        binding.tabGrowth.setup(R.string.tab_growth, R.drawable.ic_tab_growth_outline, R.drawable.ic_tab_growth_filled)
        tabIds.forEach { id -> findViewById<BottomNavTabView>(id).setOnClickListener { selectTab(id) } }

        val saved = savedInstanceState?.getInt(KEY_TAB)
        selectTab(saved ?: tabIds.getOrElse(SettingsRepository.defaultTabIndex()) { R.id.tab_home })
    }

    private var currentTab = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    private fun newFragment(@IdRes tabId: Int): Fragment = when (tabId) {
        R.id.tab_record -> RecordsFragment()
        R.id.tab_growth -> GrowthFragment()
        else -> HomeFragment()
    }

    /**
     * Every tab's fragment is added on the first call, the others hidden, so a later switch shows
     * a hidden fragment and its onHiddenChanged picks up pending navigation requests.
     */
    fun selectTab(@IdRes tabId: Int) {
        currentTab = tabId
        tabIds.forEach { id -> findViewById<BottomNavTabView>(id).setChecked(id == tabId) }
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        tabIds.forEach { id ->
            val tag = "tab_$id"
            val fragment = fm.findFragmentByTag(tag) ?: newFragment(id).also { transaction.add(R.id.fragment_container, it, tag) }
            if (id == tabId) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitNow()
    }

    private companion object {
        const val KEY_TAB = "current_tab"
    }
}
