/*
 * Builds a sample ReferralDashboardView with fixed receive and offer labels, a reward amount and
 * its detail text.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ReferralDashboardView

internal class ReferralDashboardViewSample(private val fragment: ViewsListFragment): (

) -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = ReferralDashboardView(context)
        // The last argument is unnamed, which Kotlin accepts only because it sits in its own
        // parameter position after the named ones.
        view.configure(labelReceive = "Receive",
            labelOffer = "Offer",
            reward = "£3",
            rewardDetail = "for each referee's first cashback",
            "https://www.pngkey.com/png/full/248-2484344_limited-offer-692692-limited-time-only-logo.png")
        return view
    }
}
