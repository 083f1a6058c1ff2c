/*
 * Shows the user's loyalty cards in a fragment that acts as a passive view for an injected
 * presenter. The presenter is set up with an optional mocked list taken from the arguments and is
 * driven by the lifecycle callbacks. It answers through showContent, showError and the
 * refreshing-state methods, which switch between the empty, filled and error groups, the loader
 * and the add button. onViewCreated also configures the headers and banner, pads the list to clear
 * the navigation bar, and scrolls back to the top when the cards tab is reselected.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.databinding.FragmentLoyaltyCardsListBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.ScreenHelper
import com.velnemex.sdk.extensions.setOnClickListenerWithThrottle
import com.velnemex.sparrow.actions.MainHeaderView
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationBannerData
import com.velnemex.ui.feature.loyaltyCard.datasource.LoyaltyCardListAdapter
import com.velnemex.ui.feature.loyaltyCard.presenter.LoyaltyCardListPresenter
import com.velnemex.ui.feature.main.deprecated.model.Screen
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.ui.feature.profile.home.view.ProfileActivity
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.EmptyViewConfig
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LoyaltyCardListFragment :
    BaseFragment(R.layout.fragment_loyalty_cards_list),
    LoyaltyCardListViewContract {

    private val binding by viewBinding(FragmentLoyaltyCardsListBinding::bind)

    /**
     * Koin resolves the presenter lazily on first access and passes this fragment to it as the
     * view contract.
     */
    private val presenter: LoyaltyCardListPresenter by inject { parametersOf(this) }
    /**
     * The adapter belongs to the fragment instance, so it outlives a recreated view; showContent
     * replaces its whole list each time.
     */
    private var loyaltyCardAdapter: LoyaltyCardListAdapter = LoyaltyCardListAdapter()
    override val trackingScreenViewEvent: Nothing? = null

    companion object {
        private const val KEY_MOCKED_LOYALTY_CARD = "KEY_MOCKED_LOYALTY_CARD"

        private const val BOTTOM_MARGIN_ADD_BUTTON = 280

        /**
         * The mocked list is copied into an ArrayList because putParcelableArrayList only accepts
         * that type. A null list leaves the key absent, and the presenter then receives null in
         * onViewCreated.
         */
        fun newInstance(mockedList: List<LoyaltyCard>? = null): LoyaltyCardListFragment =
            LoyaltyCardListFragment().apply {
                arguments = currentArguments.apply {
                    mockedList?.let {
                        val arrayList: ArrayList<LoyaltyCard> = ArrayList(it)
                        putParcelableArrayList(
                            KEY_MOCKED_LOYALTY_CARD,
                            arrayList
                        )
                    }
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            loyaltyCardHeader.configure(
                header = MainHeaderView.Header.LogoWithProfileButtons(
                    icon = ImageSource.Drawable(com.velnemex.sparrow.R.drawable.ic_person)
                ) {
                    // The click is tracked before navigating. If the fragment is detached, context
                    // is null and the profile screen is not opened.
                    trackingHelper.logEvent(
                        TrackingEventType.Action.Navigation.ClickOnProfileTab(
                            origin = "Loyalty cards"
                        )
                    )
                    context?.let {
                        val intent = ProfileActivity.newIntent(it)
                        startActivity(intent)
                    }
                }
            )
            loyaltyCardTitle.configure(header = MainHeaderView.Header.Label(StringSource.Res(R.string.loyalty_cards_header_label)))
            loyaltyCardTitle.visibility = View.VISIBLE
            loyaltyCardHeader.visibility = View.VISIBLE
            informationBanner.visibility = View.VISIBLE
            informationBanner.configure(
                bannerData = InformationBannerData(
                    text = StringSource.Res(R.string.loyalty_cards_ticket_reminder_description)
                )
            )
            with(loyaltyCardListRecyclerView) {
                adapter = loyaltyCardAdapter
                // Bottom padding is a third of the screen height, raised to at least the nav bar's
                // first size plus the add button's height. For example, a screen of 1800 gives
                // 600; with a nav bar of 200 and a button of 160 the minimum is 360, so the
                // padding stays 600. Outside AdvancedNavigationActivity the minimum is 0.
                val deltaMargin = ScreenHelper.screenHeight / 3
                val sizes =
                    ((requireActivity()) as? AdvancedNavigationActivity)
                        ?.navBarSizes
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    deltaMargin.coerceAtLeast(
                        minimumValue = sizes?.let {
                            (requireActivity() as? AdvancedNavigationActivity)?.let {
                                sizes.first + binding.loyaltyCardListAddButton.height
                            }
                        } ?: 0
                    )
                )
            }

            // setMargins works in pixels, so the bottom margin of 280 is raw pixels, while the
            // side margins come from a dimension resource.
            val params = binding.loyaltyCardListAddButton.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                resources.getDimensionPixelOffset(com.velnemex.sdk.R.dimen.spacing_md),
                0,
                resources.getDimensionPixelOffset(com.velnemex.sdk.R.dimen.spacing_md),
                BOTTOM_MARGIN_ADD_BUTTON
            )

            binding.loyaltyCardListAddButton.layoutParams = params

            activity?.let {
                if (it is AdvancedNavigationActivity) {
                    // Collection runs in the view lifecycle scope, so it stops when the view is
                    // destroyed. Only reselections of the CARDS screen scroll the list back to the
                    // first item.
                    viewLifecycleOwner.lifecycleScope.launch {
                        it.onNavigationItemReselected
                            .filter { screen -> screen == Screen.CARDS }
                            .collect {
                                loyaltyCardListRecyclerView.scrollToPosition(0)
                            }
                    }
                }
            }
        }

        // On Android 13 and later the typed overload reads the list back; older versions use the
        // untyped one. The result is null when there are no arguments or the key is absent.
        presenter.setup(
            mockedList = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayList(
                        KEY_MOCKED_LOYALTY_CARD,
                        LoyaltyCard::class.java
                    )
                } else {
                    it.getParcelableArrayList(KEY_MOCKED_LOYALTY_CARD)
                }
            }
        )
        // setup has to run before onViewCreated so the presenter already holds any mocked list
        // when it starts loading.
        presenter.onViewCreated()

        // The throttled listener returns a disposable, which is added to compositeDisposable so
        // the base class can release it.
        binding.loyaltyCardListAddButton
            .setOnClickListenerWithThrottle {
                presenter.onAddCardClicked()
            }.addTo(compositeDisposable)

        binding.loyaltyCardListErrorEmptyView.config =
            EmptyViewConfig.LoyaltyCards { presenter.onRetryClicked() }
        // The empty-view button margin is 20% of the screen height, but at least the nav bar's
        // first size. For example, a screen of 2000 gives 400, which is kept unless the nav bar is
        // taller.
        val btnMargin = (ScreenHelper.screenHeight * 0.2).toInt().coerceAtLeast(
            ((requireActivity()) as? AdvancedNavigationActivity)
                ?.navBarSizes?.first ?: 0
        )
        binding.loyaltyCardListErrorEmptyView.updateButtonBottomMargin(
            bottomPX = btnMargin
        )
    }

    override fun onResume() {
        super.onResume()
        // While the fragment is hidden, resume does not log the screen; onHiddenChanged logs it
        // once the fragment is shown again.
        if (!isHidden) {
            trackingHelper.logEvent(TrackingEventType.Screen.LoyaltyCards.Home)
        }
        presenter.onViewResumed()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            trackingHelper.logEvent(TrackingEventType.Screen.LoyaltyCards.Home)
        }
    }

    override fun onPause() {
        // The presenter is paused before the base class pauses.
        presenter.onViewPaused()
        super.onPause()
    }

    override fun onDestroyView() {
        // The presenter is told before super.onDestroyView, so it stops calling into the view
        // before the binding goes away.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun showContent(
        loyaltyCardDataList: List<LoyaltyCardListViewContract.LoyaltyCardData>
    ) {
        with(binding) {
            loyaltyCardsListErrorGroup.isGone = true
            // The empty and filled groups exclude each other based on whether the list is empty,
            // and the add button is shown in both cases.
            loyaltyCardsListEmptyGroup.isVisible = loyaltyCardDataList.isEmpty()
            loyaltyCardsListFilledGroup.isVisible = loyaltyCardDataList.isNotEmpty()
            loyaltyCardListAddButton.isVisible = true
            loyaltyCardAdapter.listOfLoyaltyCards = loyaltyCardDataList
        }
    }

    /**
     * The error state hides the add button as well, leaving only the error group with its retry
     * action.
     */
    override fun showError() {
        with(binding) {
            loyaltyCardsListEmptyGroup.isGone = true
            loyaltyCardsListFilledGroup.isGone = true
            loyaltyCardListAddButton.isGone = true
            loyaltyCardsListErrorGroup.isVisible = true
        }
    }

    override fun goToLoyaltyCardFullScreen(loyaltyCard: LoyaltyCard) {
        startActivity(LoyaltyCardFullScreenActivity.newIntent(requireActivity(), loyaltyCard))
    }

    override fun startAddCardProcess() {
        // The add flow is started from the host activity rather than from the fragment.
        requireActivity()
            .startActivity(LoyaltyCardsAddProcessActivity.newIntent(requireActivity()))
    }

    /**
     * The loader is shown and every content group is hidden. hideRefreshingState only hides the
     * loader, so a later showContent or showError must make the right group visible again.
     */
    override fun showRefreshingState() {
        with(binding) {
            loader.visibility = View.VISIBLE
            loyaltyCardsListEmptyGroup.isGone = true
            loyaltyCardsListFilledGroup.isGone = true
            loyaltyCardListAddButton.isGone = true
            loyaltyCardsListErrorGroup.isGone = true
        }
    }

    override fun hideRefreshingState() {
        binding.loader.visibility = View.GONE
    }
}
