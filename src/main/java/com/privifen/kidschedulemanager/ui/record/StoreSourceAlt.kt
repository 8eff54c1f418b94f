/*
 * Yields the view model store of the lazily resolved owner, resolving that lazy the first time it
 * is used.
 */
package com.privifen.kidschedulemanager.ui.record

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class StoreSourceAlt(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
