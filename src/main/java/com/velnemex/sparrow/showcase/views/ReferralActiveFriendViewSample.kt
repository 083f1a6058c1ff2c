/*
 * Builds a sample ReferralActiveFriendView whose only setting is a masked email string, creating a
 * new instance from the fragment's context on each invoke.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ReferralActiveFriendView

internal class ReferralActiveFriendViewSample(private val fragment: ViewsListFragment): (

) -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = ReferralActiveFriendView(context)
        view.setEmail("sam*****le@mail.example")
        return view
    }
}
