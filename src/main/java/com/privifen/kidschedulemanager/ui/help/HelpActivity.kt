/*
 * Builds a help screen with two groups of collapsible questions and answers, each under a section
 * header. onCreate switches to edge-to-edge drawing, applies top and horizontal system-bar insets
 * to the top bar, and wires the back arrow to finish. It then hands each group's list of
 * string-resource pairs to buildGroup, which fills a container with rows from buildFaqRow and
 * divider views between them. Each row keeps its open or closed state in its answer's visibility,
 * so the activity itself holds no state.
 */
package com.privifen.kidschedulemanager.ui.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.ui.widget.SectionHeaderView
import com.privifen.kidschedulemanager.util.SystemBars

/**
 * 帮助中心页面。
 */
class HelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.enableEdgeToEdge(this)
        setContentView(R.layout.activity_help)
        SystemBars.applySystemBarInsets(findViewById(R.id.top_bar), applyTop = true, applyHorizontal = true)

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<SectionHeaderView>(R.id.header_start).setTitle(getString(R.string.help_group_start))
        findViewById<SectionHeaderView>(R.id.header_faq).setTitle(getString(R.string.help_group_faq))

        buildGroup(findViewById(R.id.ll_group_start), listOf(
            FaqItem(R.string.help_q_first_record, R.string.help_a_first_record),
            FaqItem(R.string.help_q_multi_baby, R.string.help_a_multi_baby),
            FaqItem(R.string.help_q_milestone, R.string.help_a_milestone),
        ))

        buildGroup(findViewById(R.id.ll_group_faq), listOf(
            FaqItem(R.string.help_q_offline, R.string.help_a_offline),
            FaqItem(R.string.help_q_age, R.string.help_a_age),
            FaqItem(R.string.help_q_privacy, R.string.help_a_privacy),
        ))
    }

    /**
     * Clears the container first, so calling this again on the same container replaces its rows
     * rather than appending duplicates.
     */
    private fun buildGroup(container: LinearLayout, items: List<FaqItem>) {
        container.removeAllViews()
        items.forEachIndexed { index, item ->
            if (index > 0) container.addView(divider())
            container.addView(buildFaqRow(item))
        }
    }

    private fun buildFaqRow(item: FaqItem): View {
        // With no parent, layout attributes on the XML root are ignored, and addView later gives
        // the row the container's default layout params.
        val root = LayoutInflater.from(this).inflate(R.layout.item_help_faq, null, false)
        val question = root.findViewById<TextView>(R.id.tv_question)
        val answer = root.findViewById<TextView>(R.id.tv_answer)
        val arrow = root.findViewById<ImageView>(R.id.iv_arrow)

        question.text = getString(item.questionRes)
        answer.text = getString(item.answerRes)
        // Every answer starts hidden, and the arrow starts at its unrotated position.
        answer.visibility = View.GONE

        root.setOnClickListener {
            // State is read back from the answer's visibility. A tap on an open row hides the
            // answer, turns the arrow back to 0°, and labels it "expand". A tap on a closed row
            // does the reverse, using 90° and "collapse".
            val expanded = answer.visibility == View.VISIBLE
            answer.visibility = if (expanded) View.GONE else View.VISIBLE
            arrow.rotation = if (expanded) 0f else 90f
            // The description names the action the next tap will take, not the current state.
            arrow.contentDescription = getString(
                if (expanded) R.string.help_expand else R.string.help_collapse
            )
        }
        return root
    }

    private fun divider(): View =
        View(this).apply {
            // The divider spans the full container width, and its height is the hairline dimension
            // in pixels.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.hairline_height)
            )
            setBackgroundColor(getColor(R.color.hairline_divider))
        }

    /**
     * Holds the question and answer as string resource ids, which are resolved with getString when
     * the row is built.
     */
    private data class FaqItem(val questionRes: Int, val answerRes: Int)
}
