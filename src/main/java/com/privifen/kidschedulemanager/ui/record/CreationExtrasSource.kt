/*
 * Supplies creation extras for building a view model, preferring the optional producer's result
 * and otherwise falling back to the owner's defaults.
 */
package com.privifen.kidschedulemanager.ui.record

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class CreationExtrasSource(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val provided = extrasProducer?.invoke()
        if (provided != null) return provided
        // A null producer or a null result falls through to here, and owners without default
        // factory support yield empty extras.
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
