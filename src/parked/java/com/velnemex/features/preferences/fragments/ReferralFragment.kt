/*
 * Shows the referral screen and acts as the ReferralView that a ReferralPresenter drives. onCreate
 * builds the presenter and passes it the share flag from the fragment arguments. onViewCreated
 * then starts the presenter and forwards taps on the retry button, code, share button and link
 * text to it. The presenter calls back into the interface methods below to fill the code,
 * dashboard, tracking bar and friend list, and to switch between loading and no-connection states.
 * Every callback looks up its view through requireView, so it is only valid between onViewCreated
 * and onDestroyView.
 */
package com.velnemex.features.preferences.fragments

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velnemex.R
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.share.ShareOptions
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.extensions.setClickableSpan
import com.velnemex.features.commons.activities.ShareActivity
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.CustomLoader
import com.velnemex.features.noConnection.NoConnectionView
import com.velnemex.features.preferences.iviews.ReferralView
import com.velnemex.features.preferences.presenters.ReferralPresenter
import com.velnemex.features.profile.navigators.GlobalSettingsNavigator
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.helper.ActivityHelper
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.organisms.ReferralFriendListView
import com.velnemex.sparrow.utils.BannerToastBuilder
import com.velnemex.sparrow.views.ReferralDashboardView
import com.velnemex.sparrow.views.ReferralTrackingBar
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

class ReferralFragment : BaseFragment(), ReferralView {
    /**
     * Assigned in onCreate, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ReferralPresenter
    val stringProvider: IStringProvider by inject()

    override fun getTrackingScreenViewEvent() = Event.Screen.Referral.Home

    override fun getLayout() = R.layout.fragment_referral

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The share flag is false when the fragment has no arguments bundle or the bundle lacks
        // the key.
        presenter = ReferralPresenter(
            view = this,
            continueWithShare = arguments?.getBoolean(CONTINUE_WITH_SHARE) ?: false,
            stringProvider = getKoinScope().get(),
            schedulerProvider = getKoinScope().get(),
            userPrivateService = getKoinScope().get(),
            tracker = getKoinScope().get(),
            clipboardService = getKoinScope().get()
        )
    }

    override fun onResume() {
        with(requireActivity()) {
            // Only this host activity type gets its header retitled; any other host keeps its own
            // title.
            if (this is GlobalSettingsNavigatorActivity) {
                setHeaderTitle(resources.getString(R.string.referral_header_label))
            }
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is already attached to the fragment here, so the presenter can call the
        // ReferralView methods right away, even before the listeners below exist.
        presenter.onViewCreated()

        with(requireView()) {

            findViewById<NoConnectionView>(R.id.referralNoConnectionView).setButtonOnClickListener {
                presenter.onNoNetworkRetryClicked()
            }

            findViewById<TextView>(R.id.referralCode).setOnClickListener {
                // The text is read at tap time, so the presenter receives whatever setCode last
                // displayed.
                presenter.onReferralCodeClicked(findViewById<TextView>(R.id.referralCode).text.toString())
            }

            findViewById<SparrowButton>(R.id.referralShareCodeButton).setOnClickListener {
                presenter.onShareReferralCodeClicked()
            }

            findViewById<TextView>(R.id.referralConditions).run {
                // Without a link movement method, the clickable spans in the text would not react
                // to taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = informationStringBuilder
            }
        }
    }

    override fun onDestroyView() {
        // The presenter is told first, while the view still exists; a callback arriving after the
        // view is gone would make requireView throw IllegalStateException.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * Each read builds a new builder and records span bounds from its running length. For example,
     * with a 10-character first label, the learn-more span covers 0 to 10, the 3-character
     * separator ends at 13, and the conditions span starts at 13.
     */
    private val informationStringBuilder: SpannableStringBuilder
        get() = SpannableStringBuilder().apply {
            var clickableSpanStart = length
            append(stringProvider.getString(R.string.referral_learn_more_label))
            setClickableSpan(clickableSpanStart, length, { presenter.onLearnMoreClicked() })
            // The separator is appended outside both spans, so tapping it does nothing.
            append(" \u2014 ")

            clickableSpanStart = length
            append(stringProvider.getString(R.string.referral_conditions_label))
            setClickableSpan(clickableSpanStart, length, { presenter.onConditionsClicked() })
        }

    // region ReferralView interface

    override fun setCode(code: String) {
        requireView().findViewById<TextView>(R.id.referralCode).text = code
    }

    override fun showCopyToClipboardFeedback() {
        val message = stringProvider.getString(R.string.referral_code_copied_label)
        // Shows a transient information-style banner, not a dialog.
        BannerToastBuilder.build(message, requireContext(), R.style.SparrowBanner_Information).show()
    }

    override fun configureDashboard(
        labelReceive: String,
        labelOffer: String,
        reward: String,
        rewardDetail: String,
        imageOfferUrl: String
    ) {
        requireView().findViewById<ReferralDashboardView>(R.id.referralDashboard).configure(
            labelReceive = labelReceive,
            labelOffer = labelOffer,
            reward = reward,
            rewardDetail = rewardDetail,
            imageOfferUrl = imageOfferUrl
        )
    }

    override fun configureTrackingBar(step: Float, active: String, inactive: String) {
        // The presenter supplies the step value and both labels, which are passed through
        // unchanged.
        requireView().findViewById<ReferralTrackingBar>(R.id.referralTacking).configure(
            step = step,
            active = active,
            inactive = inactive
        )
    }

    override fun hideTrackingBar() {
        // Hiding the bar swaps in the empty placeholder; showTrackingBar reverses both
        // visibilities, so exactly one of the two is shown.
        requireView().findViewById<View>(R.id.referralTackingEmpty).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.referralTacking).visibility = View.GONE
    }

    override fun showTrackingBar() {
        requireView().findViewById<View>(R.id.referralTackingEmpty).visibility = View.GONE
        requireView().findViewById<View>(R.id.referralTacking).visibility = View.VISIBLE
    }

    override fun configureReferralFriendList(
        inactiveHeader: ReferralFriendListView.Header?,
        compactInactiveFriends: ReferralFriendListView.CompactInactiveFriends?,
        inactiveFriends: List<ReferralFriendListView.InactiveFriend>?,
        activeHeader: ReferralFriendListView.Header?,
        compactActiveFriends: ReferralFriendListView.CompactActiveFriends?,
        activeFriends: List<ReferralFriendListView.ActiveFriend>?
    ) {
        // Each section argument is nullable and is handed to the list view as is, with no
        // filtering here.
        requireView().findViewById<ReferralFriendListView>(R.id.referralFriendsListView).configure(
            inactiveHeader = inactiveHeader,
            compactInactiveFriends = compactInactiveFriends,
            inactiveFriends = inactiveFriends,
            activeHeader = activeHeader,
            compactActiveFriends = compactActiveFriends,
            activeFriends = activeFriends
        )
    }

    override fun showReferralFriendList() {
        requireView().findViewById<View>(R.id.referralFriendsListView).visibility = View.VISIBLE
    }

    override fun hideReferralFriendList() {
        requireView().findViewById<View>(R.id.referralFriendsListView).visibility = View.GONE
    }

    /**
     * The cast throws if the fragment is detached or its host does not implement
     * GlobalSettingsNavigator; goToConditions has the same requirement.
     */
    override fun goToHelpCenter() {
        (activity as GlobalSettingsNavigator).run { showWebview(WebViewConfiguration.HELP_REFERRAL) }
    }

    override fun goToConditions() {
        (activity as GlobalSettingsNavigator).run { showWebview(WebViewConfiguration.REFERRAL_CONDITIONS) }
    }

    override fun goToShareScreen(shareOptions: ShareOptions) {
        // The share options are converted with toShare and tagged with "referral" as the share
        // source.
        val intent = ShareActivity.newIntent(requireActivity(), shareOptions.toShare(), "referral")
        ActivityHelper.startActivityWithAnimation(requireActivity(), intent, R.anim.slide_in_bottom, 0)
    }

    /**
     * Only reveals the no-connection view; showLoadingState is what hides it again.
     */
    override fun showNoNetworkState() {
        requireView().findViewById<View>(R.id.referralNoConnectionView).visibility = View.VISIBLE
    }

    override fun showLoadingState() {
        requireView().findViewById<View>(R.id.referralNoConnectionView).visibility = View.GONE
        // The no-connection view is hidden before the loader starts, so the two states never show
        // together.
        requireView().findViewById<CustomLoader>(R.id.referralLoader).apply {
            visibility = View.VISIBLE
            play()
        }
    }

    override fun hideLoadingState() {
        requireView().findViewById<CustomLoader>(R.id.referralLoader).apply {
            // The loader stays visible until its stop completes and is only hidden in the
            // onComplete callback.
            stop().subscribeBy (
                onComplete = { visibility = View.GONE }
            )
        }
    }

    // endregion

    companion object {
        /**
         * Key under which newInstance stores the flag that onCreate reads back.
         */
        private const val CONTINUE_WITH_SHARE = "continueWithShare"

        /**
         * Creates the fragment with the share flag stored in its arguments, where onCreate reads
         * it back for the presenter.
         */
        fun newInstance(continueWithShare: Boolean): Fragment = ReferralFragment().apply {
            arguments = Bundle().apply {
                putBoolean(CONTINUE_WITH_SHARE, continueWithShare)
            }
        }
    }
}
