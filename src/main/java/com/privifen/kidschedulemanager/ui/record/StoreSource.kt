/*
 * Returns the view model store of the lazily resolved owner, and the first call forces that lazy
 * to resolve.
 */
package com.privifen.kidschedulemanager.ui.record

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class StoreSource(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
