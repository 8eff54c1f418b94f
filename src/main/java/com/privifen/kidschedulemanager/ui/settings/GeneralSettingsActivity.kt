/*
 * Builds a settings screen of three row groups, each filled into a SettingGroupView taken from the
 * layout. The appearance and about rows are display-only rows made by lockedRow. The default-tab
 * row opens a single-choice dialog, saves the pick to SettingsRepository and rebinds itself. The
 * defaultTabRow field is set in buildDefaultGroup and read by pickDefaultTab, so the dialog relies
 * on onCreate having built the groups first.
 */
package com.privifen.kidschedulemanager.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.config.AppConfig
import com.privifen.kidschedulemanager.data.repository.SettingsRepository
import com.privifen.kidschedulemanager.ui.widget.SettingGroupView
import com.privifen.kidschedulemanager.ui.widget.SettingRowView
import com.privifen.kidschedulemanager.util.SystemBars

/**
 * 通用设置：
 *
 * - **外观**（主题 / 语言）：以固定值 + 说明展示，**不可点**、无箭头。
 * - **默认展示**（默认启动 Tab）：可点，选完写入 [SettingsRepository]。
 * - **关于**：版本号。
 */
class GeneralSettingsActivity : AppCompatActivity() {

    /** 与 Tab 顺序一致的标签资源，供默认启动 Tab 选择。 */
    private companion object {
        /**
         * An index stored in SettingsRepository selects a label here, so any tab added needs a
         * matching entry at the same position.
         */
        val TAB_LABEL_RES = intArrayOf(R.string.tab_home, R.string.tab_record, R.string.tab_growth)
    }

    /**
     * This field is assigned only in buildDefaultGroup, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var defaultTabRow: SettingRowView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is switched on before the layout is set, so the top bar gets its insets
        // once its view exists.
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_general_settings)
        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true, applyHorizontal = true)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        buildAppearanceGroup()
        buildDefaultGroup()
        buildAboutGroup()
    }

    // region 外观

    private fun buildAppearanceGroup() {
        val group = findViewById<SettingGroupView>(R.id.group_appearance)
        group.setGroupTitle(getString(R.string.general_group_appearance))

        // 主题：固定值展示，不可点
        group.addRow(
            lockedRow(
                title = getString(R.string.general_theme),
                value = getString(R.string.general_theme_value),
                desc = getString(R.string.general_theme_desc)
            )
        )
        // 语言：固定值展示，不可点
        group.addRow(
            lockedRow(
                title = getString(R.string.general_language),
                value = getString(R.string.general_language_value),
                desc = getString(R.string.general_language_desc)
            )
        )
    }

    /** 固定值行：值 + 说明，不可点、无箭头。 */
    private fun lockedRow(
        title: String,
        value: String,
        desc: String
    ): SettingRowView {
        val row = SettingRowView(this)
        // The subtitle joins value and description with a middle dot, giving for example "value ·
        // desc".
        row.bindWithIcon(
            R.drawable.ic_mine_settings,
            R.color.brand_primary,
            title,
            "$value · $desc"
        )
        row.hideArrow()
        // No click listener is attached either, so the row only displays text.
        row.isClickable = false
        return row
    }

    // endregion

    // region 默认展示（默认启动 Tab）

    private fun buildDefaultGroup() {
        val group = findViewById<SettingGroupView>(R.id.group_default)
        group.setGroupTitle(getString(R.string.general_group_default))

        val row = SettingRowView(this)
        // The saved index is clamped to 0..2 before the lookup, so a stored 5 shows the last label
        // and -1 shows the first, instead of throwing.
        row.bindWithIcon(
            R.drawable.ic_mine_settings,
            R.color.brand_primary,
            getString(R.string.general_default_tab),
            getString(
                R.string.general_default_tab_desc,
                getString(TAB_LABEL_RES[SettingsRepository.defaultTabIndex().coerceIn(0, TAB_LABEL_RES.lastIndex)])
            )
        )
        row.setOnClickListener { pickDefaultTab() }
        defaultTabRow = row
        group.addRow(row)
    }

    private fun pickDefaultTab() {
        // The same clamp keeps the preselected item in line with the label the row shows.
        val current = SettingsRepository.defaultTabIndex().coerceIn(0, TAB_LABEL_RES.lastIndex)
        val labels = TAB_LABEL_RES.map { getString(it) }.toTypedArray()
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.general_default_tab)
            .setSingleChoiceItems(labels, current) { di, which ->
                SettingsRepository.setDefaultTabIndex(which)
                // The kept row is rebound in place, so its subtitle updates without rebuilding the
                // group. `which` indexes labels built from TAB_LABEL_RES, so it is in range.
                defaultTabRow.bindWithIcon(
                    R.drawable.ic_mine_settings,
                    R.color.brand_primary,
                    getString(R.string.general_default_tab),
                    getString(R.string.general_default_tab_desc, getString(TAB_LABEL_RES[which]))
                )
                // Tapping an item saves and closes at once, while Cancel closes without writing
                // anything.
                di.dismiss()
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    // endregion

    // region 关于

    private fun buildAboutGroup() {
        val group = findViewById<SettingGroupView>(R.id.group_about)
        group.setGroupTitle(getString(R.string.general_group_about))

        // This one string feeds both the row value and the formatted description.
        val version = AppConfig.APP_VERSION_NAME
        group.addRow(
            lockedRow(
                title = getString(R.string.general_version),
                value = version,
                desc = getString(R.string.general_version_desc, version)
            )
        )
    }

    // endregion
}
