/*
 * Supplies a showcase sample of a referral tracking bar configured with 0.2f and two fixed labels.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ReferralTrackingBar

class ReferralTrackingBarAt20(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View = ReferralTrackingBar(fragment.requireContext()).apply {
        configure(0.2f, "£6 earned", "£6 inactive")
    }
}
