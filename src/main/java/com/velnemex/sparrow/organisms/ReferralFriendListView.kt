/*
 * Builds a vertical list of referral rows from optional sections. configure appends them in a
 * fixed order: an inactive header, a compact inactive row, one row per inactive friend, then an
 * active header, a compact active row and one row per active friend. A null argument skips its
 * section, and an empty list adds nothing. Rows are only ever added, so calling configure twice
 * stacks a second copy of the sections below the first.
 */
package com.velnemex.sparrow.organisms

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.ReferralInactiveFriendView
import com.velnemex.sparrow.views.ReferralActiveFriendView
import com.velnemex.sparrow.views.ReferralFriendsHeaderView

class ReferralFriendListView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init
    {
        orientation = VERTICAL
        setBackgroundResource(R.color.bgBody)
    }

    /**
     * One Header type serves both the inactive and the active section headers.
     */
    data class Header(val label: String, val moneyLabel : String)

    data class InactiveFriend(val mail: String, val resendLabel: String, val sentLabel: String, val resendAction : () -> Unit, val isSent: Boolean = false)

    /**
     * Has the same fields as InactiveFriend, but its label goes into the row's mail slot, so a
     * summary line reuses the single-friend row.
     */
    data class CompactInactiveFriends(val label: String, val resendLabel: String, val sentLabel: String, val resendAction : () -> Unit, val isSent: Boolean = false)

    data class ActiveFriend(val mail: String)

    data class CompactActiveFriends(val label: String)

    fun configure(inactiveHeader: Header?, compactInactiveFriends : CompactInactiveFriends? = null, inactiveFriends: List<InactiveFriend>? = null, activeHeader: Header?, compactActiveFriends : CompactActiveFriends? = null, activeFriends: List<ActiveFriend>? = null)
    {
        inactiveHeader?.let {
            val headerView = ReferralFriendsHeaderView(context).apply {
                configure(label = it.label, moneyLabel = it.moneyLabel)
            }
            addView(headerView)
        }

        compactInactiveFriends?.let {
            val inactiveCompactView = ReferralInactiveFriendView(context).apply {
                configure(mail = it.label, resendLabel = it.resendLabel, sentLabel = it.sentLabel, resendAction = it.resendAction)
                // The sent state is assigned after configure rather than passed into it.
                invitationIsSent = it.isSent
                // Only the compact inactive row hides its dot. Per-friend rows keep whatever
                // dotIsVisible the view starts with.
                dotIsVisible = false
            }
            addView(inactiveCompactView)
        }

        inactiveFriends?.forEach {
            val friendView = ReferralInactiveFriendView(context).apply {
                configure(
                    mail = it.mail,
                    resendLabel = it.resendLabel,
                    sentLabel = it.sentLabel,
                    resendAction = it.resendAction
                )
                invitationIsSent = it.isSent
            }
            addView(friendView)
        }

        activeHeader?.let {
            val headerView = ReferralFriendsHeaderView(context).apply {
                configure(
                    label = it.label,
                    moneyLabel = it.moneyLabel
                )
            }
            addView(headerView)
        }

        compactActiveFriends?.let {
            val activeCompactView = ReferralActiveFriendView(context).apply {
                setEmail(email = it.label)
                dotIsVisible = false
                // The compact active row hides both its dot and its check. Rows for single active
                // friends leave both as the view sets them.
                checkIsVisible = false
            }
            addView(activeCompactView)
        }

        activeFriends?.forEach {
            val friendView = ReferralActiveFriendView(context).apply {
                setEmail(it.mail)
            }
            addView(friendView)
        }
    }
}
