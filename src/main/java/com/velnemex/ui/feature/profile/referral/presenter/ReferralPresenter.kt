/*
 * Drives the referral screen by loading the user's referral data and turning it into view calls.
 * The load starts when the view is created or when the retry button is tapped. While it runs, a
 * refreshing state is shown. A successful result is stored and fills in the code, dashboard,
 * tracking bar and friend list, and it may also open the share screen. setup must be called before
 * the load finishes for that redirect to apply. The click handlers copy the code, navigate, log
 * tracking events and send reminder requests.
 */
package com.velnemex.ui.feature.profile.referral.presenter

import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.Referral
import com.velnemex.data.repository.ClipboardServiceContract
import com.velnemex.data.service.remote.apiService.UserServiceContract
import com.velnemex.helper.ErrorHelper
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.sparrow.organisms.ReferralFriendListView
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.ui.feature.profile.referral.view.ReferralViewContract
import com.velnemex.ui.shared.base.BasePresenter
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ReferralPresenter(
        view: ReferralViewContract,
        private val stringProvider: StringProviderContract,
        private val schedulerProvider: SchedulerProviderContract,
        private val userService: UserServiceContract,
        private val trackingHelper: TrackingHelperContract,
        private val clipboardService: ClipboardServiceContract,
) : BasePresenter<ReferralViewContract>(view) {
    /**
     * Read only when a load succeeds, so every successful load, including one from retry, opens
     * the share screen while this is true.
     */
    private var redirectToSharing: Boolean = false
    /**
     * Null until the first load succeeds. Each later success replaces it.
     */
    var referralData: Referral? = null

    fun setup(redirectToSharing: Boolean) {
        this.redirectToSharing = redirectToSharing
    }

    override fun onViewCreated() {
        super.onViewCreated()
        loadAndDisplayReferral()
    }

    fun onNoNetworkRetryClicked() {
        loadAndDisplayReferral()
    }

    private fun loadAndDisplayReferral() {
        // showRefreshingState runs on the ui scheduler when the chain is subscribed. The request
        // then runs on io, and results come back on ui for the view calls. doOnTerminate hides the
        // refreshing state after both success and error.
        Single.fromCallable { view.showRefreshingState() }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .flatMap { userService.getReferral() }
                .observeOn(schedulerProvider.ui())
                .doOnTerminate { view.hideRefreshingState() }
                .subscribeBy(
                        onError = {
                            if (ErrorHelper.isNetworkError(it)) {
                                // The no-network state offers a retry that leads back to
                                // onNoNetworkRetryClicked and runs this same load again.
                                view.showNoNetworkState()
                            } else {
                                view.showInternalError(it)
                            }
                        },
                        onSuccess = {
                            this.referralData = it
                            configureView(it)
                            if (redirectToSharing) {
                                view.goToShareScreen(it.shareOptions)
                            }
                        }
                ).addTo(compositeDisposable)
    }

    fun onReferralCodeClicked(code: String) {
        // The second argument is the label stored with the clip. Feedback is shown right after,
        // without checking the result of clip.
        clipboardService.clip(code, "referral code")
        view.showCopyToClipboardFeedback()
    }

    fun onLearnMoreClicked() {
        view.goToHelpCenter()
    }

    fun onConditionsClicked() {
        view.goToConditions()
    }

    fun onShareReferralCodeClicked() {
        // The event is logged even when no data has loaded yet. In that case the let block is
        // skipped and nothing opens.
        trackingHelper.logEvent(TrackingEventType.Action.Referral.ClickOnShareReferralCode)
        referralData?.let {
            view.goToShareScreen(it.shareOptions)
        }
    }

    /**
     * Each part reads the same Referral. No part depends on another having run first.
     */
    private fun configureView(referralData: Referral) {
        view.setCode(referralData.referralCode)
        configureDashboard(referralData)
        configureTrackingBar(referralData)
        configureFriendList(referralData)
    }

    private fun configureDashboard(referralData: Referral) {
        view.configureDashboard(
                labelReceive = stringProvider.getString(R.string.referral_incentive_gain),
                labelOffer = stringProvider.getString(R.string.referral_incentive_offer),
                reward = referralData.bonusCredit,
                rewardDetail = stringProvider.getString(R.string.referral_incentive_gain_explained),
                imageOfferUrl = referralData.offerImageUrl
        )
    }

    private fun configureTrackingBar(referralData: Referral) {
        // Both values are counts of people, not credit. For example, 1 converted and 3 registered
        // give potentialEarnings 4 and a step of 1/4 = 0.25. The text labels instead show the
        // credit amounts earnedCredit and referralData.potentialEarnings, which are separate from
        // this local value.
        val earnings = referralData.convertedReferees.refereesCount
        val potentialEarnings = referralData.registeredReferees.refereesCount + referralData.convertedReferees.refereesCount

        // With no referees at all, the bar is hidden, so the division below never runs with a zero
        // denominator.
        if (potentialEarnings == 0) {
            view.hideTrackingBar()
        } else {
            view.showTrackingBar()

            // Progress is the share of referees who already converted
            view.configureTrackingBar(
                    step = earnings.toFloat() / potentialEarnings,
                    active = stringProvider.getString(R.string.referral_earned_money_label, referralData.earnedCredit),
                    inactive = stringProvider.getString(R.string.referral_inactive_money_label, referralData.potentialEarnings)
            )
        }
    }

    private fun configureFriendList(referralData: Referral) {
        // Uses the same zero-referee test as the tracking bar, so the list and the bar are hidden
        // or shown together.
        if (referralData.registeredReferees.refereesCount + referralData.convertedReferees.refereesCount == 0) {
            view.hideReferralFriendList()
        } else {
            view.showReferralFriendList()
            // A header is built only for a group that has at least one referee. A null header
            // leaves that group without one.
            val inactiveFriendsHeader =
                    if (referralData.registeredReferees.refereesCount > 0) {
                        ReferralFriendListView.Header(
                                stringProvider.getString(R.string.referral_friends_list_inactive_label, referralData.registeredReferees.refereesCount),
                                stringProvider.getString(R.string.referral_inactive_money_label, referralData.potentialEarnings)
                        )
                    } else {
                        null
                    }
            // A null referees list selects a single compact row with a resend-all action. A
            // non-null list selects one row per friend. Because map also returns null only when
            // the list is null, exactly one of compactInactiveFriends and inactiveFriends is
            // non-null.
            val compactInactiveFriends =
                    if (referralData.registeredReferees.referees == null) {
                        ReferralFriendListView.CompactInactiveFriends(
                                label = stringProvider.getString(R.string.referral_inactive_referees_label),
                                resendLabel = stringProvider.getString(R.string.referral_resend_all_button_label),
                                sentLabel = stringProvider.getString(R.string.referral_resend_button_inactive_label),
                                resendAction = { onSendReminderToAllClicked() },
                                isSent = !referralData.canReviveAll
                        )
                    } else {
                        null
                    }
            val inactiveFriends =
                    referralData.registeredReferees.referees?.map {
                        ReferralFriendListView.InactiveFriend(
                                mail = it.email,
                                resendLabel = stringProvider.getString(R.string.referral_resend_button_label),
                                sentLabel = stringProvider.getString(R.string.referral_resend_button_inactive_label),
                                isSent = !it.revivable,
                                resendAction = { onSendReminderClicked(it.id) }
                        )
                    }

            val activeFriendsHeader =
                    if (referralData.convertedReferees.refereesCount > 0) {
                        ReferralFriendListView.Header(
                                stringProvider.getString(R.string.referral_friends_list_active_label, referralData.convertedReferees.refereesCount),
                                stringProvider.getString(R.string.referral_earned_money_label, referralData.earnedCredit)
                        )
                    } else {
                        null
                    }
            // Follows the same compact-or-list rule as the inactive group, but has no action
            // because converted friends get no reminders.
            val compactActiveFriends =
                    if (referralData.convertedReferees.referees == null) {
                        ReferralFriendListView.CompactActiveFriends(
                                stringProvider.getString(R.string.referral_active_referees_label, referralData.convertedReferees.refereesCount)
                        )
                    } else {
                        null
                    }
            val activeFriends = referralData.convertedReferees.referees?.map { ReferralFriendListView.ActiveFriend(it.email) }

            // Every group's values are passed even when null. The view decides what a null section
            // shows.
            view.configureReferralFriendList(
                    inactiveHeader = inactiveFriendsHeader,
                    compactInactiveFriends = compactInactiveFriends,
                    inactiveFriends = inactiveFriends,
                    activeHeader = activeFriendsHeader,
                    compactActiveFriends = compactActiveFriends,
                    activeFriends = activeFriends
            )
        }
    }

    /**
     * Only subscribeOn is set, and the subscription is not added to compositeDisposable. Success
     * is ignored, and an error is only printed. Data is not reloaded afterwards, so each row's
     * sent state still comes from the last load.
     */
    private fun onSendReminderClicked(friendId: Int) {
        trackingHelper.logEvent(TrackingEventType.Action.Referral.SendReminder)
        userService.reviveFriend(friendId)
                .subscribeOn(schedulerProvider.io())
                .subscribeBy(
                        onError = { it.printStackTrace() }
                )
    }

    /**
     * Handled like the single reminder: fire and forget on io, printing any error. The compact
     * row's isSent stays as the last load set it.
     */
    private fun onSendReminderToAllClicked() {
        trackingHelper.logEvent(TrackingEventType.Action.Referral.SendReminderToAll)
        userService.reviveAllFriends()
                .subscribeOn(schedulerProvider.io())
                .subscribeBy(
                        onError = { it.printStackTrace() }
                )
    }
}
