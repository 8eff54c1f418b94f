/*
 * A function object that hands back the same captured fragment on every call.
 */
package com.privifen.kidschedulemanager.ui.record

import androidx.fragment.app.Fragment

class FragmentSourceAlt(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
