/*
 * Lists play games for one age band and an optional development dimension, and hosts a one-second
 * timer that logs a finished play session with its duration and a 1–5 fun rating. onCreate binds
 * the views and resolves the starting band from the intent extra or the baby's age. It then wires
 * both segmented controls, builds the rating picker and dimension chips, renders weekly stats and
 * game cards, and last applies the quick-minutes and focus-game extras. currentBand and
 * selectedDimension drive renderGames. activeGame, overrideDurationMinutes, elapsedSeconds,
 * isCountdownMode and isTimerRunning are shared by tickRunnable, renderClock and completeSession.
 * Ticks run on the main-looper handler and are removed on pause, reset, complete and destroy.
 */
package com.privifen.kidschedulemanager.ui.assessment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.AgeBand
import com.privifen.kidschedulemanager.data.model.DevDimension
import com.privifen.kidschedulemanager.data.model.PlayGameItem
import com.privifen.kidschedulemanager.data.model.PlaySessionLog
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository
import com.privifen.kidschedulemanager.data.repository.DevelopmentAssessmentEngine
import com.privifen.kidschedulemanager.ui.widget.SegmentedControlView
import com.privifen.kidschedulemanager.util.SystemBars
import java.util.Locale
import java.util.UUID

/**
 * 游戏训练页：
 *  - 月龄段选择（默认按宝宝月龄自动定位，可手动切换）
 *  - 能力维度筛选（默认「全部」，可快速筛到最弱项）
 *  - 本周累计游戏时长 / 次数
 *  - 每张游戏卡含：维度标签、标题、适用时长、三步引导、准备物品
 *  - 内置游戏计时器（支持外部传入时长，结束后记录趣味性）
 */
class PlayTrainingActivity : AppCompatActivity() {

    /**
     * Extra keys used only between createIntent and onCreate.
     */
    companion object {
        private const val EXTRA_AGE_BAND = "extra_age_band"
        private const val EXTRA_FOCUS_GAME_ID = "extra_focus_game_id"
        private const val EXTRA_QUICK_MINUTES = "extra_quick_minutes"

        /**
         * A null argument leaves its extra out. The band travels as its enum name and is matched
         * back by name in onCreate. quickMinutes is read with a default of 0, so 0 or a negative
         * value counts as absent.
         */
        fun createIntent(
            context: Context,
            ageBand: AgeBand? = null,
            focusGameId: String? = null,
            quickMinutes: Int? = null
        ): Intent = Intent(context, PlayTrainingActivity::class.java).apply {
            ageBand?.let { putExtra(EXTRA_AGE_BAND, it.name) }
            focusGameId?.let { putExtra(EXTRA_FOCUS_GAME_ID, it) }
            quickMinutes?.let { putExtra(EXTRA_QUICK_MINUTES, it) }
        }
    }

    private lateinit var scrollView: NestedScrollView
    private lateinit var dimensionChipsContainer: LinearLayout
    private lateinit var weeklyStatsView: TextView
    private lateinit var timerCard: View
    private lateinit var timerGameTitleView: TextView
    private lateinit var timerClockView: TextView
    private lateinit var timerToggleButton: TextView
    private lateinit var engagementContainer: LinearLayout
    private lateinit var gamesContainer: LinearLayout

    /**
     * Always overwritten in onCreate, from the extra or from the baby's age.
     */
    private var currentBand: AgeBand = AgeBand.M7_12
    /**
     * Null means no filter; it matches the "all" chip, whose dimension is also null.
     */
    private var selectedDimension: DevDimension? = null
    /**
     * Starts at 5 and is not reset by resetTimer or completeSession, so the last rating carries
     * into the next logged session.
     */
    private var engagementRating: Int = 5

    private var activeGame: PlayGameItem? = null
    /**
     * Set only from the quick-minutes extra and never cleared, so once set it replaces the target
     * of every game opened later on this screen.
     */
    private var overrideDurationMinutes: Int? = null
    private var isTimerRunning: Boolean = false
    /**
     * Always counts up; in countdown mode renderClock derives the remaining time from it.
     */
    private var elapsedSeconds: Int = 0
    private var isCountdownMode: Boolean = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Adds one second per run and reposts itself. The target falls back to 8 minutes when there is
     * neither an override nor an active game. Example: override 5 gives 300 s; in countdown the
     * timer stops when elapsed reaches 300 and shows 00:00. In count-up mode it never stops on its
     * own.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            // Drops a tick that was already queued when the timer was paused.
            if (!isTimerRunning) return
            elapsedSeconds += 1
            val targetSeconds = (overrideDurationMinutes ?: activeGame?.durationMinutes ?: 8) * 60
            if (isCountdownMode && elapsedSeconds >= targetSeconds) {
                isTimerRunning = false
                timerToggleButton.text = getString(R.string.play_training_btn_start)
            }
            renderClock()
            // Posting only while running ends the chain once the countdown finishes. Pressing
            // start again then stops after one more tick, since elapsed stays at or past the
            // target.
            if (isTimerRunning) handler.postDelayed(this, 1_000L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_play_training)

        SystemBars.applySystemBarInsets(
            findViewById(R.id.top_bar),
            applyTop = true
        )
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        scrollView = findViewById(R.id.scroll_play)
        dimensionChipsContainer = findViewById(R.id.ll_dimension_chips)
        weeklyStatsView = findViewById(R.id.tv_weekly_stats)
        timerCard = findViewById(R.id.card_play_timer)
        timerGameTitleView = findViewById(R.id.tv_timer_game_title)
        timerClockView = findViewById(R.id.tv_timer_clock)
        timerToggleButton = findViewById(R.id.btn_timer_toggle)
        engagementContainer = findViewById(R.id.ll_engagement_stars)
        gamesContainer = findViewById(R.id.ll_games_container)

        // 初始年龄段：外部传入 -> 否则根据月龄定位
        val externalBand = intent.getStringExtra(EXTRA_AGE_BAND)
        // An unknown band name falls back to the band derived from the baby's current age in
        // months.
        currentBand = externalBand?.let { name ->
            AgeBand.values().firstOrNull { it.name == name }
        } ?: AgeBand.fromAgeMonths(BabyRepository.currentAgeMonths())

        val segment = findViewById<SegmentedControlView>(R.id.segment_age_band)
        val allBands = AgeBand.values()
        segment.setup(allBands.map { it.shortLabel })
        // coerceAtLeast turns an indexOf miss (-1) into the first segment.
        segment.selectSegment(allBands.indexOf(currentBand).coerceAtLeast(0))
        // Changing the band keeps the current dimension filter.
        segment.setOnSegmentSelected { index ->
            currentBand = allBands[index]
            renderGames()
        }

        // 计时器模式：正计时 / 倒计时
        findViewById<SegmentedControlView>(R.id.segment_timer_mode).apply {
            setup(
                listOf(
                    getString(R.string.play_training_mode_up),
                    getString(R.string.play_training_mode_down)
                )
            )
            selectSegment(0)
            // Switching mode only changes how elapsedSeconds is shown. A count-up already past the
            // target shows 00:00 in countdown and stops on its next tick.
            setOnSegmentSelected { index ->
                isCountdownMode = (index == 1)
                renderClock()
            }
        }

        timerToggleButton.setOnClickListener { toggleTimer() }
        findViewById<View>(R.id.btn_timer_reset).setOnClickListener { resetTimer() }
        findViewById<View>(R.id.btn_timer_complete).setOnClickListener { completeSession() }

        // Runs after currentBand is resolved, because renderGames reads it.
        buildEngagementPicker()
        buildDimensionChips()
        renderWeeklyStats()
        renderGames()

        // 处理外部传入的快速游戏时长 / 指定游戏
        val focusGameId = intent.getStringExtra(EXTRA_FOCUS_GAME_ID)
        // 0 is the default when the extra is absent.
        val quickMinutes = intent.getIntExtra(EXTRA_QUICK_MINUTES, 0)
        if (quickMinutes > 0) {
            // The countdown flag is set directly here, alongside moving the mode segment to its
            // second option.
            overrideDurationMinutes = quickMinutes
            isCountdownMode = true
            findViewById<SegmentedControlView>(R.id.segment_timer_mode)
                .selectSegment(1, false)
        }
        // A focus game takes precedence over quick minutes. If its id is not found, no timer opens
        // at all, even with quick minutes set. Without a focus id, quick minutes opens the first
        // unfiltered game of the band.
        if (!focusGameId.isNullOrBlank()) {
            val game = DevelopmentAssessmentEngine.gameById(focusGameId)
            if (game != null) openTimerForGame(game)
        } else if (quickMinutes > 0) {
            val firstGame = DevelopmentAssessmentEngine.gamesFor(currentBand).firstOrNull()
            if (firstGame != null) openTimerForGame(firstGame)
        }
    }

    /**
     * Stops pending ticks so the runnable does not keep posting or touch views after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        isTimerRunning = false
        handler.removeCallbacks(tickRunnable)
    }

    // region UI 构建

    private fun buildDimensionChips() {
        // Chips are rebuilt from scratch, so calling again does not duplicate them.
        dimensionChipsContainer.removeAllViews()
        // 默认「全部」，并提供「最弱维度」快速筛选
        val latest = DevAssessmentRepository.latestReport(BabyRepository.currentId())
        // Comes from the latest report for the current baby. With no report there is no "weakest"
        // chip.
        val weakest = latest?.weakestDimension
        // Order: all, weakest (if any), then every other dimension with the weakest skipped, so it
        // appears once. Example: dimensions A, B, C with weakest B gives all, weak(B), A, C.
        val options: List<Pair<String, DevDimension?>> = buildList {
            add(getString(R.string.play_training_filter_all) to null)
            if (weakest != null) {
                add(getString(R.string.play_training_filter_weak) + "(${weakest.shortLabel})" to weakest)
            }
            for (dim in DevDimension.values()) {
                if (dim == weakest) continue
                add(dim.label to dim)
            }
        }

        // Each click listener captures this list. It is complete by the time any chip can be
        // clicked.
        val chipViews = mutableListOf<Pair<DevDimension?, TextView>>()
        options.forEachIndexed { index, (label, dim) ->
            val chip = TextView(this).apply {
                text = label
                gravity = Gravity.CENTER
                minHeight = resources.getDimensionPixelSize(R.dimen.chip_min_height)
                val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_md)
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // A start margin only from the second chip on puts spacing between chips, not
                    // before the first.
                    if (index > 0) {
                        marginStart = resources.getDimensionPixelSize(R.dimen.spacing_sm)
                    }
                }
                setOnClickListener {
                    selectedDimension = dim
                    refreshChipStyles(chipViews)
                    renderGames()
                }
            }
            chipViews.add(dim to chip)
            dimensionChipsContainer.addView(chip)
        }
        // selectedDimension is null on first build, so the "all" chip starts highlighted.
        refreshChipStyles(chipViews)
    }

    private fun refreshChipStyles(chips: List<Pair<DevDimension?, TextView>>) {
        chips.forEach { (dim, view) ->
            val selected = dim == selectedDimension
            view.setBackgroundResource(
                if (selected) R.drawable.bg_chip_selected else R.drawable.bg_chip_normal
            )
            view.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (selected) R.color.text_inverse else R.color.text_secondary
                )
            )
        }
    }

    /** 游戏趣味性选择（1~5 星），结束游戏时随记录保存。 */
    private fun buildEngagementPicker() {
        // Rebuilt from scratch like the chips, with one view per rating value 1 through 5.
        engagementContainer.removeAllViews()
        val views = mutableListOf<Pair<Int, TextView>>()
        (1..5).forEach { value ->
            val star = TextView(this).apply {
                text = "${value}星"
                gravity = Gravity.CENTER
                minHeight = resources.getDimensionPixelSize(R.dimen.chip_min_height)
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                // Zero width with weight 1 shares the row equally among the five options.
                layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                ).apply {
                    if (value > 1) {
                        marginStart = resources.getDimensionPixelSize(R.dimen.spacing_xs)
                    }
                }
                setOnClickListener {
                    // Only the stored value changes here; it is read when completeSession logs the
                    // session.
                    engagementRating = value
                    refreshStars(views)
                }
            }
            views.add(value to star)
            engagementContainer.addView(star)
        }
        refreshStars(views)
    }

    private fun refreshStars(stars: List<Pair<Int, TextView>>) {
        stars.forEach { (value, view) ->
            val selected = value == engagementRating
            view.setBackgroundResource(
                if (selected) R.drawable.bg_chip_selected else R.drawable.bg_chip_normal
            )
            view.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (selected) R.color.text_inverse else R.color.text_secondary
                )
            )
        }
    }

    /**
     * Called on create and after each completed session, so a newly logged session shows at once.
     * Session count is the first format argument and total minutes the second.
     */
    private fun renderWeeklyStats() {
        val stats = DevAssessmentRepository.weeklyPlayStats(BabyRepository.currentId())
        weeklyStatsView.text = getString(
            R.string.home_play_card_weekly_stats,
            stats.sessionCount,
            stats.totalMinutes
        )
    }

    /**
     * Clears and rebuilds every card. A null dimension asks the engine for the band's games
     * without a filter.
     */
    private fun renderGames() {
        gamesContainer.removeAllViews()
        val games = DevelopmentAssessmentEngine.gamesFor(currentBand, selectedDimension)
        games.forEach { gamesContainer.addView(buildGameCard(it)) }
    }

    /**
     * Builds a card in code: a tag row with dimension and suggested minutes, then title, props,
     * numbered steps and a start-timer button.
     */
    private fun buildGameCard(game: PlayGameItem): View {
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_card)
            val padding = resources.getDimensionPixelSize(R.dimen.spacing_lg)
            setPadding(padding, padding, padding, padding)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = resources.getDimensionPixelSize(R.dimen.card_gap)
            }

            // 标签行：维度标签 + 时长
            addView(
                LinearLayout(this@PlayTrainingActivity).apply {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                    addView(TextView(this@PlayTrainingActivity).apply {
                        text = game.dimension.label
                        setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                        setTextColor(ContextCompat.getColor(this@PlayTrainingActivity, R.color.brand_primary))
                        setBackgroundResource(R.drawable.bg_tag_brand_tint)
                        val padH = resources.getDimensionPixelSize(R.dimen.spacing_sm)
                        val padV = resources.getDimensionPixelSize(R.dimen.spacing_xs)
                        setPadding(padH, padV, padH, padV)
                    })
                    addView(TextView(this@PlayTrainingActivity).apply {
                        // Shows the game's own duration, even when an override would drive the
                        // timer.
                        text = "建议 ${game.durationMinutes} 分钟"
                        gravity = Gravity.END
                        setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                        layoutParams = LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            1f
                        )
                    })
                }
            )

            addView(TextView(this@PlayTrainingActivity).apply {
                text = game.title
                setTextAppearance(R.style.TextAppearance_BabySchedule_SectionTitle)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.spacing_sm)
                }
            })

            addView(TextView(this@PlayTrainingActivity).apply {
                // Props are joined with the Chinese enumeration comma; an empty list leaves only
                // the prefix.
                text = "家中准备：" + game.propsList.joinToString("、")
                setTextAppearance(R.style.TextAppearance_BabySchedule_Caption)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.spacing_xs)
                }
            })

            // 三步操作指引
            game.threeSteps.forEachIndexed { index, step ->
                addView(TextView(this@PlayTrainingActivity).apply {
                    // Steps are numbered from 1.
                    text = "${index + 1}. $step"
                    setTextAppearance(R.style.TextAppearance_BabySchedule_Body)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = resources.getDimensionPixelSize(R.dimen.spacing_xs)
                    }
                })
            }

            addView(TextView(this@PlayTrainingActivity).apply {
                text = getString(R.string.play_training_start_timer)
                gravity = Gravity.CENTER
                minHeight = resources.getDimensionPixelSize(R.dimen.touch_target_size)
                setBackgroundResource(R.drawable.bg_button_secondary)
                setTextColor(ContextCompat.getColor(context, R.color.brand_primary))
                setTextAppearance(R.style.TextAppearance_BabySchedule_Button)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.spacing_md)
                }
                // Opening the timer resets any running or elapsed time from a previous game.
                setOnClickListener { openTimerForGame(game) }
            })
        }
    }

    // endregion

    // region 计时器

    private fun openTimerForGame(game: PlayGameItem) {
        // Replaces the previous game and zeroes the clock before showing the card. The scroll is
        // posted so it runs after the current layout pass, taking the page back to the top.
        activeGame = game
        resetTimer()
        timerCard.visibility = View.VISIBLE
        timerGameTitleView.text = "${game.title}（${game.dimension.label}）"
        renderClock()
        scrollView.post { scrollView.smoothScrollTo(0, 0) }
    }

    /**
     * The first tick comes one second after start. Removing callbacks before posting keeps a
     * single pending tick, so repeated taps cannot make the clock advance twice per second.
     */
    private fun toggleTimer() {
        if (isTimerRunning) {
            isTimerRunning = false
            handler.removeCallbacks(tickRunnable)
            timerToggleButton.text = getString(R.string.play_training_btn_start)
        } else {
            isTimerRunning = true
            timerToggleButton.text = getString(R.string.play_training_btn_pause)
            handler.removeCallbacks(tickRunnable)
            handler.postDelayed(tickRunnable, 1_000L)
        }
    }

    /**
     * Clears only the running state and elapsed time. activeGame, the override and the rating stay
     * as they are.
     */
    private fun resetTimer() {
        isTimerRunning = false
        handler.removeCallbacks(tickRunnable)
        elapsedSeconds = 0
        timerToggleButton.text = getString(R.string.play_training_btn_start)
        renderClock()
    }

    private fun renderClock() {
        // Same target rule as the tick. Example: a 10-minute game at 75 s elapsed shows 08:45 in
        // countdown and 01:15 counting up. Remaining time is clamped at 0.
        val targetSeconds = (overrideDurationMinutes ?: activeGame?.durationMinutes ?: 8) * 60
        val displaySeconds = if (isCountdownMode) {
            (targetSeconds - elapsedSeconds).coerceAtLeast(0)
        } else {
            elapsedSeconds
        }
        val minutes = displaySeconds / 60
        val seconds = displaySeconds % 60
        // A fixed locale keeps the format independent of the device locale.
        timerClockView.text = String.format(Locale.CHINA, "%02d:%02d", minutes, seconds)
    }

    /** 游戏结束：记录本次时长 + 趣味性，并驱动「本周累计游戏时长 / 次数」更新。 */
    private fun completeSession() {
        // Does nothing until a game has been opened.
        val game = activeGame ?: return
        isTimerRunning = false
        handler.removeCallbacks(tickRunnable)
        // A timer never started logs the full planned duration. Example: 5 quick minutes logs 300
        // s. Otherwise the real elapsed time is logged, even past the target in count-up mode.
        val durationSeconds = if (elapsedSeconds > 0) {
            elapsedSeconds
        } else {
            (overrideDurationMinutes ?: game.durationMinutes) * 60
        }
        // Arguments are: a fresh random id, current baby id, game id, title, dimension, seconds,
        // rating and the current time in milliseconds.
        DevAssessmentRepository.logPlaySession(
            PlaySessionLog(
                UUID.randomUUID().toString(),
                BabyRepository.currentId(),
                game.id,
                game.title,
                game.dimension,
                durationSeconds,
                engagementRating,
                System.currentTimeMillis()
            )
        )
        // Runs after elapsedSeconds has been read for the log. The timer card stays visible with
        // the same game, ready for another session.
        resetTimer()
        renderWeeklyStats()
        Toast.makeText(
            this,
            getString(R.string.play_training_completed_toast, game.title),
            Toast.LENGTH_SHORT
        ).show()
    }

    // endregion
}
