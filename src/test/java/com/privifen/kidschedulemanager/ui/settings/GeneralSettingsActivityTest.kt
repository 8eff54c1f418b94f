/*
 * Runs GeneralSettingsActivity under Robolectric, opens the default-tab list dialog from a row,
 * picks an item and checks that SettingsRepository stores its position as the default tab index.
 */
package com.privifen.kidschedulemanager.ui.settings

import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.repository.SettingsRepository
import com.privifen.kidschedulemanager.ui.widget.SettingGroupView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class GeneralSettingsActivityTest {
    @Test
    fun defaultTabRowSavesThePickedTab() {
        val activity = Robolectric.buildActivity(GeneralSettingsActivity::class.java).setup().get()
        val group = activity.findViewById<SettingGroupView>(R.id.group_default)
        // The row is found by position, as the first child of the group's second child, so
        // changing the group's layout breaks this lookup.
        val row = (group.getChildAt(1) as LinearLayout).getChildAt(0)
        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 2 is the third item, and the assertion expects index 2, so the stored index
        // equals the picked position.
        dialog.listView.performItemClick(null, 2, 2)
        assertEquals(2, SettingsRepository.defaultTabIndex())
    }
}
