/*
 * Shows one chip per category as a single-select filter row, keeping the selected category in
 * adapter state that both setSelected and each chip's click listener read and change. A change of
 * selection rebinds only the previously selected position and the new one, so only those two chips
 * update their checked state. submit replaces the list and the selection together and redraws
 * every chip.
 */
package com.privifen.kidschedulemanager.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.RecordCategory

class TagChipAdapter(
    private val onCategorySelected: (RecordCategory) -> Unit = {}
) : RecyclerView.Adapter<TagChipAdapter.ChipHolder>() {

    // Starts with every RecordCategory value until submit supplies a different list.
    private var categories: List<RecordCategory> = RecordCategory.values().toList()
    private var selected: RecordCategory = RecordCategory.ALL

    // The selected category need not be in the new list; if it is missing, no chip shows as
    // checked.
    fun submit(newCategories: List<RecordCategory>, selectedCategory: RecordCategory) {
        categories = newCategories
        selected = selectedCategory
        notifyDataSetChanged()
    }

    // Changes the selection from code without calling onCategorySelected; a category missing from
    // the list gives indexOf -1, so that position is skipped.
    fun setSelected(category: RecordCategory) {
        if (selected == category) return
        val old = categories.indexOf(selected)
        val index = categories.indexOf(category)
        selected = category
        if (old >= 0) notifyItemChanged(old)
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemCount(): Int = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_tag_chip, parent, false)
        return ChipHolder(view)
    }

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        holder.bind(categories[position])
    }

    // Declared inner so bind can read and write the adapter's selected field and call its notify
    // methods.
    inner class ChipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val chip: Chip = itemView.findViewById(R.id.chip_tag)

        fun bind(category: RecordCategory) {
            chip.text = itemView.context.getString(category.labelRes)
            chip.isChecked = category == selected

            // Set again on every bind so the listener captures this row's category; tapping the
            // already selected chip does nothing, so a selection cannot be cleared by tapping it.
            chip.setOnClickListener {
                if (category == selected) return@setOnClickListener
                val oldIndex = categories.indexOf(selected)
                selected = category
                if (oldIndex >= 0) notifyItemChanged(oldIndex)
                notifyItemChanged(bindingAdapterPosition)
                onCategorySelected(category)
            }
        }
    }
}
