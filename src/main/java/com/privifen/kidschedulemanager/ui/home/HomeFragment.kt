/*
 * Runs the home screen: it inflates the layout, wires each card's click handlers once in
 * onViewCreated, then redraws the views whenever HomeViewModel's state flow emits. User actions
 * either go to the view model (checklist toggles, quick-grid order, tip cycling, clearing the
 * checklist) or open other activities. Render code compares current widget state with the new
 * state before writing, so programmatic updates do not feed back into the view model. The
 * early-play card reads BabyRepository and DevAssessmentRepository directly and is redrawn on
 * every state, report or play-log emission. Record editing and baby switching are wrapped in
 * requireLogin.
 */
package com.privifen.kidschedulemanager.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.AgeBand
import com.privifen.kidschedulemanager.data.model.BabyProfile
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordListItem
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository
import com.privifen.kidschedulemanager.net.api.AuthRequiredException
import com.privifen.kidschedulemanager.ui.adapter.DateGroupedRecordAdapter
import com.privifen.kidschedulemanager.ui.assessment.DevAssessmentActivity
import com.privifen.kidschedulemanager.ui.assessment.PlayTrainingActivity
import com.privifen.kidschedulemanager.ui.base.SyncFragment
import com.privifen.kidschedulemanager.ui.base.SyncViewModel
import com.privifen.kidschedulemanager.ui.main.MainActivity
import com.privifen.kidschedulemanager.ui.mine.SettingsHubActivity
import com.privifen.kidschedulemanager.ui.record.RecordEditActivity
import com.privifen.kidschedulemanager.ui.record.RecordsNavigation
import com.privifen.kidschedulemanager.ui.week.WeekPlannerBinder
import com.privifen.kidschedulemanager.ui.widget.PageAccentIllustration
import com.privifen.kidschedulemanager.ui.widget.QuickRecordGridView
import com.privifen.kidschedulemanager.ui.widget.RecordTypePickerSheet
import com.privifen.kidschedulemanager.ui.widget.SectionHeaderView
import com.privifen.kidschedulemanager.ui.widget.TabPromoCard

import kotlinx.coroutines.launch

class HomeFragment : SyncFragment() {

    /**
     * Scoped to this fragment and also handed to the base class as syncViewModel, so both share one
     * instance.
     */
    private val viewModel: HomeViewModel by viewModels()

    /**
     * These lateinit views are assigned in the bind steps; any render before onViewCreated would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var summaryView: TextView
    private lateinit var quickGrid: QuickRecordGridView
    private lateinit var checklistContainer: LinearLayout
    private lateinit var dailyTipView: TextView
    private lateinit var recentEmptyView: TextView
    private lateinit var recentAdapter: DateGroupedRecordAdapter
    /**
     * Nullable because it exists only after onViewCreated builds it.
     */
    private var weekPlanner: WeekPlannerBinder? = null

    /**
     * Registered at field initialisation, as the Activity Result API requires registration before
     * the fragment is created. Only RESULT_OK refreshes the planner; a cancelled edit leaves it as
     * it is.
     */
    private val weekEditLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            weekPlanner?.refresh()
        }
    }

    /**
     * Array position is the checklist index sent to the view model and stored in each row's tag,
     * so reordering entries would shift which saved flag each label shows. For example, index 4 is
     * the custom item.
     */
    private val checklistLabelRes = intArrayOf(
        R.string.home_checklist_item_vitd,
        R.string.home_checklist_item_outdoor,
        R.string.home_checklist_item_read,
        R.string.home_checklist_item_touch,
        R.string.home_checklist_item_custom
    )

    override val syncViewModel: SyncViewModel get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Every bind step assigns its lateinit views before observeState starts collecting, which is
     * why observeState comes last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeaders(view)
        bindBabyBar(view)
        bindEarlyPlayCard(view)
        bindSummary(view)
        // The launcher is passed in so edits started from the planner report back through
        // weekEditLauncher and trigger refresh.
        weekPlanner = WeekPlannerBinder(this, view.findViewById(R.id.week_planner), weekEditLauncher)
        weekPlanner?.bind()
        bindQuickActions(view)
        bindChecklist(view)
        bindRecentList(view)
        bindDailyTip(view)
        bindTabPromo(view)
        bindGuestLoginStrip(view)
        PageAccentIllustration.bind(view.findViewById(R.id.page_accent_illustration), R.drawable.img_page_accent_home)
        observeState()
    }

    private fun bindTabPromo(view: View) {
        val promo = view.findViewById<View>(R.id.tab_promo_card)
        TabPromoCard.bind(
            root = promo,
            imageRes = R.drawable.img_tab_promo_home,
            titleRes = R.string.tab_promo_home_title,
            subtitleRes = R.string.tab_promo_home_subtitle,
            imageHeightDimen = R.dimen.tab_banner_compact_height
        ) {
            // Tapping the promo scrolls the page to the quick-record header; target.top is
            // measured from the header's parent.
            val target = view.findViewById<View>(R.id.header_quick)
            if (target != null) {
                view.findViewById<NestedScrollView>(R.id.scroll_home)
                    .smoothScrollTo(0, target.top)
            }
        }
    }

    private fun bindHeaders(view: View) {
        view.findViewById<SectionHeaderView>(R.id.header_quick)
            .setTitle(getString(R.string.home_section_quick))
        view.findViewById<SectionHeaderView>(R.id.header_checklist)
            .setTitle(getString(R.string.home_section_checklist))
        view.findViewById<SectionHeaderView>(R.id.header_recent)
            .setTitle(getString(R.string.home_section_recent))
        view.findViewById<SectionHeaderView>(R.id.header_knowledge)
            .setTitle(getString(R.string.home_section_knowledge))
    }

    private fun bindBabyBar(view: View) {
        view.findViewById<ImageView>(R.id.iv_avatar)
            .setImageResource(R.drawable.ic_baby_avatar_placeholder)
        view.findViewById<TextView>(R.id.btn_switch_baby).setOnClickListener {
            showBabySwitcher()
        }
        view.findViewById<View>(R.id.btn_settings_hub).setOnClickListener {
            startActivity(SettingsHubActivity.createIntent(requireContext()))
        }
    }

    private fun bindEarlyPlayCard(view: View) {
        view.findViewById<View>(R.id.btn_open_assessment).setOnClickListener {
            startActivity(DevAssessmentActivity.createIntent(requireContext()))
        }
        view.findViewById<View>(R.id.btn_open_training).setOnClickListener {
            // Training starts at the band for the current age, with the first recommended game of
            // the latest report. gameId is null when there is no report or its list is empty, and
            // 5 is passed as a fixed argument.
            val band = AgeBand.fromAgeMonths(BabyRepository.currentAgeMonths())
            val latest = DevAssessmentRepository.latestReport(BabyRepository.currentId())
            val gameId = latest?.recommendedGameIds?.firstOrNull()
            startActivity(PlayTrainingActivity.createIntent(requireContext(), band, gameId, 5))
        }
    }

    private fun bindSummary(view: View) {
        summaryView = view.findViewById(R.id.tv_today_summary)
        summaryView.setOnClickListener {
            // The flag is set before the tab switch so the records screen can pick it up. If the
            // host is not MainActivity, the flag is still set but no tab changes.
            RecordsNavigation.pendingTodayOnly = true
            (activity as? MainActivity)?.selectTab(R.id.tab_record)
        }
    }

    private fun bindQuickActions(view: View) {
        quickGrid = view.findViewById(R.id.quick_grid)
        quickGrid.setOnItemClick { type -> openRecordEditor(type) }
        // Drag-reorders are persisted through the view model and come back in state.quickOrder.
        quickGrid.setOnOrderChanged { order -> viewModel.saveQuickOrder(order) }
        view.findViewById<View>(R.id.btn_more_types).setOnClickListener {
            RecordTypePickerSheet.show(childFragmentManager) { type ->
                openRecordEditor(type)
            }
        }
    }

    private fun bindChecklist(view: View) {
        checklistContainer = view.findViewById(R.id.ll_checklist)
        // Clearing first guarantees exactly one row per label, each bound to its index.
        checklistContainer.removeAllViews()
        checklistLabelRes.forEachIndexed { index, labelRes ->
            val row = LayoutInflater.from(requireContext())
                .inflate(R.layout.item_daily_checklist, checklistContainer, false)
            val checkBox = row.findViewById<CheckBox>(R.id.cb_item)
            checkBox.text = getString(labelRes)
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setChecklistItem(index, isChecked)
            }
            // The tag lets renderChecklist map a row back to its checklist index without relying
            // on child position.
            row.tag = index
            checklistContainer.addView(row)
        }
        view.findViewById<View>(R.id.btn_clear_checklist).setOnClickListener {
            viewModel.clearChecklistToday()
        }
    }

    private fun bindRecentList(view: View) {
        recentAdapter = DateGroupedRecordAdapter(onRecordClick = { record ->
            openRecordEditor(record.type, record.id)
        })
        view.findViewById<RecyclerView>(R.id.rv_recent).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recentAdapter
            // Disabled so the list scrolls together with the surrounding NestedScrollView rather
            // than on its own.
            isNestedScrollingEnabled = false
        }
        recentEmptyView = view.findViewById(R.id.tv_recent_empty)
    }

    private fun bindDailyTip(view: View) {
        dailyTipView = view.findViewById(R.id.tv_daily_tip)
        view.findViewById<TextView>(R.id.btn_next_tip).setOnClickListener {
            viewModel.nextTip()
        }
    }

    private fun observeState() {
        // repeatOnLifecycle cancels all three collectors when the view stops and relaunches them
        // on restart. Re-collecting state then triggers a fresh render.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.state.collect { render(it) } }
                launch {
                    DevAssessmentRepository.reports.collect {
                        // Reports and play logs change the card independently of HomeState, so
                        // each flow redraws it directly.
                        view?.let { renderEarlyPlayCard(it) }
                    }
                }
                launch {
                    DevAssessmentRepository.playLogs.collect {
                        view?.let { renderEarlyPlayCard(it) }
                    }
                }
            }
        }
    }

    /**
     * The early-play card is redrawn here too because its band and stats depend on the current
     * baby, which a state change may switch. The week planner is also refreshed on every emission.
     */
    private fun render(state: HomeViewModel.HomeState) {
        renderBabyBar(state)
        view?.let { renderEarlyPlayCard(it) }
        renderSummary(state)
        renderQuickGrid(state)
        renderChecklist(state.checklistChecked)
        renderTimeline(state.todayTimeline)
        dailyTipView.text = state.dailyTip
        weekPlanner?.refresh()
    }

    private fun renderBabyBar(state: HomeViewModel.HomeState) {
        val root = view ?: return
        // A null or blank nickname falls back to the empty-profile text.
        root.findViewById<TextView>(R.id.tv_nickname).text =
            state.baby?.nickname?.takeIf { it.isNotBlank() }
                ?: getString(R.string.home_baby_profile_empty)
        root.findViewById<TextView>(R.id.tv_age).text =
            getString(R.string.home_age_stage, state.ageText)
        root.findViewById<TextView>(R.id.tv_birth_days).text =
            getString(R.string.home_birth_days, state.birthDays)
    }

    /**
     * The parameter shadows the fragment's view property, so callers must pass a non-null root.
     */
    private fun renderEarlyPlayCard(view: View) {
        val band = AgeBand.fromAgeMonths(BabyRepository.currentAgeMonths())
        view.findViewById<TextView>(R.id.tv_play_card_band).text = band.label
        val babyId = BabyRepository.currentId()
        val report = DevAssessmentRepository.latestReport(babyId)
        view.findViewById<TextView>(R.id.tv_play_card_assessment).text =
            if (report == null) {
                getString(R.string.home_play_card_no_report)
            } else {
                getString(
                    R.string.home_play_card_report_summary,
                    report.overallScore,
                    report.weakestDimension.label
                )
            }
        val stats = DevAssessmentRepository.weeklyPlayStats(babyId)
        view.findViewById<TextView>(R.id.tv_play_card_stats).text =
            getString(R.string.home_play_card_weekly_stats, stats.sessionCount, stats.totalMinutes)
        val goal = 30
        // The progress bar is capped at the 30-minute goal while the text shows the raw total. For
        // example, 45 minutes gives progress 30 with a label of 45, and a negative total gives 0.
        val progress = stats.totalMinutes.coerceIn(0, goal)
        view.findViewById<LinearProgressIndicator>(
            R.id.progress_weekly_play
        ).setProgressCompat(progress, true)
        view.findViewById<TextView>(R.id.tv_play_card_progress).text =
            getString(R.string.home_play_card_progress, stats.totalMinutes)
    }

    private fun renderSummary(state: HomeViewModel.HomeState) {
        // When the state is empty, a single placeholder replaces the counts.
        summaryView.text = if (state.isEmpty) {
            getString(R.string.home_summary_empty)
        } else {
            getString(
                R.string.home_summary_today,
                state.feedCount,
                (state.sleepMinutes / 60f).toInt().coerceAtLeast(0),
                state.recordCount
            )
        }
    }

    private fun renderQuickGrid(state: HomeViewModel.HomeState) {
        // Submitting only on a difference stops a reorder the grid already shows, echoed back
        // through state, from being resubmitted.
        if (quickGrid.currentOrder() != state.quickOrder) {
            quickGrid.submitOrder(state.quickOrder)
        }
    }

    private fun renderChecklist(checked: List<Boolean>) {
        for (i in 0 until checklistContainer.childCount) {
            val row = checklistContainer.getChildAt(i)
            val index = row.tag as? Int ?: continue
            val checkBox = row.findViewById<CheckBox>(R.id.cb_item)
            // Missing indices read as unchecked. With a three-element list, rows 3 and 4 show
            // false.
            val value = checked.getOrElse(index) { false }
            if (checkBox.isChecked != value) {
                // The listener is detached so the programmatic change does not call
                // setChecklistItem and write the same value back. It is then reattached with the
                // row's index.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = value
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.setChecklistItem(index, isChecked)
                }
            }
        }
    }

    private fun renderTimeline(records: List<BabyRecord>) {
        if (records.isEmpty()) {
            recentEmptyView.visibility = View.VISIBLE
            recentEmptyView.text = getString(R.string.home_empty_record)
            // The adapter is given an empty list so rows from a previous render disappear along
            // with showing the empty text.
            recentAdapter.submit(emptyList())
            return
        }
        recentEmptyView.visibility = View.GONE
        // Each record becomes a plain row carrying its localised type label; no date headers are
        // built here.
        recentAdapter.submit(records.map { record ->
            RecordListItem.RecordRow(record, getString(record.type.labelRes))
        })
    }

    /**
     * A null recordId opens the editor for a new record of the given type, and a non-null one
     * edits that record.
     */
    private fun openRecordEditor(type: RecordType, recordId: String? = null) {
        requireLogin {
            launchRecordEdit(RecordEditActivity.createIntent(requireContext(), type, recordId))
        }
    }

    private fun showBabySwitcher() {
        val babies = BabyRepository.all()
        // With no profiles there is nothing to pick, so an informational dialog is shown instead.
        if (babies.isEmpty()) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.home_baby_switch)
                .setMessage(R.string.home_baby_profile_empty)
                .setPositiveButton(android.R.string.ok, null)
                .show()
            return
        }
        // Names keep the same order as babies, so the dialog's which index selects the matching
        // profile.
        val names = babies.map { it.nickname }.toTypedArray()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.home_baby_switch)
            .setItems(names) { _, which ->
                requireLogin { switchBaby(babies[which]) }
            }
            .show()
    }

    private fun switchBaby(target: BabyProfile) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view's lifecycle scope, so the switch is cancelled if the view is
            // destroyed mid-call. Success needs no handling here because state updates arrive
            // through the view model.
            BabyRepository.switchTo(target.id)
                .onFailure { error ->
                    if (AuthRequiredException.isAuthRequired(error)) {
                        // After authentication, the same target is retried by calling switchBaby
                        // again. Any other failure only shows a toast.
                        onAuthRequired { switchBaby(target) }
                    } else {
                        Toast.makeText(
                            requireContext(),
                            R.string.multi_baby_switch_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
        }
    }

}
