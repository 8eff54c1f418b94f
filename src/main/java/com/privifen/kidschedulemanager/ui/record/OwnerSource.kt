/*
 * A function object that forwards each call to the wrapped producer, which runs again every time.
 */
package com.privifen.kidschedulemanager.ui.record

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSource(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
