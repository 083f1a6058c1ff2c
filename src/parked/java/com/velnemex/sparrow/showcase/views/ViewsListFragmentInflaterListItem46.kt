package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.organisms.ReferralFriendListView

internal class ViewsListFragmentInflaterListItem46(private val fragment: ViewsListFragment): (

) -> View {
    override fun invoke(): View {
        // requireContext throws unless the fragment is attached; the resend lambdas below also
        // keep a reference to the fragment.
        val context = fragment.requireContext()
        val view = ReferralFriendListView(context)
        // The bare false after named arguments compiles only because it stays in its declared
        // position. Resend-all is an empty lambda, while each single resend shows a toast through
        // the fragment. Only the last two inactive friends set isSent; the first two take the
        // default. Three entries share one address, so email cannot tell those rows apart.
        view.configure(inactiveFriendsHeader = ReferralFriendListView.Header(title = "Inactive friends (2)",
            rightLabel = "£6 inactive"),
            compactInactiveFriendCommand = ReferralFriendListView.CompactInactiveFriends(
                description = "A lot of inactive friend here",
                resendAllButtonLabel = "Resend to all",
                sentAllResponseLabel = "Sent",
                onClickResendAll = {},
                false
            ),
            inactiveFriends = listOf(
                ReferralFriendListView.InactiveFriend(
                    email = "Jan****doe@company.example",
                    resendResponseButtonLabel = "Resend",
                    sentResponseLabel = "Sent",
                    onClickResend = { fragment.onClickToast("coucou") }
                ),
                ReferralFriendListView.InactiveFriend(
                    email = "Other****doe@company.example",
                    resendResponseButtonLabel = "Resend",
                    sentResponseLabel = "Sent",
                    onClickResend = { fragment.onClickToast("coucou") }
                ),
                ReferralFriendListView.InactiveFriend(
                    email = "Other****doe@company.example",
                    resendResponseButtonLabel = "Resend",
                    sentResponseLabel = "Sent",
                    onClickResend = { fragment.onClickToast("coucou") },
                    isSent = true
                ),
                ReferralFriendListView.InactiveFriend(
                    email = "Other****doe@company.example",
                    resendResponseButtonLabel = "Resend",
                    sentResponseLabel = "Sent",
                    onClickResend = { fragment.onClickToast("coucou") },
                    isSent = true
                ),
            ),
            activeFriendsHeader = ReferralFriendListView.Header(title = "Active friends (2)",
                rightLabel = "£6 earned"),
            activeFriends = listOf(
                ReferralFriendListView.ActiveFriend("Jan****doe@company.example"),
                ReferralFriendListView.ActiveFriend("Other****doe@company.example"),
            )
        )
        return view
    }
}
