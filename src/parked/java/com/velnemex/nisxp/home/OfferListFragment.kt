/*
 * Shows a scrolling list of offers whose adapter comes from a Koin-provided view model, and turns
 * one-shot actions emitted by that view model into UI: opening node, web view and deeplink
 * targets, alerts, empty and loading states, and a refresh-state toast. The app bar's vertical
 * offset drives onTopOfLayout, which enables pull-to-refresh only while the bar is fully expanded
 * and decides whether a success toast follows a finished pull. Age checks are shown as dialogs
 * whose YES or NO answer resumes a continuation held by the view model. When hosted by
 * AdvancedNavigationActivity, the activity supplies the nav bar size used for bottom spacing and
 * tab flows that scroll to the top or start and stop the carousel.
 */
package com.velnemex.nisxp.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.velnemex.R
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.validation.DataRefreshingState
import com.velnemex.databinding.OfferListFragmentBinding
import com.velnemex.extensions.appContext
import com.velnemex.extensions.getLongNullable
import com.velnemex.features.commons.views.EmptyViewConfig
import com.velnemex.features.home.activities.WebViewActivity
import com.velnemex.features.matchNewOffers.MatchNewOffersActivity
import com.velnemex.helpers.MetricsHelper
import com.velnemex.nisxp.alert.AlertPopUp
import com.velnemex.nisxp.alert.AppearanceAlertPopUp
import com.velnemex.nisxp.alert.DefaultAlert
import com.velnemex.nisxp.home.OfferListViewModel.Action
import com.velnemex.nisxp.main.AdvancedNavigationActivity
import com.velnemex.nisxp.main.Screen
import com.velnemex.nisxp.node.NodeActivity
import com.velnemex.nisxp.node.utils.EventObserver
import com.velnemex.sparrow.actions.HeaderView
import com.velnemex.sparrow.actions.SpaceItemDecorationWithPixels
import com.velnemex.sparrow.views.RefreshToastView
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Build instances through create so an optional initial tab id lands in arguments, where
 * onViewCreated reads it back.
 */
class OfferListFragment : Fragment() {

    private val offerListViewModel: OfferListViewModel by viewModel()
    /**
     * The initializer writes the backing field directly, so the setter first runs from the app bar
     * listener; it touches viewBinding and therefore must not be assigned before onCreateView.
     * Every assignment also hides the toast.
     */
    private var onTopOfLayout = true
        set(value) {
            field = value
            viewBinding.offerSwipeRefreshLayout.isEnabled = onTopOfLayout
            viewBinding.refreshToast.hide()
        }

    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: OfferListFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = OfferListFragmentBinding.inflate(inflater, container, false).apply {
            this.viewmodel = offerListViewModel
            // Lets LiveData bound in the layout update with the fragment's lifecycle.
            this.lifecycleOwner = this@OfferListFragment
        }
        // Registered on the fragment lifecycle, not the view lifecycle; LifecycleRegistry ignores
        // an observer that is already added, so a recreated view does not add it twice.
        lifecycle.addObserver(offerListViewModel)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.offerListHeaderView.configure(HeaderView.Header.Logo)
        // The view model only receives a tab id when one was passed to create.
        arguments?.getLongNullable(INITIAL_TAB_ID_KEY)?.let { offerListViewModel.setCurrentSelectedTabId(it) }

        // bottomSpacing is the larger of 20% of screen height and the nav bar's first size, e.g. a
        // 2000 px screen gives 400, and a 150 px nav bar leaves 400. Any other host activity falls
        // back to 0, so the 20% value wins.
        val screenHeight = (MetricsHelper.getScreenHeight() * 0.2).toInt()
        val navBarHeight = (requireActivity() as? AdvancedNavigationActivity)?.getNavBarSizes()?.first ?: 0
        val bottomSpacing = screenHeight.coerceAtLeast(navBarHeight)

        viewBinding.offerListRecyclerView.apply {
            layoutManager = object : LinearLayoutManager(context) {
                override fun supportsPredictiveItemAnimations(): Boolean = false
            }
            adapter = offerListViewModel.offerListAdapter
            // The same bottomSpacing also sets the match button offset and the empty view's button
            // margin, keeping all three in step.
            addItemDecoration(SpaceItemDecorationWithPixels(bottom = bottomSpacing))
        }

        initMatchNewOffers(bottomSpacing)
        initEmptyScreen()
        viewBinding.offerListEmptyView.updateButtonBottomMargin(bottomSpacing)
        viewBinding.refreshToast.apply {
            configure(
                successMessage = R.string.offers_state_banner_success_label,
                staleMessage = R.string.offers_state_banner_stale_label,
                errorMessage = R.string.offers_state_banner_error_label
            )
            // Tapping the toast jumps back to the top; expanding the app bar brings its offset to
            // 0, which sets onTopOfLayout and re-enables swipe refresh.
            setOnClickListener {
                viewBinding.refreshToast.hide()
                viewBinding.offerListRecyclerView.smoothScrollToPosition(0)
                viewBinding.offerListAppBar.setExpanded(true, true)
            }
        }
        // The spinner is not stopped here; it stays until the view model emits PullFinish.
        viewBinding.offerSwipeRefreshLayout.setOnRefreshListener { offerListViewModel.pullToRefresh() }

        initActionObservable()
        // Scroll back to top when the offers tab is reselected, and run the carousel only while the offers tab is selected
        (activity as? AdvancedNavigationActivity)?.apply {
            // Both collectors run in the fragment's lifecycleScope, so they end when the fragment
            // is destroyed.
            this@OfferListFragment.lifecycleScope.launch {
                onNavigationItemReselected
                    .filter { it == Screen.OFFERS }
                    .collect {
                        viewBinding.offerListRecyclerView.smoothScrollToPosition(0)
                        viewBinding.offerListAppBar.setExpanded(true, true)
                    }
            }
            this@OfferListFragment.lifecycleScope.launch {
                // The carousel auto-scrolls only while the offers tab is the selected screen.
                onNavigationItemSelected
                    .collect { screen ->
                        if (screen == Screen.OFFERS) viewBinding.carouselView.startAutoScroll()
                        else viewBinding.carouselView.stopAutoScroll()
                    }
            }
        }
        configureAppBarWithSwipeRefresh()
    }

    private fun configureAppBarWithSwipeRefresh() {
        // An offset of 0 means the bar is fully expanded; any collapse disables swipe refresh
        // until it is expanded again.
        viewBinding.offerListAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            onTopOfLayout = verticalOffset == 0
        })
    }

    private fun showAppearancePopUp() {
        val appearancePopUp = AppearanceAlertPopUp.newInstance(
            getString(R.string.pop_up_appearance_switch_button)
        )
        appearancePopUp.show(childFragmentManager, "AppearanceAlertPopUp")
    }

    private fun initMatchNewOffers(bottomSpacing: Int) {
        viewBinding.matchNewOffersButton.apply {
            // Lifts the button above the spacing, e.g. 400 px of spacing gives a translation of
            // -320 px.
            translationY = -0.8f * bottomSpacing
            setOnClickListener {
                offerListViewModel.logTrackingEvent(Event.Action.MatchNewOffers.HomeClicked)
                startActivity(MatchNewOffersActivity.newIntent(requireActivity()))
            }
        }

        viewBinding.offerListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any drag or settle hides the button; it reappears only once scrolling is idle
                // and the view model allows it.
                handleMatchNewOffersVisibility(newState == RecyclerView.SCROLL_STATE_IDLE && offerListViewModel.shouldShowItsMatch())
            }
        })
    }

    private fun initEmptyScreen() {
        // Retry uses forceRefresh rather than pullToRefresh, so the swipe spinner is not involved.
        viewBinding.offerListEmptyView.setConfig(EmptyViewConfig.Offers(
            onRetryClicked = {
                offerListViewModel.forceRefresh()
            }
        ))
    }

    override fun onResume() {
        super.onResume()
        offerListViewModel.logTrackingEvent(Event.Screen.OfferInStore.Home)
        // Re-evaluated on each resume because the view model's answer may change while the screen
        // is away.
        handleMatchNewOffersVisibility(offerListViewModel.shouldShowItsMatch())
    }

    private fun handleMatchNewOffersVisibility(show: Boolean) {
        if (show) {
            // Visibility is set at the start of the fade-in so the alpha change is visible, while
            // fade-out sets GONE only when it ends; ViewPropertyAnimator starts on its own, so no
            // start call is needed.
            viewBinding.matchNewOffersButton.animate()
                .alpha(1.0f)
                .withStartAction { viewBinding.matchNewOffersButton.visibility = View.VISIBLE }
        } else {
            viewBinding.matchNewOffersButton.animate()
                .alpha(0.0f)
                .withEndAction { viewBinding.matchNewOffersButton.visibility = View.GONE }
        }
    }

    private fun initActionObservable() {
        // Observed with viewLifecycleOwner so the observer is removed when the view is destroyed.
        offerListViewModel.actionOfferList.observe(viewLifecycleOwner, EventObserver { action ->
            when (action) {
                is OfferListViewModel.Action.ScrollListTo -> viewBinding.offerListRecyclerView.scrollToPosition(action.to)
                is OfferListViewModel.Action.NodeClick -> goToNode(action.nodeId)
                Action.PullStart -> Unit // Nothing to do
                // The spinner is stopped first; a success toast follows only when the list is
                // scrolled away from the top.
                Action.PullFinish -> {
                    hidePullToRefreshLoader()
                    showToastIfNeeded()
                }
                Action.LoadingStart -> viewBinding.offerListEmptyView.showLoadingState()
                Action.LoadingFinish -> viewBinding.offerListEmptyView.hide()
                Action.LoadingError -> viewBinding.offerListEmptyView.showMessageState()
                Action.MustLogIn -> showLoggingAlert()
                Action.MustUpdateApp -> showMustUpdateApp()
                Action.PreviewMessage -> showOfferPreviewMessage()
                is Action.WebView -> goToWebView(action.eShopUrl, action.navbarHidden)
                is OfferListViewModel.Action.AgeRestrictionAlert -> showAgeRestrictionThroughDialog(action.minAge)
                is OfferListViewModel.Action.AgeRestrictionDatePicker -> showAgeRestrictionThroughDatePicker(action.minAge)
                is Action.DeeplinkAction -> openDeeplink(action.deeplink)
                Action.HideToast -> viewBinding.refreshToast.hide()
                Action.ShowToast -> Unit // Nothing to do
                is Action.RefreshingAction -> handleRefreshState(action.state)
                Action.ShowAppearancePopUp -> showAppearancePopUp()
                Action.Back -> Unit // Nothing to do
            }
        })
    }

    /**
     * The alert runs in a coroutine on lifecycleScope, so it is cancelled if the fragment is
     * destroyed.
     */
    private fun showMustUpdateApp() = lifecycleScope.launch {
        DefaultAlert.showMustUpdateApp(requireContext())
    }

    private fun showLoggingAlert() = lifecycleScope.launch {
        DefaultAlert.showMustLogIn(requireContext())
    }

    /**
     * At the top of the layout the refreshed list is already in view, so no toast is shown.
     */
    private fun showToastIfNeeded() {
        if (!onTopOfLayout) {
            viewBinding.refreshToast.switchTo(RefreshToastView.RefreshToastCard.SUCCESS).show()
        }
    }

    private fun handleRefreshState(state: DataRefreshingState) {
        // FRESH and REFRESHING hide the toast, STALE and ROTTEN share the WARNING card with
        // different texts, RECENTLY_FRESH shows SUCCESS and RECENTLY_FAILED shows ALERT; any other
        // state leaves the toast as it is.
        when (state) {
            DataRefreshingState.FRESH -> viewBinding.refreshToast.hide()
            DataRefreshingState.STALE -> viewBinding.refreshToast.switchTo(RefreshToastView.RefreshToastCard.WARNING,
                                                                           resources.getString(R.string.offers_state_banner_stale_label)).show()
            DataRefreshingState.ROTTEN -> viewBinding.refreshToast.switchTo(RefreshToastView.RefreshToastCard.WARNING,
                                                                            resources.getString(R.string.offers_state_banner_rotten_label)).show()
            DataRefreshingState.REFRESHING -> viewBinding.refreshToast.hide()
            DataRefreshingState.RECENTLY_FRESH -> viewBinding.refreshToast.switchTo(RefreshToastView.RefreshToastCard.SUCCESS).show()
            DataRefreshingState.RECENTLY_FAILED -> viewBinding.refreshToast.switchTo(RefreshToastView.RefreshToastCard.ALERT).show()
            else -> {
                // nothing to do
            }
        }
    }

    private fun hidePullToRefreshLoader() {
        // Stops the swipe spinner started by the pull gesture.
        viewBinding.offerSwipeRefreshLayout.isRefreshing = false
    }

    private fun goToNode(id: Long) {
        startActivity(NodeActivity.newIntent(requireContext(), id, TrackingSource.ORGANIC))
    }

    private fun showOfferPreviewMessage() {
        lifecycleScope.launch {
            // Texts are read from appContext rather than the fragment's context.
            AlertPopUp.display(
                childFragmentManager,
                null,
                appContext.getString(R.string.offer_list_teasing_popup_title_label),
                appContext.getString(R.string.offer_list_teasing_popup_text_label),
                appContext.getString(R.string.offer_list_teasing_popup_button)
            )
        }
    }

    private fun showAgeRestrictionThroughDialog(minAge: Int) = lifecycleScope.launch {
        val ageValidated = DefaultAlert.showAgeRestriction(requireContext(), minAge)
        val result = if (ageValidated) OfferListViewModel.Result.YES else OfferListViewModel.Result.NO
        // Hands the user's answer back to the view model, which is waiting on resultContinuation;
        // if it is null, the answer is dropped.
        offerListViewModel.resultContinuation?.resume(result)
    }

    private fun showAgeRestrictionThroughDatePicker(minAge: Int) = lifecycleScope.launch {
        val ageValidated = DefaultAlert.showAgeRestrictionDatePicker(requireContext(), minAge)
        val result = if (ageValidated) OfferListViewModel.Result.YES else OfferListViewModel.Result.NO
        // Same hand-off as the dialog variant, with the answer taken from the date picker.
        offerListViewModel.resultContinuation?.resume(result)
    }

    private fun goToWebView(url: String, navbarHidden: Boolean) {
        // navbarHidden selects the e-shop configuration without a toolbar.
        val webViewConfig = if (navbarHidden) WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR else WebViewConfiguration.ESHOP
        startActivity(WebViewActivity.newIntent(requireContext(), webViewConfig, url))
    }

    private fun openDeeplink(deeplink: Deeplink) {
        // The action and the extra key share the same string; only receivers registered through
        // LocalBroadcastManager in this process receive it.
        val intent = Intent("action_deeplink").apply {
            putExtra("action_deeplink", deeplink)
        }
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    companion object {
        private const val INITIAL_TAB_ID_KEY = "initial_tab_id_key"
        /**
         * A null initialTabId leaves arguments unset, so the arguments lookup in onViewCreated
         * does nothing and the view model keeps its own tab.
         */
        fun create(
            initialTabId: Long? = null
        ): OfferListFragment {
            return OfferListFragment().apply {
                initialTabId?.let {
                    this.arguments = Bundle().apply {
                        putLong(INITIAL_TAB_ID_KEY, it)
                    }
                }
            }
        }
    }
}
