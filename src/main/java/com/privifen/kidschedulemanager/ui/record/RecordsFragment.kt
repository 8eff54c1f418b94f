/*
 * Shows a two-mode screen: a care-record list and a photo album with monthly navigation, album
 * categories and a batch-selection bar. The segmented control sets modeIndex, and applyModeUi then
 * switches containers, header icons, the promo card and the FAB label to match that mode. Both
 * view models' states are collected while the view is at least STARTED and drawn by renderCare and
 * renderAlbum. Taps go to view-model calls, repository calls or dialogs. Every bind step must run
 * before applyModeUi and observeStates, because those read the lateinit views the bind steps
 * assign.
 */
package com.privifen.kidschedulemanager.ui.record

import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.PhotoItem
import com.privifen.kidschedulemanager.data.model.RecordCategory
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.remote.ImageUploader
import com.privifen.kidschedulemanager.data.repository.AlbumRepository
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.TimeOfDayRecordGrouper
import com.privifen.kidschedulemanager.ui.adapter.AlbumCategoryAdapter
import com.privifen.kidschedulemanager.ui.adapter.EditorialPhotoStoryAdapter
import com.privifen.kidschedulemanager.ui.adapter.TimeOfDayRecordAdapter
import com.privifen.kidschedulemanager.ui.album.AlbumDetailActivity
import com.privifen.kidschedulemanager.ui.album.AlbumPhotoDetailActivity
import com.privifen.kidschedulemanager.ui.album.AlbumViewModel
import com.privifen.kidschedulemanager.ui.base.SyncFragment
import com.privifen.kidschedulemanager.ui.base.SyncViewModel
import com.privifen.kidschedulemanager.ui.widget.ContentEmptyPanel
import com.privifen.kidschedulemanager.ui.widget.LabeledFabView
import com.privifen.kidschedulemanager.ui.widget.PageAccentIllustration
import com.privifen.kidschedulemanager.ui.widget.RecordTypePickerSheet
import com.privifen.kidschedulemanager.ui.widget.SectionHeaderView
import com.privifen.kidschedulemanager.ui.widget.SegmentedControlView
import com.privifen.kidschedulemanager.ui.widget.TabPromoCard
import kotlinx.coroutines.launch

/** 记录页：看护流水 + 宝宝相册 */
class RecordsFragment : SyncFragment() {

    /**
     * Scoped to this fragment, and also handed to the base class as its sync view model through
     * syncViewModel below.
     */
    internal val viewModel: RecordsViewModel by viewModels()
    /**
     * A second fragment-scoped view model holds album state; refreshPage refreshes it separately
     * because the base class only knows the records view model.
     */
    internal val albumViewModel: AlbumViewModel by viewModels()
    override val syncViewModel: SyncViewModel get() = viewModel

    /**
     * The lateinit views below are assigned in the bind methods called from onViewCreated; reading
     * one before its bind step runs throws.
     */
    private lateinit var adapter: TimeOfDayRecordAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    private lateinit var chipGroupCategory: ChipGroup
    private lateinit var chipGroupType: ChipGroup
    private lateinit var filterBarContainer: LinearLayout
    private lateinit var dayPillsContainer: LinearLayout
    private lateinit var filterBarText: TextView
    private lateinit var clearFilterView: TextView
    private lateinit var searchIcon: View
    private lateinit var filterIcon: ImageView
    private lateinit var inlineFilterPanel: View
    /**
     * Starts collapsed and flips only through toggleInlineFilterPanel.
     */
    private var inlineFilterExpanded = false

    /**
     * Album-side fields; contentAdapter is checked with isInitialized in the mode-switch paths
     * before use.
     */
    internal lateinit var contentAdapter: EditorialPhotoStoryAdapter
    private lateinit var categoryAdapter: AlbumCategoryAdapter
    private lateinit var yearMonthView: TextView
    private lateinit var albumEmptyView: View
    private lateinit var backupStatusView: TextView
    private lateinit var uploadIcon: View
    private lateinit var viewToggleIcon: ImageView
    private lateinit var albumManageIcon: View
    /**
     * A two-column grid whose span sizes are decided per position from the current album state
     * (see bindAlbumMode).
     */
    private lateinit var albumLayoutManager: GridLayoutManager
    private lateinit var careContainer: View
    private lateinit var albumContainer: View
    private lateinit var batchBar: View
    private lateinit var batchCountView: TextView
    private lateinit var batchSelectAllButton: TextView
    private lateinit var batchMoveButton: View
    private lateinit var batchDeleteButton: View

    /**
     * Nullable rather than lateinit, so calls on them before binding are skipped through safe
     * calls.
     */
    private var segmentMode: SegmentedControlView? = null
    private var fab: LabeledFabView? = null
    /**
     * Index of the active segment. It matches the segment order in bindModeSwitch and is kept only
     * in this field, so a new fragment instance starts in care mode.
     */
    private var modeIndex = MODE_CARE

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts. A null
     * uri, such as when the picker is cancelled, uploads nothing.
     */
    private val photoPicker =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) uploadPhoto(uri)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_records, container, false)
    }

    /**
     * The order matters. Views and the FAB must be bound before applyModeUi sets their visibility
     * and label, and before observeStates begins rendering into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeader(view)
        bindModeSwitch(view)
        bindCareMode(view)
        bindAlbumMode(view)
        bindFab(view)
        bindBatchBar(view)
        bindGuestLoginStrip(view)
        applyModeUi(view)
        observeStates()
    }

    /**
     * Runs when the host shows or hides this fragment. When it becomes visible, it reads pending
     * navigation requests and switches to care mode before filtering, so the filtered list is the
     * one on screen. If both a today request and a day key are pending, the day filter runs last.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (RecordsNavigation.consumeTodayOnly()) {
                switchToMode(MODE_CARE)
                viewModel.filterToToday()
            }
            RecordsNavigation.consumeDayKey()?.let { dayKey ->
                switchToMode(MODE_CARE)
                viewModel.filterToDay(dayKey)
            }
        }
    }

    /**
     * Runs the base refresh, then the album remote refresh, so both modes are reloaded.
     */
    override fun refreshPage() {
        super.refreshPage()
        albumViewModel.refreshRemote()
    }

    /**
     * Header icons are shared by both modes; applyModeUi decides which of them are visible.
     */
    private fun bindHeader(view: View) {
        searchIcon = view.findViewById(R.id.iv_search)
        filterIcon = view.findViewById(R.id.iv_filter)
        uploadIcon = view.findViewById(R.id.btn_upload)
        viewToggleIcon = view.findViewById(R.id.btn_view_toggle)
        albumManageIcon = view.findViewById(R.id.btn_album_manage)

        searchIcon.setOnClickListener { showSearchDialog() }
        filterIcon.setOnClickListener { toggleInlineFilterPanel() }
        uploadIcon.setOnClickListener { pickPhoto() }
        viewToggleIcon.setOnClickListener { albumViewModel.toggleViewMode() }
        albumManageIcon.setOnClickListener { showAlbumManager() }
    }

    /**
     * Flips the flag, shows or hides the panel to match, and tints the icon with the brand colour
     * while the panel is open.
     */
    private fun toggleInlineFilterPanel() {
        inlineFilterExpanded = !inlineFilterExpanded
        inlineFilterPanel.visibility = if (inlineFilterExpanded) View.VISIBLE else View.GONE
        filterIcon.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                if (inlineFilterExpanded) R.color.brand_primary else R.color.text_primary,
            ),
        )
    }

    /**
     * The listener stores the new index and, when returning to care, ends album batch mode so the
     * selection does not stay active while hidden. It then re-applies the mode UI with the
     * captured root view.
     */
    private fun bindModeSwitch(view: View) {
        careContainer = view.findViewById(R.id.layout_care_mode)
        albumContainer = view.findViewById(R.id.layout_album_mode)
        segmentMode = view.findViewById<SegmentedControlView>(R.id.segment_records_mode).apply {
            setup(listOf(getString(R.string.records_segment_care), getString(R.string.records_segment_album)))
            selectSegment(modeIndex)
            setOnSegmentSelected { index ->
                modeIndex = index
                if (modeIndex == MODE_CARE && ::contentAdapter.isInitialized) {
                    contentAdapter.exitBatchMode()
                }
                applyModeUi(view)
            }
        }
    }

    /**
     * Programmatic switch used by navigation requests. It returns early when already in the target
     * mode, and re-applies the UI only if the view exists.
     */
    private fun switchToMode(targetMode: Int) {
        if (modeIndex == targetMode) return
        modeIndex = targetMode
        segmentMode?.selectSegment(targetMode)
        view?.let { applyModeUi(it) }
    }

    /**
     * Derives the whole mode-dependent header and body from modeIndex. Care shows search and
     * filter; album shows upload, view toggle and album manager.
     */
    private fun applyModeUi(view: View) {
        val isCare = modeIndex == MODE_CARE
        careContainer.visibility = if (isCare) View.VISIBLE else View.GONE
        albumContainer.visibility = if (isCare) View.GONE else View.VISIBLE

        searchIcon.visibility = if (isCare) View.VISIBLE else View.GONE
        filterIcon.visibility = if (isCare) View.VISIBLE else View.GONE
        uploadIcon.visibility = if (isCare) View.GONE else View.VISIBLE
        viewToggleIcon.visibility = if (isCare) View.GONE else View.VISIBLE
        albumManageIcon.visibility = if (isCare) View.GONE else View.VISIBLE

        // The promo card is rebound on every mode change, so both its artwork and its click action
        // follow the mode: search in care mode, photo picking in album mode.
        if (isCare) {
            TabPromoCard.bind(
                view.findViewById(R.id.tab_promo_card),
                imageRes = R.drawable.img_tab_promo_record,
                titleRes = R.string.tab_promo_record_title,
                subtitleRes = R.string.tab_promo_record_subtitle,
                onClick = { showSearchDialog() },
            )
            PageAccentIllustration.bind(
                view.findViewById(R.id.page_accent_illustration),
                R.drawable.img_page_accent_record,
            )
        } else {
            TabPromoCard.bind(
                view.findViewById(R.id.tab_promo_card),
                imageRes = R.drawable.img_tab_promo_album,
                titleRes = R.string.tab_promo_album_title,
                subtitleRes = R.string.tab_promo_album_subtitle,
                onClick = { pickPhoto() },
            )
            PageAccentIllustration.bind(
                view.findViewById(R.id.page_accent_illustration),
                R.drawable.img_page_accent_album,
            )
        }

        // Restores the batch bar after a mode change. For example, returning to album mode while
        // the adapter is still in batch mode with 3 photos selected shows the bar again reading 3.
        val albumBatch = !isCare && ::contentAdapter.isInitialized && contentAdapter.isBatchMode
        val selectedCount = if (::contentAdapter.isInitialized) contentAdapter.selectedPhotos().size else 0
        updateBatchBarVisibility(albumBatch, selectedCount)

        fab?.setLabel(
            getString(if (isCare) R.string.records_add else R.string.album_write_diary),
        )
    }

    /**
     * Builds the filter chips at runtime. One chip is made per RecordCategory, and the type group
     * gets a leading "all" chip tagged null followed by one chip per RecordType. Chip tags are
     * what syncChipSelection later matches against the state.
     */
    private fun bindCareMode(view: View) {
        dayPillsContainer = view.findViewById(R.id.ll_day_pills)
        inlineFilterPanel = view.findViewById(R.id.ll_inline_filter_panel)
        chipGroupCategory = view.findViewById(R.id.chip_group_category)
        chipGroupCategory.isSingleSelection = true
        chipGroupType = view.findViewById(R.id.chip_group_type_filter)
        chipGroupType.isSingleSelection = true

        RecordCategory.values().forEach { category ->
            chipGroupCategory.addView(
                buildFilterChip(getString(category.labelRes), category) { viewModel.selectCategory(category) },
            )
        }
        // Only the initial check; renderCare later moves the check to match state.category.
        (chipGroupCategory.getChildAt(0) as? Chip)?.isChecked = true

        chipGroupType.addView(
            buildFilterChip(getString(R.string.records_filter_all), null) { viewModel.filterByType(null) },
        )
        RecordType.values().forEach { type ->
            chipGroupType.addView(
                buildFilterChip(getString(type.labelRes), type) { viewModel.filterByType(type) },
            )
        }
        (chipGroupType.getChildAt(0) as? Chip)?.isChecked = true

        // A tap opens the editor for the existing record; a long press opens the edit, favourite
        // and delete menu.
        adapter = TimeOfDayRecordAdapter(
            onRecordClick = { record -> openRecordEditor(record.type, record.id) },
            onRecordLongClick = { record -> showRecordActionsDialog(record) },
        )
        recyclerView = view.findViewById(R.id.rv_records)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // Turns off nested-scroll dispatch from this list.
        recyclerView.isNestedScrollingEnabled = false

        emptyView = view.findViewById(R.id.ll_empty)
        filterBarContainer = view.findViewById(R.id.ll_filter_bar)
        filterBarText = view.findViewById(R.id.tv_filter_bar)
        clearFilterView = view.findViewById(R.id.tv_clear_filter)
        // Clearing happens in the view model; chips, pills and the filter bar update when the next
        // state is rendered.
        clearFilterView.setOnClickListener { viewModel.clearFilters() }
    }

    /**
     * The tag carries the filter value, which may be null for "all", so selection can be matched
     * by value. A generated id lets the ChipGroup's single selection track the chip, and the click
     * callback forwards the choice to the view model.
     */
    private fun buildFilterChip(label: String, tagValue: Any?, onClick: () -> Unit): Chip {
        return Chip(requireContext()).apply {
            id = View.generateViewId()
            text = label
            isCheckable = true
            isCheckedIconVisible = false
            tag = tagValue
            setChipBackgroundColorResource(R.color.chip_bg_selector)
            chipStrokeWidth = resources.getDimension(R.dimen.spacing_xxs)
            setChipStrokeColorResource(R.color.chip_stroke_selector)
            setTextColor(ContextCompat.getColorStateList(context, R.color.chip_text_selector))
            // Chip text size uses TextView's sp-based setter, so this is 14 sp.
            textSize = TEXT_SIZE_BODY_SP
            chipMinHeight = resources.getDimensionPixelSize(R.dimen.chip_min_height).toFloat()
            chipCornerRadius = resources.getDimension(R.dimen.radius_pill)
            setOnClickListener { onClick() }
        }
    }

    /**
     * Rebuilds every pill on each render rather than updating them. A pill is highlighted when its
     * dayKey equals the filter; a null filter highlights none.
     */
    private fun renderDayPills(selectedDayKey: String?) {
        dayPillsContainer.removeAllViews()
        val context = requireContext()
        val gap = resources.getDimensionPixelSize(R.dimen.spacing_sm)
        val hPad = resources.getDimensionPixelSize(R.dimen.spacing_md)
        val vPad = resources.getDimensionPixelSize(R.dimen.spacing_xs)

        val pills = TimeOfDayRecordGrouper.recentDayPills()
        pills.forEachIndexed { index, option ->
            val isSelected = option.dayKey == selectedDayKey
            val pill = TextView(context).apply {
                text = option.label
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                setBackgroundResource(if (isSelected) R.drawable.bg_chip_selected else R.drawable.bg_chip_normal)
                setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.text_inverse else R.color.text_primary))
                gravity = Gravity.CENTER
                minHeight = resources.getDimensionPixelSize(R.dimen.chip_min_height)
                setPadding(hPad, vPad, hPad, vPad)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // The gap is added only between pills. With 3 pills, indices 0 and 1 get a
                    // trailing margin and index 2 gets none.
                    if (index < pills.lastIndex) marginEnd = gap
                }
                setOnClickListener { viewModel.filterToDay(option.dayKey) }
            }
            dayPillsContainer.addView(pill)
        }
    }

    /**
     * Wires month navigation, the year-month picker and uploading. The adapter routes photo taps
     * to the photo detail screen, story records to the diary editor, and batch-mode changes to the
     * batch bar.
     */
    private fun bindAlbumMode(view: View) {
        view.findViewById<SectionHeaderView>(R.id.header_album_content)
            .setTitle(getString(R.string.album_section_grid))
        view.findViewById<SectionHeaderView>(R.id.header_categories)
            .setTitle(getString(R.string.album_category_title))

        yearMonthView = view.findViewById(R.id.tv_year_month)
        view.findViewById<View>(R.id.btn_prev_month).setOnClickListener { albumViewModel.previousMonth() }
        view.findViewById<View>(R.id.btn_next_month).setOnClickListener { albumViewModel.nextMonth() }
        view.findViewById<View>(R.id.btn_upload_inline).setOnClickListener { pickPhoto() }
        yearMonthView.setOnClickListener { showYearMonthPicker() }

        contentAdapter = EditorialPhotoStoryAdapter(
            onPhotoClick = { photo ->
                startActivity(AlbumPhotoDetailActivity.createIntent(requireContext(), photo.id))
            },
            onDiaryClick = { record -> openRecordEditor(RecordType.DIARY, record.id) },
            onBatchStateChanged = { isBatchMode, selectedIds ->
                updateBatchBarVisibility(isBatchMode, selectedIds.size)
            },
        )
        // In list view mode every item spans both columns. In grid mode, items the adapter marks
        // full-span take the whole row and photos take one column, giving two per row. The span is
        // read from the current state value each time the layout manager asks.
        albumLayoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (albumViewModel.state.value.viewMode == AlbumViewModel.ViewMode.LIST || contentAdapter.isFullSpan(position)) 2 else 1
            }
        }

        view.findViewById<RecyclerView>(R.id.rv_album_content).apply {
            layoutManager = albumLayoutManager
            adapter = contentAdapter
            isNestedScrollingEnabled = false
        }
        albumEmptyView = view.findViewById(R.id.ll_album_empty)

        // Tapping a category opens that album's detail screen.
        categoryAdapter = AlbumCategoryAdapter { album ->
            startActivity(AlbumDetailActivity.createIntent(requireContext(), album.id))
        }
        view.findViewById<RecyclerView>(R.id.rv_categories).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = categoryAdapter
        }

        view.findViewById<View>(R.id.btn_add_album).setOnClickListener { showCreateAlbumDialog() }
        backupStatusView = view.findViewById(R.id.tv_backup_status)
        // The backup row opens the same album manager as the header icon.
        view.findViewById<View>(R.id.ll_backup).setOnClickListener { showAlbumManager() }
    }

    /**
     * The bar's buttons act on the adapter's current selection. Move and delete open dialogs that
     * read the selection again when shown.
     */
    private fun bindBatchBar(view: View) {
        batchBar = view.findViewById(R.id.ll_album_batch_bar)
        batchCountView = view.findViewById(R.id.tv_batch_count)
        batchSelectAllButton = view.findViewById(R.id.btn_batch_select_all)
        batchMoveButton = view.findViewById(R.id.btn_batch_move_album)
        batchDeleteButton = view.findViewById(R.id.btn_batch_delete)

        batchSelectAllButton.setOnClickListener { contentAdapter.toggleSelectAll() }
        batchMoveButton.setOnClickListener { showBatchMoveToAlbumDialog() }
        batchDeleteButton.setOnClickListener { confirmBatchDeletePhotos() }
        view.findViewById<View>(R.id.btn_batch_cancel).setOnClickListener {
            contentAdapter.exitBatchMode()
        }
    }

    /**
     * Returns early if called before bindBatchBar has run. The bar shows only for batch mode in
     * album mode, and the FAB is hidden while it shows.
     */
    private fun updateBatchBarVisibility(isBatchMode: Boolean, selectedCount: Int) {
        if (!::batchBar.isInitialized) return
        val show = isBatchMode && modeIndex == MODE_ALBUM
        batchBar.visibility = if (show) View.VISIBLE else View.GONE
        fab?.visibility = if (show) View.GONE else View.VISIBLE
        if (!show) return

        batchCountView.text = getString(R.string.album_batch_selected_count, selectedCount)
        // "Unselect all" needs at least one selection covering every photo. For example, 5 of 5
        // selected switches the label, while 0 of 0 keeps "select all".
        val allSelected = selectedCount > 0 && selectedCount >= contentAdapter.allPhotoCount()
        batchSelectAllButton.setText(
            if (allSelected) R.string.album_batch_unselect_all else R.string.album_batch_select_all,
        )
        // Move and delete are disabled and dimmed to half opacity while nothing is selected.
        val hasSelection = selectedCount > 0
        batchMoveButton.isEnabled = hasSelection
        batchMoveButton.alpha = if (hasSelection) 1f else 0.5f
        batchDeleteButton.isEnabled = hasSelection
        batchDeleteButton.alpha = if (hasSelection) 1f else 0.5f
    }

    /**
     * The starting label is the care one; applyModeUi relabels it. In care mode a type picker
     * sheet chooses the record type, while album mode goes straight to a diary editor.
     */
    private fun bindFab(view: View) {
        fab = view.findViewById<LabeledFabView>(R.id.fab_add).apply {
            setLabel(getString(R.string.records_add))
            setIcon(R.drawable.ic_add)
            setOnFabClick {
                if (modeIndex == MODE_CARE) {
                    RecordTypePickerSheet.show(parentFragmentManager) { type -> openRecordEditor(type) }
                } else {
                    openRecordEditor(RecordType.DIARY)
                }
            }
        }
    }

    /**
     * The collectors are tied to the view lifecycle. They start each time the view reaches STARTED
     * and are cancelled when it drops below it. The two child launches let both states be
     * collected at once.
     */
    private fun observeStates() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.state.collect { renderCare(it) }
                }
                launch {
                    albumViewModel.state.collect { renderAlbum(it) }
                }
            }
        }
    }

    /**
     * Category sections are shown only when no day is selected; a day filter gives a flat day
     * view. The empty panel and the list are mutually exclusive, and the filter bar with its match
     * count appears only while filtering.
     */
    internal fun renderCare(state: RecordsViewModel.RecordsState) {
        renderDayPills(state.dayKeyFilter)
        adapter.submit(state.items, showDate = state.dayKeyFilter == null)

        val isEmpty = state.items.isEmpty()
        if (isEmpty) {
            emptyView.visibility = View.VISIBLE
            ContentEmptyPanel.bind(
                emptyView,
                ContentEmptyPanel.Content(
                    R.drawable.img_icon_empty_care,
                    getString(R.string.records_empty),
                    getString(R.string.records_flow_lens_hint),
                    getString(R.string.records_empty_hint),
                    false,
                ),
            )
        } else {
            emptyView.visibility = View.GONE
        }
        recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        filterBarContainer.visibility = if (state.filtering) View.VISIBLE else View.GONE
        if (state.filtering) {
            filterBarText.text = getString(R.string.records_filtering, state.matchCount)
        }

        // Re-checks chips from the state so they agree after clearFilters, navigation filters or
        // other state changes.
        syncChipSelection(chipGroupCategory, state.category)
        syncChipSelection(chipGroupType, state.typeFilter)
    }

    /**
     * Pushes month text, story items and albums to their views, and shows the empty panel when
     * there are no items.
     */
    internal fun renderAlbum(state: AlbumViewModel.AlbumState) {
        yearMonthView.text = state.yearMonthText
        contentAdapter.submit(state.items)
        categoryAdapter.submit(state.albums)

        if (state.items.isEmpty()) {
            albumEmptyView.visibility = View.VISIBLE
            ContentEmptyPanel.bind(
                albumEmptyView,
                ContentEmptyPanel.Content(
                    R.drawable.img_icon_empty_album,
                    getString(R.string.album_empty),
                    getString(R.string.album_upload_hint),
                    getString(R.string.album_empty_hint),
                    false,
                ),
            )
        } else {
            albumEmptyView.visibility = View.GONE
        }

        // The icon shows the mode a tap switches to: grid state shows the list icon, and list
        // state shows the grid icon.
        viewToggleIcon.setImageResource(
            if (state.viewMode == AlbumViewModel.ViewMode.GRID) R.drawable.ic_view_list else R.drawable.ic_view_grid,
        )
        // The count is read from the repository at render time, not from the state, so it
        // refreshes only when album state emits.
        val photoCount = AlbumRepository.photoCount()
        backupStatusView.text = getString(R.string.album_backup_status, photoCount)
    }

    /**
     * Matches by equality on tag, so a null target checks the null-tagged "all" chip. isChecked is
     * set only when it differs, which avoids redundant checked-change work.
     */
    private fun syncChipSelection(group: ChipGroup, targetTag: Any?) {
        for (i in 0 until group.childCount) {
            (group.getChildAt(i) as? Chip)?.let { chip ->
                val selected = chip.tag == targetTag
                if (chip.isChecked != selected) chip.isChecked = selected
            }
        }
    }

    /**
     * Pre-fills the current keyword. Confirming sends the text, or an empty string when it is
     * null; cancelling keeps the old keyword.
     */
    private fun showSearchDialog() {
        val input = EditText(requireContext()).apply {
            hint = getString(R.string.records_search_hint)
            inputType = InputType.TYPE_CLASS_TEXT
            setText(viewModel.state.value.keyword)
            setSingleLine()
        }
        val container = LinearLayout(requireContext()).apply {
            val pad = resources.getDimensionPixelSize(R.dimen.spacing_lg)
            // Top padding is half the side padding, with none at the bottom.
            setPadding(pad, pad / 2, pad, 0)
            addView(input)
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.records_search)
            .setView(container)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                viewModel.search(input.text?.toString().orEmpty())
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * The array order must match the indices handled below: 0 edit, 1 favourite, 2 delete.
     */
    private fun showRecordActionsDialog(record: BabyRecord) {
        val actions = arrayOf(
            getString(R.string.common_edit),
            getString(if (record.favorite) R.string.records_favorite_canceled else R.string.common_favorite),
            getString(R.string.common_delete),
        )
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(record.displayTitle(getString(record.type.labelRes)))
            .setItems(actions) { _, which ->
                when (which) {
                    0 -> openRecordEditor(record.type, record.id)
                    1 -> {
                        // Taken from the record as it was before the toggle, so the toast after
                        // the callback names the new state.
                        val nextFavorite = !record.favorite
                        viewModel.toggleFavorite(record) { showFavoriteResult(nextFavorite, it) }
                    }
                    2 -> confirmDeleteRecord(record)
                }
            }
            .show()
    }

    /**
     * On confirm, ConfirmDeleteRecordAction deletes the record inside a coroutine tied to the view
     * lifecycle and reports the result, asking for login first when the server needs it.
     */
    internal fun confirmDeleteRecord(record: BabyRecord) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.record_delete_confirm_title)
            .setMessage(getString(R.string.record_delete_confirm_message, getString(record.type.labelRes)))
            .setPositiveButton(R.string.common_delete) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    ConfirmDeleteRecordAction(this@RecordsFragment, record)()
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * Add paths call this without an id; existing records pass their own id.
     */
    internal fun openRecordEditor(type: RecordType, recordId: String? = null) {
        launchRecordEdit(RecordEditActivity.createIntent(requireContext(), type, recordId))
    }

    /**
     * Uses a snapshot of the selection and the album list, so which indexes the same list that is
     * shown. An empty selection does nothing, and having no albums opens album creation instead.
     */
    private fun showBatchMoveToAlbumDialog() {
        val photos = contentAdapter.selectedPhotos()
        if (photos.isEmpty()) return
        val albums = albumViewModel.state.value.albums
        if (albums.isEmpty()) {
            showCreateAlbumDialog()
            return
        }
        val names = albums.map { it.title }.toTypedArray()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.album_batch_pick_album)
            .setItems(names) { _, which ->
                val album = albums[which]
                viewLifecycleOwner.lifecycleScope.launch {
                    // The move runs in a view-lifecycle coroutine and passes this fragment along.
                    BatchMoveToAlbumAction(photos, this@RecordsFragment, album)()
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * Confirms with the number of selected photos before handing the snapshot to the delete
     * action.
     */
    private fun confirmBatchDeletePhotos() {
        val photos = contentAdapter.selectedPhotos()
        if (photos.isEmpty()) return
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.album_batch_delete)
            .setMessage(getString(R.string.album_batch_delete_confirm, photos.size))
            .setPositiveButton(R.string.common_delete) { _, _ ->
                viewLifecycleOwner.lifecycleScope.launch {
                    ConfirmBatchDeletePhotosAction(photos, this@RecordsFragment)()
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun pickPhoto() {
        // The MIME filter restricts the document picker to images.
        photoPicker.launch(arrayOf("image/*"))
    }

    /**
     * Uploads first and creates the PhotoItem only after the uploader returns a URL. The photo
     * gets a random UUID, an empty local path and the returned URL, and its timestamp is the upload time, not the capture
     * time. A blank baby id is passed to the uploader as null, but it is stored on the photo as
     * is. A failure in either step shows the same failure toast.
     */
    private fun uploadPhoto(uri: Uri) {
        viewLifecycleOwner.lifecycleScope.launch {
            val babyId = BabyRepository.currentId()
            ImageUploader.upload(requireContext(), uri, babyId.ifBlank { null }).onSuccess { url ->
                val now = System.currentTimeMillis()
                val photo = PhotoItem(
                    id = java.util.UUID.randomUUID().toString(),
                    localPath = "",
                    babyId = babyId,
                    timestamp = now,
                    caption = "",
                    remoteUrl = url,
                )
                AlbumRepository.addPhoto(photo)
                    .onSuccess {
                        Toast.makeText(requireContext(), R.string.album_upload_success, Toast.LENGTH_SHORT).show()
                    }
                    .onFailure {
                        Toast.makeText(requireContext(), R.string.album_upload_failed, Toast.LENGTH_SHORT).show()
                    }
            }.onFailure {
                Toast.makeText(requireContext(), R.string.album_upload_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Lists all of last year and the current year up to this month, with each year's months in
     * descending order and last year first. For example, if the current month is 3, the list has
     * 15 entries: months 12 to 1 of last year, then 3, 2, 1 of this year. The values list runs
     * parallel to options, so the tapped index maps to its pair.
     */
    private fun showYearMonthPicker() {
        val options = mutableListOf<String>()
        val values = mutableListOf<Pair<Int, Int>>()
        val calendar = java.util.Calendar.getInstance()
        val currentYear = calendar.get(java.util.Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
        val currentMonth = calendar.get(java.util.Calendar.MONTH) + 1
        for (yearOffset in 1 downTo 0) {
            for (month in 12 downTo 1) {
                val year = currentYear - yearOffset
                if (yearOffset == 0 && month > currentMonth) continue
                options.add(getString(R.string.album_year_month, year, month))
                values.add(year to month)
            }
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.album_pick_year_month)
            .setItems(options.toTypedArray()) { _, index ->
                val (year, month) = values[index]
                albumViewModel.selectYearMonth(year, month)
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * With no albums it goes straight to creation. Otherwise it lists them by title, where a tap
     * opens that album's detail and the neutral button creates a new one.
     */
    private fun showAlbumManager() {
        val albums = albumViewModel.state.value.albums
        if (albums.isEmpty()) {
            showCreateAlbumDialog()
            return
        }
        val names = albums.map { it.title }.toTypedArray()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.album_manage)
            .setItems(names) { _, which ->
                val album = albums[which]
                startActivity(AlbumDetailActivity.createIntent(requireContext(), album.id))
            }
            .setNeutralButton(R.string.album_add_custom) { _, _ ->
                showCreateAlbumDialog()
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * The name is trimmed and a blank name is dropped silently. Only success produces a toast.
     */
    private fun showCreateAlbumDialog() {
        val input = EditText(requireContext()).apply {
            hint = getString(R.string.album_custom_name_hint)
            setSingleLine()
        }
        val padding = resources.getDimensionPixelSize(R.dimen.spacing_lg)
        val dialogView = FrameLayout(requireContext()).apply {
            setPadding(padding, resources.getDimensionPixelSize(R.dimen.spacing_md), padding, 0)
            addView(
                input,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                ),
            )
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.album_add_custom)
            .setView(dialogView)
            .setPositiveButton(R.string.common_confirm) { _, _ ->
                val title = input.text.toString().trim()
                if (title.isNotEmpty()) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        createAlbumAction(title)
                    }
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * The mode values must match the segment order passed to setup in bindModeSwitch: care is 0
     * and album is 1.
     */
    private companion object {
        const val MODE_CARE = 0
        const val MODE_ALBUM = 1
        const val TEXT_SIZE_BODY_SP = 14f
    }
}
