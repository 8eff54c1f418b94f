/*
 * Stand-in for the data classes of MPAndroidChart (com.github.mikephil.charting), which no
 * registry here serves: only the members GrowthFragment calls. LineChart and BarChart draw them.
 */
package com.github.mikephil.charting.data

open class Entry(val x: Float, val y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

open class DataSet<T : Entry>(val entries: List<T>, val label: String) {
    var color: Int = 0xFF7C6CF0.toInt()
}

class LineDataSet(entries: List<Entry>, label: String) : DataSet<Entry>(entries, label)

class BarDataSet(entries: List<BarEntry>, label: String) : DataSet<BarEntry>(entries, label)

open class ChartData<T : DataSet<*>>(val dataSets: List<T>)

class LineData(vararg sets: LineDataSet) : ChartData<LineDataSet>(sets.toList())

class BarData(vararg sets: BarDataSet) : ChartData<BarDataSet>(sets.toList())
