/*
 * Builds a sample ReferralFriendsHeaderView for the inactive section, with a fixed label and an
 * inactive amount. The active sample differs only in these two strings.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ReferralFriendsHeaderView

internal class ReferralFriendsHeaderInactive(private val fragment: ViewsListFragment): (

) -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = ReferralFriendsHeaderView(context)
        view.configure(label = "Inactive friends (2)",
            moneyLabel = "£6 inactive")
        return view
    }
}
