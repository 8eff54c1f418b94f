/*
 * A four-column grid driven by one mutable list of record types. The adapter binds cells from the
 * list, drags reorder it in place, and a copy is reported when a drag ends. submitOrder replaces
 * the list and rebinds every cell. A click looks up the type at the cell's current position.
 */
package com.privifen.kidschedulemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.RecordType

/** 快捷记录宫格：每格一种记录类型，点击回调类型；长按拖动调整顺序，松手后回调新顺序。 */
class QuickRecordGridView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /**
     * Starts as RecordType.QUICK_ORDER until submitOrder replaces it.
     */
    private var order: MutableList<RecordType> = RecordType.QUICK_ORDER.toMutableList()
    private var onItemClick: ((RecordType) -> Unit)? = null
    private var onOrderChanged: ((List<RecordType>) -> Unit)? = null

    init {
        layoutManager = GridLayoutManager(context, COLUMNS)
        isNestedScrollingEnabled = false
        adapter = GridAdapter()
        // Long-press drag works in all four directions. The swipe directions are 0, so swiping is
        // off.
        ItemTouchHelper(DragCallback()).attachToRecyclerView(this)
    }

    fun setOnItemClick(listener: (RecordType) -> Unit) {
        onItemClick = listener
    }

    fun setOnOrderChanged(listener: (List<RecordType>) -> Unit) {
        onOrderChanged = listener
    }

    /**
     * Returns a copy, so callers cannot change the grid's list.
     */
    fun currentOrder(): List<RecordType> = order.toList()

    fun submitOrder(types: List<RecordType>) {
        order = types.toMutableList()
        // A full rebind, since the new list may differ in length and order.
        adapter?.notifyDataSetChanged()
    }

    private inner class GridAdapter : Adapter<GridHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            GridHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_quick_grid, parent, false))

        override fun getItemCount() = order.size

        override fun onBindViewHolder(holder: GridHolder, position: Int) {
            val type = order[position]
            holder.icon.setImageResource(type.iconRes)
            holder.icon.setColorFilter(context.getColor(type.colorRes))
            holder.label.setText(type.labelRes)
            // The position is read at tap time, because drags move cells without rebinding them.
            holder.itemView.setOnClickListener { onItemClick?.invoke(order[holder.bindingAdapterPosition]) }
        }
    }

    private class GridHolder(view: View) : ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_icon)
        val label: TextView = view.findViewById(R.id.tv_label)
    }

    private inner class DragCallback : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
    ) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // Remove, then insert: [A, B, C, D] moved from 0 to 2 becomes [B, C, A, D].
            // onOrderChanged is not told about each step.
            order.add(to, order.removeAt(from))
            adapter?.notifyItemMoved(from, to)
            return true
        }

        /**
         * Never called, because no swipe direction is enabled.
         */
        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

        /** Runs when the dragged item is let go. */
        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Runs when a drag ends, whether or not the order changed, so the listener may receive
            // an unchanged order.
            onOrderChanged?.invoke(currentOrder())
        }
    }

    private companion object {
        const val COLUMNS = 4
    }
}
