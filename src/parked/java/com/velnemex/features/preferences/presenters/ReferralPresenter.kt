/*
 * Presenter for the referral screen. It loads the user's referral data through UserPrivateService
 * and shows loading and no-network states around that load. It then fills the view with the code,
 * the dashboard, the tracking bar and the friend list, and can go straight on to the share screen.
 * The last loaded Referral is kept in referralData for later share clicks. Reminder actions log an
 * analytics event and call the service on the io scheduler, and their errors are only printed.
 */
package com.velnemex.features.preferences.presenters

import com.velnemex.R
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.settings.Referral
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.services.ClipboardService
import com.velnemex.core.services.UserPrivateService
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.features.preferences.iviews.ReferralView
import com.velnemex.helpers.ErrorHelper
import com.velnemex.sparrow.organisms.ReferralFriendListView

import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class ReferralPresenter(
        view: ReferralView,
        private val redirectToSharing: Boolean,
        private val stringProvider: IStringProvider,
        private val schedulerProvider: ISchedulerProvider,
        private val userPrivateService: UserPrivateService,
        private val trackingHelper: AnalyticInterface,
        private val clipboardService: ClipboardService) : BasePresenter<ReferralView>() {

    init {
        // mView is set during construction so it is ready before onViewCreated starts the first
        // load.
        run { mView = view }
    }

    /**
     * Stays null until the first successful load, and is replaced on every successful reload.
     */
    var referralData: Referral? = null

    override fun onViewCreated() {
        super.onViewCreated()

        loadAndDisplayReferral()
    }

    fun onNoNetworkRetryClicked() {
        loadAndDisplayReferral()
    }

    private fun loadAndDisplayReferral() {
        // showLoadingState runs on the ui scheduler through subscribeOn. The result then moves to
        // io for getReferral, and back to ui for the callbacks below.
        Single.fromCallable { mView.showLoadingState() }
                .subscribeOn(schedulerProvider.ui())
                .observeOn(schedulerProvider.io())
                .flatMap {
                    userPrivateService.getReferral()
                }
                .observeOn(schedulerProvider.ui())
                .doFinally {
                    // doFinally hides the loading state on success, on error and on disposal, so
                    // the spinner never outlives the request.
                    mView.hideLoadingState()
                }
                .subscribeBy(
                        onError = { throwable: Throwable ->
                            if (ErrorHelper.isNetworkError(throwable)) {
                                // Only network errors show the retry state, which leads back here
                                // through onNoNetworkRetryClicked.
                                mView.showNoNetworkState()
                            } else {
                                // Any other failure is thrown again from the error callback
                                // instead of being shown in the view.
                                throw throwable
                            }
                        },
                        onSuccess = {
                            referralData = it
                            configureView(it)

                            if (redirectToSharing) {
                                // This redirect is checked after every successful load, so a retry
                                // that succeeds also opens the share screen when redirectToSharing
                                // is true.
                                mView.goToShareScreen(it.shareOptions)
                            }
                        })
                .addTo(mCompositeDisposableUI)
    }

    fun onReferralCodeClicked(code: String) {
        clipboardService.clip(code, "referral code")
        mView.showCopyToClipboardFeedback()
    }

    fun onLearnMoreClicked() {
        mView.goToHelpCenter()
    }

    fun onConditionsClicked() {
        mView.goToConditions()
    }

    fun onShareReferralCodeClicked() {
        trackingHelper.logEvent(Event.Action.Referral.ClickOnShareReferralCode)
        // If no load has succeeded yet, nothing opens, but the click event above is still logged.
        referralData?.let {
            mView.goToShareScreen(it.shareOptions)
        }
    }

    private fun configureView(referralData: Referral) {
        mView.setCode(referralData.referralCode)
        configureDashboard(referralData)
        configureTrackingBar(referralData)
        configureFriendList(referralData)
    }

    private fun configureDashboard(referralData: Referral) {
        mView.configureDashboard(
                stringProvider.getString(R.string.referral_incentive_gain),
                stringProvider.getString(R.string.referral_incentive_offer),
                referralData.bonusCredit,
                stringProvider.getString(R.string.referral_incentive_gain_explained),
                referralData.offerImageUrl
        )
    }

    private fun configureTrackingBar(referralData: Referral) {
        // The total counts both converted and registered referees.
        val totalFriendCount =
                referralData.convertedReferees.refereesCount +
                        referralData.registeredReferees.refereesCount

        // A total of zero hides the bar, which also keeps the ratio below from dividing by zero.
        if (totalFriendCount == 0) {
            mView.hideTrackingBar()
        } else {
            mView.showTrackingBar()
            // The fill ratio is the converted share of all friends. For example, 3 converted and 1
            // registered give 3 / 4 = 0.75.
            mView.configureTrackingBar(
                    referralData.convertedReferees.refereesCount.toFloat() / totalFriendCount,
                    stringProvider.getString(R.string.referral_earned_money_label, referralData.earnedCredit),
                    stringProvider.getString(R.string.referral_inactive_money_label, referralData.potentialEarnings)
            )
        }
    }

    private fun configureFriendList(referralData: Referral) {
        // This uses the same total as the tracking bar, so the list and the bar are hidden or
        // shown together.
        if (referralData.convertedReferees.refereesCount +
                referralData.registeredReferees.refereesCount == 0) {
            mView.hideReferralFriendList()
        } else {
            mView.showReferralFriendList()

            // The inactive header appears only when at least one registered referee exists. It
            // repeats the potential-earnings label used by the tracking bar.
            val inactiveHeader =
                    if (referralData.registeredReferees.refereesCount > 0) {
                        ReferralFriendListView.Header(
                                stringProvider.getString(R.string.referral_friends_list_inactive_label,
                                        referralData.registeredReferees.refereesCount),
                                stringProvider.getString(R.string.referral_inactive_money_label,
                                        referralData.potentialEarnings)
                        )
                    } else {
                        null
                    }

            // When the registered referee list is null, a single compact row stands in for
            // per-friend rows. Its last argument is true when canReviveAll is false.
            val inactiveCompact =
                    if (referralData.registeredReferees.referees == null) {
                        ReferralFriendListView.CompactInactiveFriends(
                                stringProvider.getString(R.string.referral_inactive_referees_label),
                                stringProvider.getString(R.string.referral_resend_all_button_label),
                                stringProvider.getString(R.string.referral_resend_button_inactive_label),
                                { this.onSendReminderToAllClicked() },
                                !referralData.canReviveAll)
                    } else {
                        null
                    }

            // This is null when referees is null, so for the inactive group exactly one of
            // inactiveCompact and inactiveFriends is non-null.
            val inactiveFriends =
                    referralData.registeredReferees.referees?.map {
                        ReferralFriendListView.InactiveFriend(
                                it.email,
                                stringProvider.getString(R.string.referral_resend_button_label),
                                stringProvider.getString(R.string.referral_resend_button_inactive_label),
                                { this.onSendReminderClicked(it.id) },
                                !it.revivable)
                    }

            // The active header follows the same rule as the inactive one, based on the converted
            // count and earned credit.
            val activeHeader =
                    if (referralData.convertedReferees.refereesCount > 0) {
                        ReferralFriendListView.Header(
                                stringProvider.getString(R.string.referral_friends_list_active_label,
                                        referralData.convertedReferees.refereesCount),
                                stringProvider.getString(R.string.referral_earned_money_label,
                                        referralData.earnedCredit)
                        )
                    } else {
                        null
                    }

            val activeCompact =
                    if (referralData.convertedReferees.referees == null) {
                        // The compact active row is used only when the converted referee list is
                        // null, mirroring the inactive case.
                        ReferralFriendListView.CompactActiveFriends(
                                stringProvider.getString(R.string.referral_active_referees_label,
                                        referralData.convertedReferees.refereesCount))
                    } else {
                        null
                    }

            val activeFriends =
                    referralData.convertedReferees.referees?.map {
                        // Active friends show only their email, with no reminder action.
                        ReferralFriendListView.ActiveFriend(it.email)
                    }

            // The header, compact row and list for each group are passed in a fixed order, and any
            // of them may be null.
            mView.configureReferralFriendList(
                    inactiveHeader,
                    inactiveCompact,
                    inactiveFriends,
                    activeHeader,
                    activeCompact,
                    activeFriends
            )
        }
    }

    /**
     * This is called from an inactive friend row with that friend's id. The subscription is not
     * added to a composite disposable, the success result is unused and the view is not updated
     * afterwards.
     */
    private fun onSendReminderClicked(friendId: Int) {
        trackingHelper.logEvent(Event.Action.Referral.SendReminder)
        userPrivateService
                .reviveFriend(friendId)
                .subscribeOn(schedulerProvider.io())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        }
                )
    }

    /**
     * This works like the single reminder but targets all friends. It is triggered from the
     * compact inactive row.
     */
    private fun onSendReminderToAllClicked() {
        trackingHelper.logEvent(Event.Action.Referral.SendReminderToAll)
        userPrivateService.reviveAllFriends()
                .subscribeOn(schedulerProvider.io())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        }
                )
    }
}
