/*
 * Builds a 960×1280 PNG that summarises the current baby's period figures and latest development
 * report, saves it in the app cache, and offers it through the system share sheet. exportAndShare
 * reads the baby and its stats from the two repositories, passes them to renderBitmap, writes the
 * returned bitmap to a file, recycles it, then wraps the file in a FileProvider URI for a chooser
 * intent. renderBitmap draws from top to bottom with one shared Paint whose color, size and
 * typeface carry over between sections. Each block therefore sets every attribute it depends on
 * before it draws.
 */
package com.privifen.kidschedulemanager.ui.growth

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.DevAssessmentReport
import com.privifen.kidschedulemanager.data.model.DevDimension
import com.privifen.kidschedulemanager.data.model.PeriodSummary
import com.privifen.kidschedulemanager.data.repository.BabyRepository
import com.privifen.kidschedulemanager.data.repository.DevAssessmentRepository
import java.io.File
import java.io.FileOutputStream

/**
 * Holds no state. Every coordinate in renderBitmap is hard-coded against the two size constants,
 * so changing them means moving the layout by hand.
 */
object JournalShareExporter {
    private const val WIDTH = 960
    private const val HEIGHT = 1280

    fun exportAndShare(
        context: Context,
        periodTitle: String,
        periodRangeText: String,
        ageText: String,
        summary: PeriodSummary
    ): Result<Unit> {
        // An exception from any step, such as the repository reads, the file write, the URI lookup
        // or startActivity, becomes Result.failure instead of propagating. Success means the
        // chooser was started.
        return runCatching {
            val baby = BabyRepository.current()
            // A missing or blank nickname falls back to the literal default name.
            val babyName = baby?.nickname?.takeIf { it.isNotBlank() } ?: "宝宝"
            val babyId = BabyRepository.currentId()
            val report = DevAssessmentRepository.latestReport(babyId)
            val devStats = DevAssessmentRepository.weeklyPlayStats(babyId)
            val bitmap = renderBitmap(
                context = context,
                babyName = babyName,
                ageText = ageText,
                periodTitle = periodTitle,
                periodRangeText = periodRangeText,
                summary = summary,
                report = report,
                playCount = devStats.sessionCount,
                playMinutes = devStats.totalMinutes
            )
            // mkdirs does nothing when the directory already exists. The millisecond timestamp in
            // the name gives each export its own file, and nothing here deletes earlier ones.
            val shareDir = File(context.cacheDir, "share").apply { mkdirs() }
            val imageFile = File(shareDir, "dev_weekly_report_${System.currentTimeMillis()}.png")
            // use closes the stream even if compress throws. The quality argument has no effect
            // for lossless PNG.
            FileOutputStream(imageFile).use { output ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            }
            // The pixels are already written to disk, so the bitmap's memory can be freed here.
            // The bitmap must not be touched after this line.
            bitmap.recycle()
            // The authority must match a FileProvider declared for the app whose paths cover
            // cache/share. If it does not, getUriForFile throws IllegalArgumentException, which
            // runCatching captures.
            val uri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                imageFile
            )
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.growth_share_chooser_title))
                // Without this grant the receiving app could not open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(
                Intent.createChooser(intent, context.getString(R.string.growth_share_chooser_title))
            )
        }
    }

    private fun renderBitmap(
        context: Context,
        babyName: String,
        ageText: String,
        periodTitle: String,
        periodRangeText: String,
        summary: PeriodSummary,
        report: DevAssessmentReport?,
        playCount: Int,
        playMinutes: Int
    ): Bitmap {
        // ARGB_8888 at this size takes 960 × 1280 × 4 = 4,915,200 bytes.
        val bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bg = ContextCompat.getColor(context, R.color.page_tint_pink)
        val cardBg = ContextCompat.getColor(context, R.color.card_background)
        val primary = ContextCompat.getColor(context, R.color.brand_primary)
        val primarySoft = ContextCompat.getColor(context, R.color.primary_100)
        val textPrimary = ContextCompat.getColor(context, R.color.text_primary)
        val textSecondary = ContextCompat.getColor(context, R.color.text_secondary)
        val line = ContextCompat.getColor(context, R.color.divider)

        canvas.drawColor(bg)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        paint.color = primary
        // Every card spans x 56 to 904 (WIDTH - 56), which leaves a 56-pixel margin on each side.
        val headerRect = RectF(56f, 52f, (WIDTH - 56).toFloat(), 232f)
        canvas.drawRoundRect(headerRect, 28f, 28f, paint)
        paint.color = ContextCompat.getColor(context, R.color.text_inverse)
        paint.textSize = 40f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("${context.getString(R.string.app_name)} · $periodTitle", 92f, 126f, paint)
        paint.textSize = 26f
        paint.typeface = Typeface.DEFAULT
        canvas.drawText("$babyName · $ageText · $periodRangeText", 92f, 184f, paint)

        paint.color = cardBg
        val summaryRect = RectF(56f, 264f, (WIDTH - 56).toFloat(), 504f)
        canvas.drawRoundRect(summaryRect, 28f, 28f, paint)
        paint.color = textPrimary
        paint.textSize = 30f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("日常照护与陪玩打卡", 88f, 326f, paint)
        paint.typeface = Typeface.DEFAULT
        paint.textSize = 26f
        // Whole hours are truncated rather than rounded. For example, 150 minutes gives 2.5, which
        // becomes 2, and a negative total is clamped to 0.
        val sleepHours = (summary.sleepMinutes / 60f).toInt().coerceAtLeast(0)
        canvas.drawText(
            "哺喂 ${summary.feedCount} 次   ·   小憩 $sleepHours 小时   ·   里程碑 ${summary.newMilestones} 个",
            88f,
            392f,
            paint
        )
        paint.color = primary
        canvas.drawText(
            "本周早教陪玩完成 ${playCount} 次（累计 ${playMinutes} 分钟）",
            88f,
            452f,
            paint
        )

        paint.color = cardBg
        val devRect = RectF(56f, 536f, (WIDTH - 56).toFloat(), 1110f)
        canvas.drawRoundRect(devRect, 28f, 28f, paint)
        paint.color = textPrimary
        paint.textSize = 30f
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        canvas.drawText("四维发育评估概览", 88f, 602f, paint)

        // With no report, a single prompt line replaces the score, the delta line and the bars.
        // Each branch sets its own typeface because the bold title style is still active at this
        // point.
        if (report == null) {
            paint.typeface = Typeface.DEFAULT
            paint.color = textSecondary
            paint.textSize = 26f
            canvas.drawText(
                "暂未生成四维测评报告，可在「发育测评」页完成首次评估。",
                88f,
                686f,
                paint
            )
        } else {
            // The bold typeface from the section title is left on, so the overall score is drawn
            // bold.
            paint.color = primary
            paint.textSize = 44f
            canvas.drawText("综合 ${report.overallScore} 分", 88f, 678f, paint)
            paint.typeface = Typeface.DEFAULT
            paint.color = textSecondary
            paint.textSize = 24f
            // The cases are checked in order: null, then positive, then zero. Negatives fall to
            // else and already carry their minus sign, so 5 gives "+5" and -3 gives "-3".
            val deltaText = when (val d = report.overallDelta) {
                null -> "首次测评基准"
                in 1..Int.MAX_VALUE -> "较上次 +$d 分"
                0 -> "较上次持平"
                else -> "较上次 $d 分"
            }
            canvas.drawText(
                "${report.ageBand.label} · $deltaText · 建议强化：${report.weakestDimension.label}",
                88f,
                728f,
                paint
            )

            // Rows are drawn in enum order, 80 pixels apart, starting at a baseline of 796. A
            // dimension with no entry in the map is shown and filled as 0.
            val dimensions = DevDimension.values()
            var barY = 796f
            dimensions.forEach { dimension ->
                val score = report.dimensionScores[dimension] ?: 0
                paint.color = textPrimary
                paint.textSize = 26f
                canvas.drawText("${dimension.label}  ${score}分", 88f, barY, paint)
                // The bar sits 16 pixels below the label's baseline and is 20 pixels tall. With a
                // corner radius of 10, its ends are fully rounded.
                val trackTop = barY + 16f
                val trackH = 20f
                paint.color = primarySoft
                canvas.drawRoundRect(
                    RectF(88f, trackTop, (WIDTH - 56 - 32).toFloat(), trackTop + trackH),
                    10f,
                    10f,
                    paint
                )
                paint.color = primary
                // trackW is 960 - 56 - 32 - 88 = 784, so the track runs from x 88 to x 872. The
                // fill assumes a 0–100 score: a score of 75 fills 588 pixels, ending at x 676.
                val trackW = (WIDTH - 56 - 32 - 88).toFloat()
                val fillW = (score / 100f) * trackW
                canvas.drawRoundRect(
                    RectF(88f, trackTop, 88f + fillW, trackTop + trackH),
                    10f,
                    10f,
                    paint
                )
                barY += 80f
            }
        }

        // The divider at y 1148 sits below the development card, which ends at 1110. The
        // disclaimer baseline follows at 1196, inside the 1280-pixel height.
        paint.color = line
        canvas.drawLine(56f, 1148f, (WIDTH - 56).toFloat(), 1148f, paint)
        paint.color = textSecondary
        paint.textSize = 21f
        paint.typeface = Typeface.DEFAULT
        canvas.drawText(
            "仅供家庭日常育儿参考，不构成医疗诊断，如有发育迟缓疑虑请咨询儿保医生",
            56f,
            1196f,
            paint
        )
        return bitmap
    }
}
