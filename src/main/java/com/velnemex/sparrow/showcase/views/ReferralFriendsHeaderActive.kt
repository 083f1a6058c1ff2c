/*
 * Builds a sample ReferralFriendsHeaderView for the active section, with a fixed label and an
 * earned amount. The inactive sample differs only in these two strings.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ReferralFriendsHeaderView

internal class ReferralFriendsHeaderActive(private val fragment: ViewsListFragment): (

) -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = ReferralFriendsHeaderView(context)
        view.configure(label = "Active friends (2)",
            moneyLabel = "£6 earned")
        return view
    }
}
