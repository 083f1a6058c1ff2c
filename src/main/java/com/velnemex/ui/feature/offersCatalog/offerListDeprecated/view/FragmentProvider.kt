/*
 * Wraps one Fragment as a zero-argument function that returns it.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import androidx.fragment.app.Fragment

internal class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
