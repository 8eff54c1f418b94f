/*
 * Builds the account and settings hub: a user card with the current baby's name, age and stats,
 * then four lists of setting rows that are built in code. `onCreate` binds the lateinit views
 * first, then fills each group, and only then starts observing repositories. `renderStats` reads
 * repository snapshots on each call and rewrites the card and the tag and milestone rows. It runs
 * on resume, after the login screen returns, after logout, after a baby switch, and on each
 * emission of the babies, records, photos, reports, play-log or tags flows while the screen is
 * started. One shared click handler
 * decides at click time, from `UserPrefs.isLoggedIn()`, whether to open login or ask to log out.
 */
package com.privifen.kidschedulemanager.ui.mine

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.config.AppConfig
import com.privifen.kidschedulemanager.data.repository.AlbumRepository
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository
import com.privifen.kidschedulemanager.data.repository.LocalDataCleaner
import com.privifen.kidschedulemanager.data.repository.RecordRepository
import com.privifen.kidschedulemanager.data.repository.SettingsRepository
import com.privifen.kidschedulemanager.ui.assessment.DevAssessmentActivity
import com.privifen.kidschedulemanager.ui.assessment.PlayTrainingActivity
import com.privifen.kidschedulemanager.ui.baby.BabyProfileActivity
import com.privifen.kidschedulemanager.ui.baby.MultiBabyActivity
import com.privifen.kidschedulemanager.ui.help.HelpActivity
import com.privifen.kidschedulemanager.ui.login.LoginActivity
import com.privifen.kidschedulemanager.ui.milestone.MilestoneLibraryActivity
import com.privifen.kidschedulemanager.ui.settings.GeneralSettingsActivity
import com.privifen.kidschedulemanager.ui.settings.TagManagerActivity
import com.privifen.kidschedulemanager.ui.webview.WebViewActivity
import com.privifen.kidschedulemanager.ui.widget.PageAccentIllustration
import com.privifen.kidschedulemanager.ui.widget.SectionHeaderView
import com.privifen.kidschedulemanager.ui.widget.SettingRowView
import com.privifen.kidschedulemanager.ui.widget.TabPromoCard
import com.privifen.kidschedulemanager.util.DateUtils
import com.privifen.kidschedulemanager.util.SystemBars
import com.privifen.kidschedulemanager.util.UserPrefs
import kotlinx.coroutines.launch

class SettingsHubActivity : AppCompatActivity() {

    private lateinit var userInfoView: TextView
    private lateinit var babySummaryLineView: TextView
    private lateinit var loginHintView: TextView
    /**
     * Bound to `R.id.ll_logout`, but `refreshAccountCard` switches its label between login and
     * logout.
     */
    private lateinit var accountActionView: TextView
    private lateinit var devScoreView: TextView
    private lateinit var playMinutesView: TextView
    private lateinit var photoView: TextView
    private lateinit var icpView: TextView
    private lateinit var avatarView: ImageView

    private lateinit var babyGroup: LinearLayout
    private lateinit var toolGroup: LinearLayout
    private lateinit var helpGroup: LinearLayout
    private lateinit var otherGroup: LinearLayout

    /**
     * These stay null until `buildToolGroup` assigns them; `renderStats` uses safe calls, so
     * rendering before the rows exist skips them.
     */
    private var tagRow: SettingRowView? = null
    private var milestoneRow: SettingRowView? = null

    /**
     * Registered as a property initializer, which places it before the activity starts, as the
     * result API requires. The result code is ignored, so the card refreshes whether login
     * succeeded or was cancelled.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        refreshAccountCard()
        renderStats()
    }

    /**
     * `bindViews` must run first because every later step, and `renderStats` through the
     * collectors, touches lateinit views. `observeRepositories` comes last so that `tagRow` and
     * `milestoneRow` already exist when the first render happens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_settings_hub)
        // Insets go only to the top bar, on its top and horizontal edges; the bottom edge is left
        // to the scrolling content.
        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true, applyBottom = false, applyHorizontal = true)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        bindViews()
        bindHeaders()
        bindUserCard()
        buildBabyGroup()
        buildToolGroup()
        buildHelpGroup()
        buildOtherGroup()
        bindIcp()

        TabPromoCard.bind(
            root = findViewById(R.id.tab_promo_card),
            imageRes = R.drawable.img_tab_promo_mine,
            titleRes = R.string.tab_promo_mine_title,
            subtitleRes = R.string.tab_promo_mine_subtitle,
        ) { openBabyProfile() }

        PageAccentIllustration.bind(
            view = findViewById(R.id.page_accent_illustration),
            illustrationRes = R.drawable.img_page_accent_mine,
        )

        observeRepositories()
    }

    /**
     * The account state and most stats have no flow observed here, so resuming re-reads them to
     * pick up changes made on screens opened from this hub.
     */
    override fun onResume() {
        super.onResume()
        refreshAccountCard()
        renderStats()
    }

    private fun bindViews() {
        userInfoView = findViewById(R.id.tv_user_info)
        babySummaryLineView = findViewById(R.id.tv_baby_summary_line)
        loginHintView = findViewById(R.id.tv_login_hint)
        accountActionView = findViewById(R.id.ll_logout)
        devScoreView = findViewById(R.id.tv_latest_dev_score)
        playMinutesView = findViewById(R.id.tv_total_play_minutes)
        photoView = findViewById(R.id.tv_photo_total)
        icpView = findViewById(R.id.tv_icp)
        avatarView = findViewById(R.id.iv_user_avatar)

        babyGroup = findViewById(R.id.ll_baby_group)
        toolGroup = findViewById(R.id.ll_tool_group)
        helpGroup = findViewById(R.id.ll_help_group)
        otherGroup = findViewById(R.id.ll_other_group)
    }

    private fun bindHeaders() {
        findViewById<SectionHeaderView>(R.id.header_baby).setTitle(getString(R.string.mine_baby_section))
        findViewById<SectionHeaderView>(R.id.header_tool).setTitle(getString(R.string.mine_tool_section))
        findViewById<SectionHeaderView>(R.id.header_help).setTitle(getString(R.string.mine_help_section))
        findViewById<SectionHeaderView>(R.id.header_other).setTitle(getString(R.string.mine_other_section))
    }

    private fun bindUserCard() {
        findViewById<View>(R.id.ll_metric_dev_score).setOnClickListener {
            startActivity(DevAssessmentActivity.createIntent(this))
        }
        findViewById<View>(R.id.ll_metric_play_time).setOnClickListener {
            startActivity(PlayTrainingActivity.createIntent(this))
        }
        // The login state is checked on each click, not when the listener is bound, so the same
        // listener stays correct after login or logout.
        val accountClick = View.OnClickListener {
            if (UserPrefs.isLoggedIn()) {
                showLogoutConfirm()
            } else {
                loginLauncher.launch(Intent(this, LoginActivity::class.java))
            }
        }
        // The whole row and its action label share the listener, so both targets behave the same.
        findViewById<View>(R.id.ll_account_action_row).setOnClickListener(accountClick)
        accountActionView.setOnClickListener(accountClick)
    }

    /**
     * Hides the filing line when the trimmed text is empty; otherwise it formats the text into
     * `mine_icp` and shows it.
     */
    private fun bindIcp() {
        val filing = AppConfig.ICP_FILING_NUMBER.trim()
        if (filing.isEmpty()) {
            icpView.visibility = View.GONE
        } else {
            icpView.visibility = View.VISIBLE
            icpView.text = getString(R.string.mine_icp, filing)
        }
    }

    private fun buildBabyGroup() {
        addRow(
            babyGroup,
            iconRow(R.drawable.ic_mine_profile, R.string.mine_baby_profile, R.string.mine_baby_profile_desc),
            onClick = { openBabyProfile() },
        )
        addRow(
            babyGroup,
            iconRow(R.drawable.ic_mine_baby, R.string.mine_multi_baby, R.string.mine_multi_baby_desc),
            onClick = { openMultiBaby() },
        )
    }

    /**
     * The switch starts from the current value of `notifyWeekly` and writes each toggle through
     * `setNotifyWeekly`. The flow is not observed afterwards, so a change made elsewhere shows
     * only after this screen is recreated. `addRow` gets no `onClick` here, so tapping the row
     * body does nothing.
     */
    private fun buildToolGroup() {
        addRow(
            toolGroup,
            SettingRowView(this).apply {
                bindSwitch(
                    title = getString(R.string.mine_notify_weekly),
                    subtitle = getString(R.string.mine_notify_weekly_desc),
                    checked = SettingsRepository.notifyWeekly.value,
                    onCheckedChange = WeeklyNotifySwitchListener,
                )
            },
        )
        // Kept in a field so `renderStats` can later replace the subtitle with the live tag count.
        tagRow = iconRow(R.drawable.ic_mine_tag, R.string.mine_tags, R.string.mine_tags_desc)
        addRow(toolGroup, tagRow!!, onClick = { openTagManager() })
        milestoneRow = iconRow(R.drawable.ic_mine_milestone, R.string.mine_milestone_lib, R.string.mine_milestone_lib_desc)
        addRow(toolGroup, milestoneRow!!, onClick = { openMilestoneLibrary() })
    }

    private fun buildHelpGroup() {
        addRow(
            helpGroup,
            iconRow(R.drawable.ic_mine_help, R.string.mine_help, R.string.mine_help_section),
            onClick = { openHelp() },
        )
        // The contact and feedback rows are added only when the trimmed address is not blank. Both
        // call `sendMail` with their own row title as the subject.
        val contactEmail = AppConfig.CONTACT_EMAIL.trim()
        if (contactEmail.isNotBlank()) {
            addRow(
                helpGroup,
                iconRow(R.drawable.ic_mine_mail, R.string.mine_contact, ""),
                onClick = { sendMail(getString(R.string.mine_contact)) },
            )
            addRow(
                helpGroup,
                iconRow(R.drawable.ic_mine_feedback, R.string.mine_feedback, R.string.mine_feedback_desc_hint),
                onClick = { sendMail(getString(R.string.mine_feedback)) },
            )
        }
    }

    private fun buildOtherGroup() {
        addRow(
            otherGroup,
            iconRow(R.drawable.ic_mine_changelog, R.string.mine_changelog,
                getString(R.string.mine_changelog_version, AppConfig.APP_VERSION_NAME)),
            onClick = { showChangelog() },
        )
        addRow(
            otherGroup,
            iconRow(R.drawable.ic_mine_about, getString(R.string.mine_about, getString(R.string.app_name)),
                getString(R.string.mine_about_version)),
            onClick = { showAbout() },
        )
        // Both agreement rows open the in-app WebView with the AppConfig page address and a
        // localized title.
        addRow(
            otherGroup,
            iconRow(R.drawable.ic_mine_shield, R.string.mine_privacy_setting, R.string.mine_privacy_desc),
            onClick = {
                WebViewActivity.start(this, AppConfig.PRIVACY_POLICY_URL, getString(R.string.privacy_policy_title))
            },
        )
        addRow(
            otherGroup,
            iconRow(R.drawable.ic_mine_shield, R.string.mine_user_agreement, R.string.mine_user_agreement_desc),
            onClick = {
                WebViewActivity.start(this, AppConfig.USER_AGREEMENT_URL, getString(R.string.user_agreement_title))
            },
        )
        addRow(
            otherGroup,
            iconRow(R.drawable.ic_mine_settings, R.string.mine_general_setting, R.string.mine_general_setting_desc),
            onClick = { openGeneralSettings() },
        )
        addRow(
            otherGroup,
            iconRow(R.drawable.ic_mine_broom, R.string.mine_clear_cache, R.string.mine_clear_cache_desc),
            onClick = { clearCache() },
        )
    }

    /**
     * `repeatOnLifecycle` cancels the six collectors when the screen stops and relaunches them when
     * it starts again. Each emission from any flow re-renders all the stats, not only the part
     * tied to that flow.
     */
    private fun observeRepositories() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeRepositoriesLaunch(this@SettingsHubActivity)
            }
        }
    }

    /**
     * When logged in, the hint reads "nickname · masked phone", or the masked phone alone if the
     * nickname is empty. The action label is forced visible on every call in both branches.
     */
    private fun refreshAccountCard() {
        if (UserPrefs.isLoggedIn()) {
            val nickname = UserPrefs.nickname
            val phone = UserPrefs.maskPhone(UserPrefs.userPhone)
            loginHintView.text = if (nickname.isNotEmpty()) "$nickname · $phone" else phone
            accountActionView.setText(R.string.mine_account_logout_btn)
        } else {
            loginHintView.text = getString(R.string.mine_local_mode_desc)
            accountActionView.setText(R.string.mine_account_login_btn)
        }
        accountActionView.visibility = View.VISIBLE
    }

    /**
     * Public, and safe to call repeatedly: each call recomputes everything from repository reads.
     * With no current baby, `babyId` becomes the empty string and is still passed to the
     * assessment queries, and `daysFromBirth` falls back to 0.
     */
    fun renderStats() {
        val nowMs = System.currentTimeMillis()
        val profile = BabyRepository.current()
        val babyId = profile?.id.orEmpty()

        val daysFromBirth = profile?.let { DateUtils.daysSinceBirth(it.birthTimeMs, nowMs) } ?: 0
        val total = RecordRepository.totalCount()
        val photoCount = AlbumRepository.photoCount()
        val tagCount = SettingsRepository.allTags().size

        // A null or blank nickname falls back to the empty-profile text. A blank age text drops
        // the " · age" suffix, so only the name shows.
        val babyName = profile?.nickname?.takeIf { it.isNotBlank() }
            ?: getString(R.string.home_baby_profile_empty)
        val ageText = BabyRepository.currentAgeText(nowMs)
        userInfoView.text = if (ageText.isNotBlank()) "$babyName · $ageText" else babyName

        babySummaryLineView.text = getString(R.string.mine_baby_summary_line, daysFromBirth, total)

        val latestDevReport = DevAssessmentRepository.latestReport(babyId)
        devScoreView.text =
            if (latestDevReport != null) getString(R.string.mine_dev_score_value, latestDevReport.overallScore)
            else getString(R.string.mine_dev_score_empty)
        // Sums the seconds of every play log, then rounds up to whole minutes: 0 or less gives 0,
        // 60 s gives (60+59)/60 = 1, and 61 s gives (61+59)/60 = 2.
        val totalPlayMinutes = DevAssessmentRepository.playLogsForBaby(babyId)
            .sumOf { it.durationSec }
            .let { seconds ->
                if (seconds <= 0) 0
                else ((seconds + 59) / 60).coerceAtLeast(1)
            }
        playMinutesView.text = getString(R.string.mine_play_minutes_value, totalPlayMinutes)
        photoView.text = photoCount.toString()

        // The tag row's subtitle is replaced with the tag count, while the milestone row is
        // rebound with its unchanged description.
        tagRow?.bindWithIcon(
            R.drawable.ic_mine_tag,
            R.color.brand_primary,
            getString(R.string.mine_tags),
            getString(R.string.mine_tag_count, tagCount),
        )
        milestoneRow?.bindWithIcon(R.drawable.ic_mine_milestone, R.color.brand_primary, getString(R.string.mine_milestone_lib), getString(R.string.mine_milestone_lib_desc))

        // A non-empty avatar path builds a circle-cropped Coil request that shows the placeholder
        // while loading and on error. It is enqueued asynchronously against `avatarView`. An empty
        // path sets the placeholder directly and enqueues nothing.
        val avatarUri = profile?.avatarPath.orEmpty()
        val avatar = if (avatarUri.isNotEmpty()) {
            ImageRequest.Builder(avatarView.context)
                .data(avatarUri)
                .target(avatarView)
                .crossfade(true)
                .transformations(CircleCropTransformation())
                .placeholder(R.drawable.ic_baby_avatar_placeholder)
                .error(R.drawable.ic_baby_avatar_placeholder)
                .build()
        } else {
            avatarView.setImageResource(R.drawable.ic_baby_avatar_placeholder)
            null
        }
        avatar?.let { Coil.imageLoader(avatarView.context).enqueue(it) }
    }

    /**
     * Logout runs only from the positive button; cancel just dismisses the dialog.
     */
    private fun showLogoutConfirm() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.mine_logout_confirm_title)
            .setMessage(R.string.mine_logout_confirm_message)
            .setPositiveButton(R.string.common_confirm) { _, _ -> logout() }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * `LocalDataCleaner.endSession` clears local data, the preferences and the sync state and then
     * recreates a baby when none is left, before the card and stats are redrawn from the emptied
     * stores.
     */
    private fun logout() {
        LocalDataCleaner.endSession()
        refreshAccountCard()
        renderStats()
        Toast.makeText(this, R.string.mine_logout_done, Toast.LENGTH_SHORT).show()
    }

    private fun openBabyProfile() {
        val babyId = BabyRepository.currentId()
        startActivity(BabyProfileActivity.createIntent(this, babyId))
    }

    /**
     * With zero or one baby it goes straight to the management screen. Otherwise it shows a picker
     * whose item index maps back to `babies`, because `names` is built from that list in the same
     * order.
     */
    private fun openMultiBaby() {
        val babies = BabyRepository.all()
        if (babies.size <= 1) {
            startActivity(Intent(this, MultiBabyActivity::class.java))
            return
        }
        val names = babies.map { it.nickname }.toTypedArray()
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.home_baby_switch)
            .setItems(names) { _, index ->
                val baby = babies[index]
                // The switch runs in `lifecycleScope`, and `renderStats` waits for `switchBabyAndToast`
                // to return, so the card shows the newly selected baby.
                lifecycleScope.launch {
                    switchBabyAndToast(this@SettingsHubActivity, baby)
                    renderStats()
                }
            }
            .setNeutralButton(R.string.multi_baby_manage) { _, _ ->
                startActivity(Intent(this, MultiBabyActivity::class.java))
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun openTagManager() {
        startActivity(TagManagerActivity.createIntent(this))
    }

    private fun openMilestoneLibrary() {
        startActivity(Intent(this, MilestoneLibraryActivity::class.java))
    }

    private fun openHelp() {
        startActivity(Intent(this, HelpActivity::class.java))
    }

    private fun openGeneralSettings() {
        startActivity(Intent(this, GeneralSettingsActivity::class.java))
    }

    /**
     * A fixed informational dialog; its confirm button only closes it.
     */
    private fun showChangelog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.mine_changelog)
            .setMessage(R.string.mine_changelog_message)
            .setPositiveButton(R.string.common_confirm, null)
            .show()
    }

    /**
     * Picks one of four message formats, depending on whether the filing text and the contact text
     * are blank. For example, a blank filing text with a non-blank contact uses
     * `mine_about_message_no_icp_with_contact`, and that format receives the app name, version and
     * contact.
     */
    private fun showAbout() {
        val appName = getString(R.string.app_name)
        val filing = AppConfig.ICP_FILING_NUMBER.trim()
        val contact = AppConfig.CONTACT_EMAIL.trim()
        val message = when {
            filing.isBlank() && contact.isBlank() ->
                getString(R.string.mine_about_message_no_icp, appName, AppConfig.APP_VERSION_NAME)
            filing.isBlank() ->
                getString(R.string.mine_about_message_no_icp_with_contact, appName, AppConfig.APP_VERSION_NAME, contact)
            contact.isBlank() ->
                getString(R.string.mine_about_message, appName, AppConfig.APP_VERSION_NAME, filing)
            else ->
                getString(R.string.mine_about_message_with_contact, appName, AppConfig.APP_VERSION_NAME, filing, contact)
        }
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.mine_about, appName))
            .setMessage(message)
            .setPositiveButton(R.string.common_confirm, null)
            .show()
    }

    /**
     * Returns silently when the address is blank. `ACTION_SENDTO` with a `mailto:` URI targets
     * only mail apps; if none is installed, the address is shown in a long toast instead.
     */
    private fun sendMail(subject: String) {
        val to = AppConfig.CONTACT_EMAIL.trim()
        if (to.isBlank()) return
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$to")
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(this, to, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Clears Coil's memory and disk image caches on the application-level loader; either cache may
     * be absent, hence the safe calls. App records are untouched.
     */
    private fun clearCache() {
        val context = applicationContext
        Coil.imageLoader(context).memoryCache?.clear()
        Coil.imageLoader(context).diskCache?.clear()
        Toast.makeText(this, R.string.mine_cache_cleared, Toast.LENGTH_SHORT).show()
    }

    // title and desc may be string resource ids or ready text
    private fun iconRow(iconRes: Int, title: Any, desc: Any?): SettingRowView {
        // A title that is not an `Int` is cast to `CharSequence`, and any other type throws. A
        // description of any other type, including null, leaves the subtitle empty.
        return SettingRowView(this).apply {
            val titleText: CharSequence = if (title is Int) getString(title) else title as CharSequence
            val descText: CharSequence? = when (desc) {
                is Int -> getString(desc)
                is CharSequence -> desc
                else -> null
            }
            bindWithIcon(iconRes, R.color.brand_primary, titleText, descText)
        }
    }

    /**
     * A divider goes in before every row except the first, so n rows produce n-1 dividers. The
     * click listener is always set, even when `onClick` is null.
     */
    private fun addRow(container: LinearLayout, row: View, onClick: (() -> Unit)? = null) {
        if (container.childCount > 0) container.addView(divider())
        row.setOnClickListener { onClick?.invoke() }
        container.addView(row)
    }

    /**
     * A full-width line whose height and color come from the hairline resources.
     */
    private fun divider(): View {
        val context = this
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.hairline_height)
            )
            setBackgroundColor(ContextCompat.getColor(context, R.color.hairline_divider))
        }
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras; the screen needs no arguments.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SettingsHubActivity::class.java)
        }
    }
}
