/*
 * Renders a flat list in which time-slot header rows and record rows are mixed, using a different
 * view holder for each kind. getItemViewType maps each list item's subtype to a constant,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back by
 * that same subtype. submit replaces the items and the date-display flag together and redraws
 * every row. Record rows read that flag when they bind, and they pass the bound record to the
 * click and long-click callbacks.
 */
package com.privifen.kidschedulemanager.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordType
import com.privifen.kidschedulemanager.data.repository.TimeOfDayListItem
import com.privifen.kidschedulemanager.util.DateUtils

class TimeOfDayRecordAdapter(
    private val onRecordClick: (BabyRecord) -> Unit = {},
    private val onRecordLongClick: (BabyRecord) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<TimeOfDayListItem> = emptyList()
    // Read only when a row binds, so a new value shows only after rows rebind, which submit
    // triggers.
    private var showDateInTime: Boolean = true

    fun submit(newItems: List<TimeOfDayListItem>, showDate: Boolean) {
        items = newItems
        showDateInTime = showDate
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    // The when has no else branch, so any new TimeOfDayListItem subtype must be added here; these
    // constants must match the branches in onCreateViewHolder.
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is TimeOfDayListItem.SlotHeader -> VIEW_TYPE_SLOT_HEADER
        is TimeOfDayListItem.RecordRow -> VIEW_TYPE_RECORD_ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SLOT_HEADER -> {
                val view = inflater.inflate(R.layout.item_time_slot_header, parent, false)
                SlotHeaderHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_record_row, parent, false)
                RecordRowHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on getItemViewType and onCreateViewHolder pairing each subtype with its
        // own holder class; a mismatch would throw ClassCastException.
        when (val item = items[position]) {
            is TimeOfDayListItem.SlotHeader -> (holder as SlotHeaderHolder).bind(item)
            is TimeOfDayListItem.RecordRow -> (holder as RecordRowHolder).bind(item.record)
        }
    }

    // Not inner because it uses no adapter state.
    private class SlotHeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val labelView: TextView = itemView.findViewById(R.id.tv_slot_label)
        private val rangeView: TextView = itemView.findViewById(R.id.tv_slot_range)
        private val countView: TextView = itemView.findViewById(R.id.tv_slot_count)

        fun bind(item: TimeOfDayListItem.SlotHeader) {
            labelView.text = item.slot.label
            rangeView.text = item.slot.rangeText
            countView.text = itemView.context.getString(
                R.string.records_time_slot_count,
                item.count
            )
        }
    }

    // Declared inner so bind can read showDateInTime and call the adapter's click callbacks.
    private inner class RecordRowHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: ImageView = itemView.findViewById(R.id.iv_type_icon)
        private val titleView: TextView = itemView.findViewById(R.id.tv_record_title)
        private val summaryView: TextView = itemView.findViewById(R.id.tv_record_summary)
        private val timeView: TextView = itemView.findViewById(R.id.tv_record_time)
        private val moodView: TextView = itemView.findViewById(R.id.tv_mood)
        private val thumbView: ImageView = itemView.findViewById(R.id.iv_thumb)

        fun bind(record: BabyRecord) {
            val context = itemView.context
            val typeLabel = context.getString(record.type.labelRes)
            val titleText = buildString {
                if (record.favorite) append("★ ")
                append(record.displayTitle(typeLabel))
            }
            val timeText = if (showDateInTime) {
                DateUtils.dateTimeText(record.timestamp)
            } else {
                DateUtils.timeText(record.timestamp)
            }
            // Blank content falls back to a per-type summary; if that summary is empty too, the
            // summary view is hidden below.
            val summary = record.content.ifBlank { defaultSummary(record) }

            iconView.setImageResource(record.type.iconRes)
            iconView.setColorFilter(ContextCompat.getColor(context, record.type.colorRes))
            // mutate() gives this view its own drawable state, so tinting one row does not change
            // other views that share the same background drawable.
            iconView.background?.mutate()?.setTint(
                ContextCompat.getColor(context, record.type.tintRes)
            )
            titleView.text = titleText
            timeView.text = timeText
            summaryView.text = summary
            summaryView.visibility = if (summary.isBlank()) View.GONE else View.VISIBLE

            // Both branches set visibility because holders are recycled; otherwise a row without a
            // mood could show the mood from an earlier record.
            record.mood?.let {
                moodView.text = it.emoji
                moodView.visibility = View.VISIBLE
            } ?: run { moodView.visibility = View.GONE }

            // An empty media value hides the thumbnail. Otherwise Coil loads the image in the
            // background into thumbView and shows the placeholder if the load fails.
            if (record.firstMedia.isNotEmpty()) {
                thumbView.visibility = View.VISIBLE
                val loader: ImageLoader = Coil.imageLoader(thumbView.context)
                val request = ImageRequest.Builder(thumbView.context)
                    .data(record.firstMedia)
                    .target(thumbView)
                    .crossfade(true)
                    .error(R.drawable.ic_baby_avatar_placeholder)
                    .build()
                loader.enqueue(request)
            } else {
                thumbView.visibility = View.GONE
            }

            // Listeners are set on every bind so they capture the record that is currently shown.
            itemView.setOnClickListener { onRecordClick(record) }
            itemView.setOnLongClickListener {
                onRecordLongClick(record)
                // Returning true consumes the long press, so the regular click callback does not
                // also fire for it.
                true
            }
        }

        /**
         * Builds a summary from the record's named metrics for some record types; a missing
         * metric, or any other record type, gives an empty string.
         */
        private fun defaultSummary(record: BabyRecord): String = when (record.type) {
            RecordType.FEED -> record.metric(BabyRecord.M_AMOUNT)?.let { "奶量 ${it.toInt()}ml" }.orEmpty()
            // The duration is divided by 60 and then truncated, so 150 becomes 2 and 59 becomes 0.
            RecordType.SLEEP -> record.metric(BabyRecord.M_DURATION)?.let { "睡眠 ${(it / 60).toInt()} 小时" }.orEmpty()
            RecordType.GROWTH -> {
                val height = record.metric(BabyRecord.M_HEIGHT)
                val weight = record.metric(BabyRecord.M_WEIGHT)
                // The growth summary needs both metrics; if either one is missing, the result is
                // empty.
                if (height != null && weight != null) {
                    "身高 ${height}cm · 体重 ${weight}kg"
                } else ""
            }
            RecordType.TEMP -> record.metric(BabyRecord.M_VALUE)?.let { "体温 ${it}℃" }.orEmpty()
            else -> ""
        }
    }

    private companion object {
        const val VIEW_TYPE_SLOT_HEADER = 0
        const val VIEW_TYPE_RECORD_ROW = 1
    }
}
