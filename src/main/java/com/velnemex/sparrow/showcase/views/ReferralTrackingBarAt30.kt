/*
 * Supplies a showcase sample of a referral tracking bar configured with 0.3f and two fixed labels.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ReferralTrackingBar

class ReferralTrackingBarAt30(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View = ReferralTrackingBar(fragment.requireContext()).apply {
        configure(0.3f, "£6 earned", "£6 inactive")
    }
}
