package com.privifen.kidschedulemanager.ui.widget

import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privifen.kidschedulemanager.databinding.ViewTabBannerBinding

/** 页签顶部的推广横幅（view_tab_banner）：插图、标题、副标题，点击整张横幅执行 onClick。 */
object TabPromoCard {
    fun bind(
        root: View,
        @DrawableRes imageRes: Int,
        @StringRes titleRes: Int,
        @StringRes subtitleRes: Int,
        @DimenRes imageHeightDimen: Int? = null,
        onClick: () -> Unit,
    ) {
        val binding = ViewTabBannerBinding.bind(root)
        binding.ivPromoImage.setImageResource(imageRes)
        imageHeightDimen?.let {
            // The image fills the banner, so the banner's own height sets the image's.
            root.layoutParams.height = root.resources.getDimensionPixelSize(it)
            root.requestLayout()
        }
        binding.tvPromoTitle.setText(titleRes)
        binding.tvPromoSubtitle.setText(subtitleRes)
        root.setOnClickListener { onClick() }
    }
}
