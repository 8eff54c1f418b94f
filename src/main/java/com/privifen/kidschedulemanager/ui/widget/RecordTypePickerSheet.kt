package com.privifen.kidschedulemanager.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privifen.kidschedulemanager.R
import com.privifen.kidschedulemanager.data.model.RecordType

/** 记录类型选择底部弹层：列出全部记录类型，点选一种后关闭并回调。 */
class RecordTypePickerSheet : BottomSheetDialogFragment() {

    private var onPicked: ((RecordType) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sheet_record_type_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<QuickRecordGridView>(R.id.quick_grid).setOnItemClick { type ->
            dismiss()
            onPicked?.invoke(type)
        }
    }

    companion object {
        private const val TAG = "record_type_picker"

        fun show(fragmentManager: FragmentManager, onPicked: (RecordType) -> Unit) {
            RecordTypePickerSheet().apply { this.onPicked = onPicked }.show(fragmentManager, TAG)
        }
    }
}
