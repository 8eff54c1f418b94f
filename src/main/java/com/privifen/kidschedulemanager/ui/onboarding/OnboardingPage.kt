/*
 * Holds the resource ids for one onboarding page's illustration, title and subtitle.
 */
package com.privifen.kidschedulemanager.ui.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OnboardingPage(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
)
