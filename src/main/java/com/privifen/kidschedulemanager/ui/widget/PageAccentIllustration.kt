/*
 * Sets the drawable of the single image in a view_page_accent_illustration layout.
 */
package com.privifen.kidschedulemanager.ui.widget

import android.view.View
import androidx.annotation.DrawableRes
import com.privifen.kidschedulemanager.databinding.ViewPageAccentIllustrationBinding

/** 页面点缀插图（view_page_accent_illustration）：卡片里的一张插图。 */
object PageAccentIllustration {
    /**
     * Binds the view again on every call.
     */
    fun bind(view: View, @DrawableRes illustrationRes: Int) {
        ViewPageAccentIllustrationBinding.bind(view).ivPageAccent.setImageResource(illustrationRes)
    }
}
