/*
 * Record list of date headers and record rows (RecordListItem). A row shows the type icon, the
 * title (starred when a favourite), the content, the time and the mood; tapping it reports the
 * record.
 */
package com.privifen.kidschedulemanager.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.BabyRecord
import com.privifen.kidschedulemanager.data.model.RecordListItem
import com.privifen.kidschedulemanager.util.DateUtils

/**
 * Shows two view types chosen per item: date headers and record rows, both from the list given to
 * submit.
 */
class DateGroupedRecordAdapter(
    private val onRecordClick: (BabyRecord) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<RecordListItem> = emptyList()

    /**
     * Replaces the whole list and redraws every item; the order given is the order shown.
     */
    fun submit(newItems: List<RecordListItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * DateHeader maps to VIEW_TYPE_HEADER, and every other item maps to VIEW_TYPE_ROW.
     * onCreateViewHolder uses this to pick the layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is RecordListItem.DateHeader) VIEW_TYPE_HEADER else VIEW_TYPE_ROW

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_HEADER) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_record_date_header, parent, false)) {}
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_record_row, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // Binding must agree with getItemViewType: a header is bound into the header layout, and a
        // row into the row layout.
        when (val item = items[position]) {
            is RecordListItem.DateHeader -> {
                view.findViewById<TextView>(R.id.tv_date_title).text = item.title
                // The header's count is formatted into the records_time_slot_count string.
                view.findViewById<TextView>(R.id.tv_date_count).text =
                    view.context.getString(R.string.records_time_slot_count, item.count)
            }
            is RecordListItem.RecordRow -> bindRow(view, item)
        }
    }

    /**
     * Holders are recycled, so each optional view (summary, mood, thumbnail) gets its visibility
     * set both ways on every bind. Otherwise a previous record's state would show through.
     */
    private fun bindRow(view: View, item: RecordListItem.RecordRow) {
        val record = item.record
        val context = view.context
        view.findViewById<ImageView>(R.id.iv_type_icon).apply {
            setImageResource(record.type.iconRes)
            // The type's icon is tinted with the type's own colour resource.
            setColorFilter(ContextCompat.getColor(context, record.type.colorRes))
        }
        // For a favourite, the title becomes "★ " plus displayTitle(typeLabel); for any other
        // record, it is displayTitle alone.
        view.findViewById<TextView>(R.id.tv_record_title).text =
            (if (record.favorite) "★ " else "") + record.displayTitle(item.typeLabel)
        view.findViewById<TextView>(R.id.tv_record_summary).apply {
            text = record.content
            // Blank content, including content that is only spaces, hides the summary line.
            visibility = if (record.content.isBlank()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tv_record_time).text = DateUtils.timeText(record.timestamp)
        view.findViewById<TextView>(R.id.tv_mood).apply {
            // A null mood gives empty text and hides the view.
            text = record.mood?.emoji.orEmpty()
            visibility = if (record.mood == null) View.GONE else View.VISIBLE
        }
        view.findViewById<ImageView>(R.id.iv_thumb).apply {
            // The thumbnail shows only when firstMedia is non-empty, and loading starts only in
            // that case.
            visibility = if (record.firstMedia.isEmpty()) View.GONE else View.VISIBLE
            if (record.firstMedia.isNotEmpty()) load(record.firstMedia)
        }
        // The listener is reset on each bind so that it reports the record now at this position.
        view.setOnClickListener { onRecordClick(record) }
    }

    private companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ROW = 1
    }
}
