/*
 * Declares what a referral screen view must support, on top of the shared error and loading
 * contracts: showing the user's code and copy feedback, a tracking bar, friend lists split into
 * inactive and active groups, a reward dashboard, refresh and no-network states, and navigation to
 * share, conditions and help screens.
 */
package com.velnemex.ui.feature.profile.referral.view

import com.velnemex.data.model.api.Share
import com.velnemex.sparrow.organisms.ReferralFriendListView
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface ReferralViewContract : ViewContract, ErrorViewContract, LoadableViewContract {

    fun setCode(code: String)
    fun showCopyToClipboardFeedback()
    fun showTrackingBar()
    fun hideTrackingBar()
    fun configureTrackingBar(step: Float, active: String, inactive: String)
    fun showReferralFriendList()
    fun hideReferralFriendList()
    /**
     * Each friend-list argument defaults to null, so callers pass only the compact or full variant
     * that applies; the two headers have no default and must always be given, even as null.
     */
    fun configureReferralFriendList(
        inactiveHeader: ReferralFriendListView.Header?,
        compactInactiveFriends: ReferralFriendListView.CompactInactiveFriends? = null,
        inactiveFriends: List<ReferralFriendListView.InactiveFriend>? = null,
        activeHeader: ReferralFriendListView.Header?,
        compactActiveFriends: ReferralFriendListView.CompactActiveFriends? = null,
        activeFriends: List<ReferralFriendListView.ActiveFriend>? = null,
    )

    fun configureDashboard(
        labelReceive: String,
        labelOffer: String,
        reward: String,
        rewardDetail: String,
        imageOfferUrl: String
    )

    fun goToShareScreen(shareOptions: Share)
    fun goToConditions()
    fun goToHelpCenter()
    fun showRefreshingState()
    fun hideRefreshingState()
    fun showNoNetworkState()
}
