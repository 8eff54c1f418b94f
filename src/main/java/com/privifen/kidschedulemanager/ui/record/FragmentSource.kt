/*
 * A function object that always returns the fragment it was built with.
 */
package com.privifen.kidschedulemanager.ui.record

import androidx.fragment.app.Fragment

class FragmentSource(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
