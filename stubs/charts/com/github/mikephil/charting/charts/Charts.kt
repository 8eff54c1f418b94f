/*
 * Stand-in for MPAndroidChart's LineChart and BarChart, which no registry here serves: views that
 * draw their data plainly, each line through its entries and one bar per entry, scaled to the
 * range of the data, with only the members GrowthFragment calls.
 */
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

abstract class Chart<D : ChartData<*>>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: D? = null
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }
    private var noDataText = ""

    fun setNoDataText(text: String) {
        noDataText = text
    }

    protected fun allEntries(): List<Entry> = data?.dataSets?.flatMap { it.entries }.orEmpty()

    /** Maps a value into the view: x across the width, y up from the bottom, 0 always in range. */
    protected fun px(x: Float): Float {
        val xs = allEntries().map { it.x }
        val min = xs.minOrNull() ?: 0f
        val span = ((xs.maxOrNull() ?: 1f) - min).takeIf { it > 0f } ?: 1f
        return paddingLeft + (x - min) / span * (width - paddingLeft - paddingRight)
    }

    protected fun py(y: Float): Float {
        val ys = allEntries().map { it.y } + 0f
        val min = ys.min()
        val span = (ys.max() - min).takeIf { it > 0f } ?: 1f
        return height - paddingBottom - (y - min) / span * (height - paddingTop - paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (allEntries().isEmpty()) {
            paint.textSize = 32f
            canvas.drawText(noDataText, paddingLeft.toFloat(), height / 2f, paint)
        } else {
            drawData(canvas)
        }
    }

    protected abstract fun drawData(canvas: Canvas)
}

class LineChart(context: Context, attrs: AttributeSet? = null) : Chart<LineData>(context, attrs) {
    override fun drawData(canvas: Canvas) {
        data?.dataSets?.forEach { set ->
            paint.color = set.color
            set.entries.zipWithNext { a, b -> canvas.drawLine(px(a.x), py(a.y), px(b.x), py(b.y), paint) }
            set.entries.forEach { canvas.drawCircle(px(it.x), py(it.y), 6f, paint) }
        }
    }
}

class BarChart(context: Context, attrs: AttributeSet? = null) : Chart<BarData>(context, attrs) {
    override fun drawData(canvas: Canvas) {
        val count = allEntries().size
        val barWidth = (width - paddingLeft - paddingRight) / (count * 2f)
        data?.dataSets?.forEach { set ->
            paint.color = set.color
            set.entries.forEachIndexed { i, e ->
                val left = paddingLeft + barWidth * (2 * i + 0.5f)
                canvas.drawRect(left, py(e.y), left + barWidth, py(0f), paint)
            }
        }
    }
}
