/*
 * A labelled input box inflated from view_field_input, with its EditText exposed so callers can
 * configure it further. setReadOnly switches between typing and a picker mode, where a tap
 * anywhere on the box runs one callback instead of editing. Values go in and come out as strings,
 * and are read back trimmed.
 */
package com.privifen.kidschedulemanager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.privifen.kidschedulemanager.databinding.ViewFieldInputBinding

/** 表单字段：上方标签 + 圆角输入框；只读时显示箭头，点击交给 setOnReadOnlyClick 的回调。 */
class FieldInputView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val binding: ViewFieldInputBinding

    val editText: EditText get() = binding.etField

    init {
        orientation = VERTICAL
        // Inflates with this view as parent, so the layout's views become children of this
        // vertical LinearLayout.
        binding = ViewFieldInputBinding.inflate(LayoutInflater.from(context), this)
    }

    /** A null or empty label hides the label row. */
    fun setFieldLabel(label: String?) {
        binding.tvFieldLabel.text = label
        binding.tvFieldLabel.isVisible = !label.isNullOrEmpty()
    }

    fun setReadOnly(readOnly: Boolean) {
        // Without focus the field cannot be edited. The cursor is hidden and the arrow shown so
        // the field reads as a picker.
        editText.isFocusable = !readOnly
        editText.isFocusableInTouchMode = !readOnly
        editText.isCursorVisible = !readOnly
        binding.ivFieldArrow.isVisible = readOnly
    }

    fun setOnReadOnlyClick(onClick: () -> Unit) {
        // The text and the box around it run the same callback, so a tap on any part of the box
        // opens the picker.
        editText.setOnClickListener { onClick() }
        binding.flFieldBox.setOnClickListener { onClick() }
    }

    fun setMultiline(multiline: Boolean, minLines: Int) {
        editText.isSingleLine = !multiline
        // One line when not multiline, otherwise at least minLines, with text starting at the top.
        editText.minLines = if (multiline) minLines else 1
        editText.gravity = if (multiline) Gravity.TOP or Gravity.START else Gravity.CENTER_VERTICAL or Gravity.START
    }

    fun setFieldValue(value: String) {
        editText.setText(value)
    }

    /**
     * Trimmed, so spaces around a number or name are not kept.
     */
    fun getFieldValue(): String = editText.text.toString().trim()
}
