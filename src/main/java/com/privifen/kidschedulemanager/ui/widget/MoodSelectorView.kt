/*
 * A horizontal row with one tappable cell per mood in Mood.ORDER. Tapping a cell highlights it and
 * reports the mood, while setSelectedMood only changes the highlight. Cells are matched to moods
 * by child index, so the children must stay in Mood.ORDER order.
 */
package com.privifen.kidschedulemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.Mood

/** 心情选择：一行心情（表情 + 文字），点选一个后高亮并回调。 */
class MoodSelectorView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var onMoodSelected: ((Mood) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        val pad = resources.getDimensionPixelSize(R.dimen.spacing_sm)
        Mood.ORDER.forEach { mood ->
            addView(TextView(context).apply {
                text = "${mood.emoji}\n${mood.label}"
                gravity = Gravity.CENTER
                setPadding(pad, pad, pad, pad)
                setTextColor(context.getColor(R.color.text_primary))
                // The highlight changes before the listener runs.
                setOnClickListener {
                    setSelectedMood(mood)
                    onMoodSelected?.invoke(mood)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginEnd = pad })
        }
        // Starts with no mood highlighted, so every cell gets the normal background.
        setSelectedMood(null)
    }

    fun setOnMoodSelected(listener: (Mood) -> Unit) {
        onMoodSelected = listener
    }

    /**
     * A null mood clears the highlight. This never calls the listener.
     */
    fun setSelectedMood(mood: Mood?) {
        Mood.ORDER.forEachIndexed { index, each ->
            getChildAt(index).setBackgroundResource(if (each == mood) R.drawable.bg_mood_selected else R.drawable.bg_mood_normal)
        }
    }
}
