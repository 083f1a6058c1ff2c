/*
 * Contract a presenter uses to drive a referral screen. It fills a code, a reward dashboard, a
 * tracking bar and two friend lists, inactive and active. Each section can be shown or hidden
 * independently. The contract also triggers navigation to conditions, help and sharing, and adds
 * copy feedback and a no-network state.
 */
package com.velnemex.features.preferences.iviews

import com.velnemex.core.models.entities.share.ShareOptions
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView
import com.velnemex.sparrow.organisms.ReferralFriendListView

interface ReferralView : IView, IErrorView, ILoadableView {
    fun goToConditions()
    fun goToHelpCenter()
    fun goToShareScreen(shareOptions: ShareOptions)
    fun showCopyToClipboardFeedback()
    fun setCode(code: String)
    /**
     * All dashboard values are non-null strings, so callers must supply a placeholder for any
     * missing one.
     */
    fun configureDashboard(
        labelReceive: String,
        labelOffer: String,
        reward: String,
        rewardDetail: String,
        imageOfferUrl: String
    )

    fun hideTrackingBar()
    fun showTrackingBar()
    /**
     * Progress is passed as a float step along with the active and inactive labels.
     */
    fun configureTrackingBar(step: Float, active: String, inactive: String)

    fun hideReferralFriendList()
    fun showReferralFriendList()
    fun showNoNetworkState()
    /**
     * Both headers are required, while each compact and full list defaults to null. Because
     * activeHeader follows defaulted parameters, a call that omits the inactive lists must pass it
     * by name. Overriding implementations cannot redeclare these defaults.
     */
    fun configureReferralFriendList(
        inactiveHeader: ReferralFriendListView.Header,
        compactInactiveFriends: ReferralFriendListView.CompactInactiveFriends? = null,
        inactiveFriends: List<ReferralFriendListView.InactiveFriend>? = null,
        activeHeader: ReferralFriendListView.Header,
        compactActiveFriends: ReferralFriendListView.CompactActiveFriends? = null,
        activeFriends: List<ReferralFriendListView.ActiveFriend>? = null
    )
}
