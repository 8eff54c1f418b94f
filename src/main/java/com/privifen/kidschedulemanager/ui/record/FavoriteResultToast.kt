/*
 * Chooses a toast message from the favorite toggle result: on success the wording follows willFav,
 * and any failure shows a single failure message.
 */
package com.privifen.kidschedulemanager.ui.record

import android.widget.Toast
import com.privifen.kidschedulemanager.R

internal fun RecordsFragment.showFavoriteResult(willFav: Boolean, result: Result<*>) {
    val msg = if (result.isSuccess) {
        if (willFav) R.string.records_favorited else R.string.records_favorite_canceled
    } else {
        R.string.record_favorite_failed
    }
    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
}
