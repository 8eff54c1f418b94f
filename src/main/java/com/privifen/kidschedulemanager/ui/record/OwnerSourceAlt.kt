/*
 * A function object that passes each call to the stored owner producer without caching its result.
 */
package com.privifen.kidschedulemanager.ui.record

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSourceAlt(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
