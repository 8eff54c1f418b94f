/*
 * Yields creation extras, using the optional producer's non-null result first and otherwise the
 * owner's default extras.
 */
package com.privifen.kidschedulemanager.ui.record

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasSourceAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val provided = extrasProducer?.invoke()
        if (provided != null) return provided
        // If the owner lacks default factory support, or reports no extras, the empty extras are
        // returned.
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
