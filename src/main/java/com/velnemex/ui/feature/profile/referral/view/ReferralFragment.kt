/*
 * Referral screen as a passive Android view: the fragment forwards lifecycle steps and taps to a
 * presenter that Koin builds with this fragment as its view, and the view-contract overrides below
 * render what that presenter supplies. The code, dashboard, tracking bar and friend list are drawn
 * on request, and the loader, offline panel and navigation are also driven through the contract.
 * The share flag travels from create() through the fragment arguments into presenter.setup in
 * onCreate. Only after that does onViewCreated notify the presenter and wire the click listeners.
 * Hiding the loader waits for its stop animation to complete.
 */
package com.velnemex.ui.feature.profile.referral.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.Fragment
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.Share
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.extension.setClickableSpan
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.ActivityHelper
import com.velnemex.helper.HelpshiftCustomerSupportContract
import com.velnemex.helper.HelpshiftCustomerSupportQuestionType
import com.velnemex.databinding.FragmentReferralBinding
import com.velnemex.sparrow.organisms.ReferralFriendListView
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.referral.presenter.ReferralPresenter
import com.velnemex.ui.feature.share.view.ShareActivity
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ReferralFragment :
    BaseFragment(R.layout.fragment_referral),
    ReferralViewContract {
    private val binding by viewBinding(FragmentReferralBinding::bind)
    /**
     * Lazily resolved with this fragment passed as the view parameter; it is first touched in
     * onCreate, so the presenter exists before any view callback can reach it.
     */
    private val presenter: ReferralPresenter by inject { parametersOf(this) }
    val stringProvider: StringProviderContract by inject()
    private val customerSupportHelper: HelpshiftCustomerSupportContract by inject()

    /**
     * Overrides the base-class screen event with the referral home screen.
     */
    override val trackingScreenViewEvent: TrackingEventType.Screen.Referral.Home = TrackingEventType.Screen.Referral.Home

    companion object {
        private const val CONTINUE_WITH_SHARE = "continueWithShare"

        /**
         * The flag is stored in the arguments bundle rather than a constructor parameter because
         * Android recreates fragments through the no-argument constructor and restores only their
         * arguments.
         */
        fun create(continueWithShare: Boolean): Fragment {
            val args = Bundle()
            args.putBoolean(CONTINUE_WITH_SHARE, continueWithShare)
            val fragment = ReferralFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built without create() has null arguments and falls back to false, as does a
        // bundle missing the key.
        presenter.setup(arguments?.getBoolean(CONTINUE_WITH_SHARE) ?: false)
    }

    override fun onResume() {
        (requireActivity() as? HeaderNavigator)?.setHeaderTitle(StringSource.Res(R.string.referral_header_label))
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is notified before the listeners below are attached, so taps cannot reach
        // it before its view setup runs.
        presenter.onViewCreated()
        binding.referralNoConnectionView.setButtonOnClickListener { presenter.onNoNetworkRetryClicked() }
        // The presenter receives whatever code text the field currently shows, which is the value
        // last passed to setCode.
        binding.referralCode.setOnClickListener { presenter.onReferralCodeClicked(binding.referralCode.text.toString()) }
        binding.referralShareCodeButton.setOnClickListener { presenter.onShareReferralCodeClicked() }

        binding
            .referralConditions
            .apply {
                // Without LinkMovementMethod, the ClickableSpans built below would render but
                // never receive taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = getInformationStringBuilder()
            }
    }

    /**
     * Builds "<learn more> — <conditions>" with each label as its own clickable range. For
     * example, a 10-character learn-more label gets span 0..10, the separator takes 10..13, and
     * the conditions span starts at 13.
     */
    private fun getInformationStringBuilder(): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()

        // The start offset is captured before appending, so each span covers exactly the text just
        // added.
        var startHighlight = ssb.length
        ssb.append(stringProvider.getString(R.string.referral_learn_more_label))
        ssb.setClickableSpan(startHighlight, ssb.length, { presenter.onLearnMoreClicked() })

        ssb.append(" — ")

        startHighlight = ssb.length
        ssb.append(stringProvider.getString(R.string.referral_conditions_label))
        ssb.setClickableSpan(startHighlight, ssb.length, { presenter.onConditionsClicked() })

        return ssb
    }

    override fun setCode(code: String) {
        binding.referralCode.setText(code)
    }

    override fun showCopyToClipboardFeedback() {
        InformationAlertView(
            requireContext(),
            InformationAlertView.Information(
                StringSource.Res(R.string.referral_code_copied_label),
                ImageSource.Drawable(com.velnemex.sparrow.R.drawable.ic_info_filled),
                ColorSource.Res(com.velnemex.sparrow.R.color.informationSecondary)
            )
        )
            .showAsInformationSnackBar(requireView())
    }

    override fun configureDashboard(
        labelReceive: String,
        labelOffer: String,
        reward: String,
        rewardDetail: String,
        imageOfferUrl: String
    ) {
        binding
            .referralDashboard
            .configure(
                labelReceive,
                labelOffer,
                reward,
                rewardDetail,
                imageOfferUrl
            )
    }

    override fun configureTrackingBar(
        step: Float,
        active: String,
        inactive: String
    ) {
        binding
            .referralTacking
            .configure(
                step,
                active,
                inactive
            )
    }

    override fun hideTrackingBar() {
        // An empty placeholder takes the bar's place, so only one of the two views is ever
        // visible.
        binding.referralTackingEmpty.visibility = View.VISIBLE
        binding.referralTacking.visibility = View.GONE
    }

    override fun showTrackingBar() {
        binding.referralTackingEmpty.visibility = View.GONE
        binding.referralTacking.visibility = View.VISIBLE
    }

    override fun configureReferralFriendList(
        inactiveHeader: ReferralFriendListView.Header?,
        compactInactiveFriends: ReferralFriendListView.CompactInactiveFriends?,
        inactiveFriends: List<ReferralFriendListView.InactiveFriend>?,
        activeHeader: ReferralFriendListView.Header?,
        compactActiveFriends: ReferralFriendListView.CompactActiveFriends?,
        activeFriends: List<ReferralFriendListView.ActiveFriend>?
    ) {
        binding
            .referralFriendsListView
            .configure(
                inactiveHeader,
                compactInactiveFriends,
                inactiveFriends,
                activeHeader,
                compactActiveFriends,
                activeFriends
            )
    }

    override fun showReferralFriendList() {
        binding.referralFriendsListView.visibility = View.VISIBLE
    }

    override fun hideReferralFriendList() {
        binding.referralFriendsListView.visibility = View.GONE
    }

    override fun goToHelpCenter() {
        // Opens the customer-support FAQ with the wallet-support question type.
        customerSupportHelper.showFAQ(requireActivity(), HelpshiftCustomerSupportQuestionType.HELP_WALLET_SUPPORT)
    }

    override fun goToConditions() {
        // The conditions page is a web view selected by the REFERRAL_CONDITIONS configuration.
        startActivity(WebViewActivity.newIntent(requireContext(), WebViewConfiguration.REFERRAL_CONDITIONS))
    }

    override fun goToShareScreen(share: Share) {
        val intent = ShareActivity.newIntent(requireActivity(), share)
        // Passes slide_in_bottom and 0 as the two animation arguments for the share screen launch.
        ActivityHelper.startActivityWithAnimation(requireActivity(), intent, R.anim.slide_in_bottom, 0)
    }

    override fun showNoNetworkState() {
        binding.referralNoConnectionView.visibility = View.VISIBLE
    }

    override fun showRefreshingState() {
        // Starting a refresh clears the offline panel; showNoNetworkState does not hide the loader
        // itself.
        binding.referralNoConnectionView.visibility = View.GONE
        with(binding.referralLoader) {
            visibility = View.VISIBLE
            play()
        }
    }

    override fun hideRefreshingState() {
        binding.referralLoader.apply {
            // The loader stays visible until the completion emitted by stop(), so its closing
            // animation is not cut off; visibility changes only in onComplete.
            stop()
                .subscribeBy(onComplete = { visibility = View.GONE })
        }
    }
}
