/*
 * Builds a sample ReferralFriendListView with two section headers, a compact resend-all block,
 * four inactive friends and two active friends. All data is fixed in a single configure call. The
 * only behavior wired in is the resend lambdas, and the per-friend ones reach back to the fragment
 * to show a toast, so that fragment must still be around when they run.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.organisms.ReferralFriendListView

internal class ReferralFriendListViewSample(private val fragment: ViewsListFragment): (

) -> View {
    override fun invoke(): View {
        // requireContext throws IllegalStateException when the fragment is detached, so the list
        // must be built only while the fragment is attached.
        val context = fragment.requireContext()
        // The header labels, with their counts and money amounts, are literal strings and are not
        // computed from the sizes of the friend lists passed below.
        val view = ReferralFriendListView(context)
        // Resend-all is an empty lambda, while each single resend shows a toast through
        // the fragment. Only the last two inactive friends set isSent; the first two take the
        // default. Three entries share one address, so email cannot tell those rows apart.
        view.configure(inactiveHeader = ReferralFriendListView.Header(label = "Inactive friends (2)",
            moneyLabel = "£6 inactive"),
            compactInactiveFriends = ReferralFriendListView.CompactInactiveFriends(
                label = "A lot of inactive friend here",
                resendLabel = "Resend to all",
                sentLabel = "Sent",
                resendAction = {},
                isSent = false
            ),
            inactiveFriends = listOf(
                ReferralFriendListView.InactiveFriend(
                    mail = "Jan****doe@company.example",
                    resendLabel = "Resend",
                    sentLabel = "Sent",
                    resendAction = { fragment.onClickToast("coucou") }
                ),
                ReferralFriendListView.InactiveFriend(
                    mail = "Other****doe@company.example",
                    resendLabel = "Resend",
                    sentLabel = "Sent",
                    resendAction = { fragment.onClickToast("coucou") }
                ),
                ReferralFriendListView.InactiveFriend(
                    mail = "Other****doe@company.example",
                    resendLabel = "Resend",
                    sentLabel = "Sent",
                    resendAction = { fragment.onClickToast("coucou") },
                    isSent = true
                ),
                ReferralFriendListView.InactiveFriend(
                    mail = "Other****doe@company.example",
                    resendLabel = "Resend",
                    sentLabel = "Sent",
                    resendAction = { fragment.onClickToast("coucou") },
                    isSent = true
                ),
            ),
            activeHeader = ReferralFriendListView.Header(label = "Active friends (2)",
                moneyLabel = "£6 earned"),
            activeFriends = listOf(
                ReferralFriendListView.ActiveFriend("Jan****doe@company.example"),
                ReferralFriendListView.ActiveFriend("Other****doe@company.example"),
            )
        )
        // The configured view is returned with no parent, so the caller chooses where it is
        // attached.
        return view
    }
}
