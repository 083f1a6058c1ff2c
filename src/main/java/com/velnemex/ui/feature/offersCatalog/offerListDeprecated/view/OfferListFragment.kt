/*
 * Shows the offer catalog as a list of tiles with a header, pull-to-refresh, refresh-state toasts,
 * a takeover banner and a sort sheet, and turns user input into navigation and tracking. Input
 * from the adapter's OfferListActions callbacks and from the swipe, scroll and header listeners
 * goes to OfferListViewModel. The view model answers with Action events on actionOfferList, and
 * handleViewModelActionEvent applies each one to the adapter, to the binding's views or by
 * starting an activity. The action observer lives from onCreate to onDestroy, while the adapter
 * and views are set up in onViewCreated, so the handler waits for the STARTED state before it
 * touches them. Deeplinks from tiles and from actions all pass through manageDeeplink, which can
 * refuse promo-code links.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.R
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.ConsentManagerContract
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.data.model.database.DataRefreshingState
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.databinding.FragmentOfferListBinding
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.domain.promoCode.useCase.GetGrantedWelcomeCodeOfferIdUseCase
import com.velnemex.extension.getLongNullable
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.DeeplinkHandler
import com.velnemex.helper.DefaultAlert
import com.velnemex.helper.ScreenHelper
import com.velnemex.sparrow.actions.MainHeaderView
import com.velnemex.sparrow.actions.SpaceItemDecorationWithPixels
import com.velnemex.sparrow.actions.adsBanner.AdsBannerUIItem
import com.velnemex.sparrow.actions.cbb.CBbTileNotificationView
import com.velnemex.sparrow.extensions.fadeIn
import com.velnemex.sparrow.extensions.fadeOut
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.sparrow.views.RefreshToastView
import com.velnemex.ui.feature.cashbackBoost.model.CashbackBoostNotificationDetail
import com.velnemex.ui.feature.cashbackBoost.view.CashBackBoostActivity
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.model.SortOffersOptionTypes
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionBottomSheetDialog
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionBottomSheetDialogData
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionItemData
import com.velnemex.ui.feature.offersCatalog.homeOffersList.model.OffersSortingType
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.datasource.OfferListAdapter
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CornerTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferListActions
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OfferTile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.Tile
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter.OfferListViewModel
import com.velnemex.ui.feature.profile.home.view.ProfileActivity
import com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.view.RedeemPromoCodeActivity
import com.velnemex.ui.feature.webview.view.WebViewActivity
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.EmptyViewConfig
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import com.velnemex.nisxp.node.utils.EventObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The layout fragment_offer_list is passed to BaseFragment, and the binding property below wraps
 * that inflated view through FragmentOfferListBinding::bind.
 */
class OfferListFragment : BaseFragment(R.layout.fragment_offer_list) {
    override val trackingScreenViewEvent: TrackingEventType.Screen
        get() = TrackingEventType.Screen.OfferInStore.Home

    companion object {
        /**
         * Argument key for the tab to select first; create writes it only when a tab id is given,
         * and onViewCreated reads it back.
         */
        private const val INITIAL_TAB_ID_KEY = "initial_tab_id_key"
        /**
         * Pause in milliseconds before showOnboardingTutorialIfNeeded schedules the tutorial.
         */
        private const val ONBOARDING_TUTORIAL_DELAY_MILLIS = 300L

        /**
         * With a null initialTabId no arguments bundle is set at all, so the view model's selected
         * tab is left alone. For example, create(7) stores 7, and onViewCreated later sets
         * currentSelectedTabId to 7.
         */
        fun create(initialTabId: Long? = null): OfferListFragment {
            return OfferListFragment().apply {
                if(initialTabId != null) {
                    arguments = Bundle().apply {
                        putLong(INITIAL_TAB_ID_KEY, initialTabId)
                    }
                }
            }
        }
    }

    /**
     * Shared with the adapter and with the data-bound layout, and it also observes this fragment's
     * lifecycle from onCreate.
     */
    internal val offerListViewModel: OfferListViewModel by viewModel()
    /**
     * Assigned in onViewCreated. Every action that uses it runs only after STARTED, which a
     * fragment reaches after onViewCreated.
     */
    private lateinit var offerListAdapter: OfferListAdapter

    internal val binding: FragmentOfferListBinding by viewBinding(FragmentOfferListBinding::bind)
    
    /**
     * A non-null result means a welcome code offer has already been granted; manageDeeplink then
     * refuses promo-code deeplinks.
     */
    private val getGrantedWelcomeCodeOfferId: GetGrantedWelcomeCodeOfferIdUseCase by inject()


    internal val dataStore: DataStore by inject()

    /**
     * True while the list counts as scrolled to its top. It gates pull-to-refresh and suppresses
     * the success toast after a pull.
     */
    private var onTopOfLayout = true
    /**
     * Keeps the flag and the swipe layout in step, so a pull can only begin while the list is at
     * the top.
     */
    private fun setOnTopOfLayout(value: Boolean) {
        onTopOfLayout = value
        binding.offerSwipeRefreshLayout.isEnabled = onTopOfLayout
    }

    /**
     * Only tab deeplinks are handled here: the tab with that id is selected and true marks the
     * deeplink as consumed. Every other deeplink returns false.
     */
    override fun onReceiveDeeplink(deeplink: Deeplink): Boolean {
        return when (deeplink) {
            is Deeplink.Tab -> {
                binding.sparrowTabViewWithHeader.selectTabAtId(deeplink.tabId)
                true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is registered as an observer of this fragment's lifecycle.
        lifecycle.addObserver(offerListViewModel)

        // Registered with observeForever on the fragment rather than on the view, so actions keep
        // arriving while the view is destroyed and recreated. onDestroy removes the observer
        // again.
        offerListViewModel.actionOfferList
            .observeForever(actionEventObserver)
    }

    /**
     * Logs each action together with this fragment's hash code, which tells instances apart in the
     * log, then passes the action to handleViewModelActionEvent.
     */
    private val actionEventObserver =
        EventObserver<OfferListViewModel.Action> { action: OfferListViewModel.Action ->
            Log.v(
                this::class.simpleName,
                "Received observed event: action=$action, fragment=${this.hashCode()}"
            )

            handleViewModelActionEvent(action)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Data binding gets the view model and a lifecycle owner so that LiveData read in layout
        // expressions updates the views.
        binding.viewmodel = offerListViewModel
        binding.lifecycleOwner = this

        configureHeaderView()

        // Created before the scroll listener and the click handlers are attached, because
        // refreshAdsBanner and the tracking code call it.
        offerListAdapter = adapterWithActions()

        // When this read yields null, for example when create got no tab id, the view model's
        // current tab stays as it was.
        arguments?.getLongNullable(INITIAL_TAB_ID_KEY)?.also { offerListViewModel.currentSelectedTabId = it }

        // Bottom spacing is 20% of the screen height, but never less than the navigation bar size.
        // For example, a 2000 px screen gives 400; with a 450 px bar it becomes 450. The same
        // value sets the space under the list's last row and the empty view's button margin, so both
        // clear the bar.
        val bottomBarHeight = (ScreenHelper.screenHeight * 0.2).toInt().coerceAtLeast((requireActivity() as? AdvancedNavigationActivity)?.navBarSizes?.first ?: 0)
        binding.offerListRecyclerView.apply {
            setLinearManager()
            adapter = offerListAdapter
            addItemDecoration(SpaceItemDecorationWithPixels(lastBottom = bottomBarHeight))
        }
        // Added after the adapter is set, because the listener asks the adapter for view types on
        // every scroll.
        addOnScrollListener()

        initEmptyScreen()

        binding.offerListEmptyView.updateButtonBottomMargin(bottomBarHeight)

        // Tapping the refresh toast smoothly scrolls the list back to its first row.
        binding.refreshToast.setOnClickListener {
            binding.offerListRecyclerView.smoothScrollToPosition(0)
        }

        // A pull asks the view model to refresh. The spinner is cleared only when the view model
        // sends PullFinish.
        binding.offerSwipeRefreshLayout
            .setOnRefreshListener { offerListViewModel.pullToRefresh() }

        (activity as? AdvancedNavigationActivity)?.also { advancedNavigationActivity ->
            lifecycleScope.launch {
                // Each navigation observer runs in its own coroutine in lifecycleScope, so neither
                // one waits on the other. Both are cancelled when the fragment's lifecycle is
                // destroyed.
                advancedNavigationActivity.observeNavigationSelection(this@OfferListFragment)
            }

            lifecycleScope.launch {
                advancedNavigationActivity.observeNavigationReselection(this@OfferListFragment)
            }
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so that the forever observer stops receiving actions for
        // this instance.
        offerListViewModel.actionOfferList.removeObserver(actionEventObserver)

        super.onDestroy()
    }

    /**
     * The header shows a logo and a profile button. A tap logs a navigation event tagged "Offer
     * List" and opens ProfileActivity only while a context is attached.
     */
    private fun configureHeaderView() {
        val actionButtons =
            MainHeaderView.Header.LogoWithProfileButtons(
                ImageSource.Drawable(com.velnemex.sparrow.R.drawable.ic_person)
            ) {
                trackingHelper.logEvent(TrackingEventType.Action.Navigation.ClickOnProfileTab("Offer List"))
                context?.let { startActivity(ProfileActivity.newIntent(it)) }
            }

        binding.offerListHeaderView.configure(actionButtons)
    }

    /**
     * Tile clicks are tracked before the view model handles them. The favorite button sends the
     * tile together with its current isFavorite state. A null deeplink coming from the adapter is
     * ignored.
     */
    private fun adapterWithActions(): OfferListAdapter =
        OfferListAdapter(
            offerListViewModel,
            OfferListActions(
                onClickTile = { tile, comingFrom ->
                    trackClickOnTileEvent(tile, comingFrom)

                    offerListViewModel.tileClick(tile)
                },
                onClickFavoriteButton = { tile ->
                    offerListViewModel.tileClipAction(tile, tile.isFavorite)
                },
                onClickEvent = { trackingEvent ->
                    trackingHelper.logEvent(trackingEvent)
                },
                updateVisitedTiles = offerListViewModel::updateVisitedTiles,
            ) { deeplink ->
                deeplink?.let { manageDeeplink(it) }
            }
        )

    /**
     * Tracks the elevation, the at-top flag and the ads banner on each scroll event.
     */
    private fun addOnScrollListener() {
        // Sum of every dy since this listener was added. It starts at 0 again for each new view,
        // because each onViewCreated adds a fresh listener.
        var totalScrollY = 0
        binding.offerListRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The list has no elevation when it cannot scroll further up; otherwise it
                    // takes the level-2 elevation dimension.
                    recyclerView.elevation = if (!recyclerView.canScrollVertically(-1))
                            0f
                        else
                            recyclerView.context.resources.getDimension(R.dimen.core_elevation_level2)

                    totalScrollY += dy
                    // After dy is added, the list counts as at the top when -dy >= totalScrollY.
                    // Scrolling down 50 gives a total of 50, and -50 >= 50 fails. Scrolling back
                    // up 50 gives 0, and 50 >= 0 holds.
                    setOnTopOfLayout(-dy >= totalScrollY)

                    // Runs on every scroll event and reports the type of the first visible row to
                    // the view model.
                    refreshAdsBanner(recyclerView)
                }
            }
        )
    }

    /**
     * Returns null when the layout manager is not a LinearLayoutManager, or when no item is
     * visible, which findFirstVisibleItemPosition reports as -1.
     */
    private fun getFirstVisibleItemPosition(recyclerView: RecyclerView): Int? {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return null

        return layoutManager.findFirstVisibleItemPosition().takeUnless { it == -1 }
    }

    /**
     * Maps the first visible position to the adapter's view type and passes it to viewScrolledAt.
     * Nothing is sent when there is no position.
     */
    internal fun refreshAdsBanner(recyclerView: RecyclerView){
        getFirstVisibleItemPosition(recyclerView)?.let { position ->
            offerListAdapter.getItemViewType(position)
                .let(offerListViewModel::viewScrolledAt)
        }
    }

    /**
     * The empty view's button forces a refresh through the view model.
     */
    private fun initEmptyScreen() {
        binding.offerListEmptyView.config =
            EmptyViewConfig.Offers { offerListViewModel.forceRefresh() }
    }

    /**
     * Offer and corner tiles log different click events with the current tab name, which may be
     * null, and the adapter's tracking index. Corner events carry no offer id and a null mroRank.
     * Tiles of any other type log nothing.
     */
    private fun trackClickOnTileEvent(tile: Tile, comingFrom: String) {
        when (tile) {
            is OfferTile -> {
                val categoryName = offerListViewModel.currentTab()?.tabName
                trackingHelper.logEvent(
                    TrackingEventType.Action.OfferInStore.ClickOnTile.Offer(
                        nodeId = tile.nodeId,
                        offerId = tile.offerId,
                        heading = tile.offerTitle,
                        tabName = categoryName,
                        position = offerListAdapter.getTrackingIndexOf(tile),
                        mroRank = tile.trackingRank,
                        view = comingFrom
                    )
                )
            }

            is CornerTile -> {
                val categoryName = offerListViewModel.currentTab()?.tabName
                trackingHelper.logEvent(
                    TrackingEventType.Action.OfferInStore.ClickOnTile.Corner(
                        nodeId = tile.nodeId,
                        heading = tile.cornerTitle,
                        tabName = categoryName,
                        position = offerListAdapter.getTrackingIndexOf(tile),
                        mroRank = null,
                        view = comingFrom
                    )
                )
            }
        }
    }

    /**
     * launchWhenStarted holds each action until the fragment is at least STARTED. Actions that
     * arrive while the fragment is stopped are therefore applied later, once the view and the
     * adapter exist.
     */
    private fun handleViewModelActionEvent(action: OfferListViewModel.Action) {
        this.lifecycleScope.launchWhenStarted {
            Log.v(
                this@OfferListFragment::class.simpleName,
                "Processing received event: action=$action"
            )

            when (action) {
                is OfferListViewModel.Action.Back -> {
                }

                is OfferListViewModel.Action.ScrollListTo -> {
                    binding.offerListRecyclerView.scrollToPosition(action.to)
                }

                is OfferListViewModel.Action.NodeClick -> {
                    goToNode(action.nodeId)
                }

                is OfferListViewModel.Action.CBBClick -> {
                    goToCashBackBoost(action.cbbId)
                }

                is OfferListViewModel.Action.PullStart -> {

                }
                is OfferListViewModel.Action.PullFinish -> {
                    hidePullToRefreshLoader()
                    showToastIfNeeded()
                }
                is OfferListViewModel.Action.UpdateTab -> {
                    // Categories are replaced first and tag goals are applied on top of them. When
                    // andFinish is set, the loading view is also hidden in the same step.
                    offerListAdapter.updateCategories(action.tab, action.sortType)
                    offerListAdapter.updateTileForTag(action.goals)
                    if (action.andFinish) finishLoading()
                }
                is OfferListViewModel.Action.UpdateTile -> {
                    // Tiles inside a horizontal section are updated through a different adapter
                    // method than the tiles of the vertical list.
                    if (action.inHorizontalSection){
                        offerListAdapter.updateHorizontalTile(action.tile)
                    } else {
                        offerListAdapter.updateTile(action.tile)
                    }
                }
                is OfferListViewModel.Action.UpdateTileForTag -> {
                    offerListAdapter.updateTileForTag(action.goals)
                }
                is OfferListViewModel.Action.UpdateCashbackBoostTile -> {
                    offerListAdapter.updateCashbackBoostTile(action.cbbTile)
                }
                is OfferListViewModel.Action.UpdateClipByOfferId -> {
                    offerListAdapter.updateFavoritesByOfferId(action.offerId, action.isFavorite)
                }
                is OfferListViewModel.Action.UpdateClippedOffersRow -> {
                    offerListAdapter.updateFavoritesOffersRow()
                }
                is OfferListViewModel.Action.LoadingStart -> {
                    binding.offerListEmptyView.showLoadingState()
                }
                is OfferListViewModel.Action.LoadingFinish -> {
                    finishLoading()
                }
                is OfferListViewModel.Action.LoadingError -> {
                    // Switches the empty view to its message state. Errors from that stream are
                    // ignored, and the subscription is added to compositeDisposable.
                    binding.offerListEmptyView
                        .showMessageState()
                        .subscribeBy(onError = { })
                        .addTo(compositeDisposable)
                }
                is OfferListViewModel.Action.MustLogIn -> {
                    showMustLogInAlert()
                }

                is OfferListViewModel.Action.WebView -> {
                    goToWebView(action.eShopUrl, action.navbarHidden)
                }

                is OfferListViewModel.Action.DeeplinkAction -> {
                    manageDeeplink(action.deeplink)
                }

                is OfferListViewModel.Action.HideToast -> {
                }
                is OfferListViewModel.Action.ShowToast -> {
                }
                is OfferListViewModel.Action.RefreshingAction -> {
                    handleRefreshState(action.state)
                }
                is OfferListViewModel.Action.SelectTab -> {
                    binding.sparrowTabViewWithHeader.selectTabAtId(action.tabId)
                }
                is OfferListViewModel.Action.TryShowCBBNotification -> {
                    showCBBNotification(action.cBBNotificationDetail)
                }
                OfferListViewModel.Action.ShowCBBParticipationFailToast -> {
                    showCBBParticipationFailToast()
                }
                is OfferListViewModel.Action.ActivationFailAlert -> {
                    showActivationFailAlert(action.offerName)
                }
                is OfferListViewModel.Action.ShowSortingBottomSheet -> {
                    // The option list is rebuilt each time the sheet is requested.
                    showSortingBottomSheet(getSortOptionsData())
                }
                is OfferListViewModel.Action.ShowTakeoverBanner -> {
                    showTakeover(action.data)
                }
                is OfferListViewModel.Action.HideTakeoverBanner -> {
                    hideTakeover()
                }
                is OfferListViewModel.Action.GoToDeeplink -> {
                    manageDeeplink(action.deeplink)
                }
                // The consent prompt needs the host activity cast to AppCompatActivity.
                OfferListViewModel.Action.ShowPrivacyNotice -> consentManager.askAuthorization(requireActivity() as AppCompatActivity)
                OfferListViewModel.Action.ShowOnboardingTutorial -> showOnboardingTutorialIfNeeded()
                is OfferListViewModel.Action.ShowRedeemPromoCodeScreen -> startActivity(RedeemPromoCodeActivity.newIntent(requireActivity()))
            }
        }
    }
    private val consentManager: ConsentManagerContract by inject()

    /**
     * The banner is configured with its data before it becomes visible, then fades in over 400 ms.
     */
    private fun showTakeover(data: AdsBannerUIItem){
        binding.takeoverBanner.apply {
            configure(data)
            visibility = View.VISIBLE
            this.fadeIn(400L)
                .subscribe()
                .addTo(compositeDisposable)
        }
    }

    /**
     * The banner is set to GONE only in the fade-out's subscribe callback, so it stays visible
     * while it fades over 400 ms.
     */
    private fun hideTakeover(){
        binding.takeoverBanner.apply {
            this.fadeOut(400L)
                .subscribe { visibility = View.GONE }
                .addTo(compositeDisposable)
        }
    }

    /**
     * If the tutorial was already shown, the view model is told at once that it is done. Otherwise
     * the tutorial is scheduled after a 300 ms delay and the view model is told after that.
     */
    private fun showOnboardingTutorialIfNeeded(){
        this.lifecycleScope.launch {
            if (dataStore.hasShownOnboardingTutorial.get()) {
                offerListViewModel.onShowOnboardingTutorialComplete()
            } else {
                delay(ONBOARDING_TUTORIAL_DELAY_MILLIS)
                // launchWhenResumed starts a separate coroutine that waits for the RESUMED state.
                // The outer coroutine continues at once, so the completion call below can run
                // before the tutorial appears.
                this@OfferListFragment.lifecycleScope.launchWhenResumed {
                    showOnboardingTutorial()
                }
                offerListViewModel.onShowOnboardingTutorialComplete()
            }
        }
    }

    /**
     * Builds a cashback-boost notification view from the detail, marked as showing, and displays
     * it as an information snackbar on the root view.
     */
    private fun showCBBNotification(cbbNotificationDetail: CashbackBoostNotificationDetail) {
        CBbTileNotificationView(requireContext())
            .configure(
                imageUrl = cbbNotificationDetail.imageUrl,
                description = cbbNotificationDetail.description,
                backgroundColor = cbbNotificationDetail.backgroundColor,
                isShowing = true,
                cashbackBoostProgress = cbbNotificationDetail.cashbackBoostProgress
            )
            .showAsInformationSnackBar(binding.root)
    }

    private fun showMustLogInAlert() {
        // Launched in lifecycleScope, so the alert is tied to this fragment's lifecycle.
        this@OfferListFragment.lifecycleScope.launch {
            DefaultAlert.showMustLogIn(
                requireContext()
            )
        }
    }

    /**
     * A user pull can only start at the top, so after a pull the success toast appears only if the
     * list was scrolled away from the top before PullFinish arrived.
     */
    private fun showToastIfNeeded() {
        if (onTopOfLayout) return
        binding.refreshToast
            .switchTo(
                refreshToastCard = RefreshToastView.RefreshToastCard.SUCCESS,
                text = StringSource.Res(R.string.offers_state_banner_success_label)
            )
            .show()
    }

    /**
     * Shows the alert-style toast with the cashback boost error text.
     */
    private fun showCBBParticipationFailToast() {
        binding.participationFailToast
            .switchTo(
                refreshToastCard = RefreshToastView.RefreshToastCard.ALERT,
                text = StringSource.Res(R.string.cashbackboost_error_toast_label)
            )
            .show()
    }

    /**
     * Puts offerName into the error string and shows it as a snackbar with an error icon on a red
     * background.
     */
    private fun showActivationFailAlert(offerName: String) {
        val information = InformationAlertView.Information(
            message = StringSource.Res(R.string.offer_clipped_error_toast, listOf(offerName)),
            icon = ImageSource.Drawable(R.drawable.error_version_toast_icon),
            backgroundColor = ColorSource.Res(R.color.red)
        )

        InformationAlertView(
            context = requireContext(),
            information = information
        ).showAsInformationSnackBar(rootView = binding.root)
    }

    /**
     * currentItemId is the enum name of the current sort, which matches the ids built in
     * getSortOptionsData, so the active option is tinted black.
     */
    private fun showSortingBottomSheet(sortOptions: List<SelectionItemData>) {
        SelectionBottomSheetDialog.show(
            fragmentManager = childFragmentManager,
            data = SelectionBottomSheetDialogData(
                sheetTitle = R.string.sort_button_label_drawer,
                selectionItems = sortOptions,
                currentItemId = offerListViewModel.currentOfferSortingType.name,
                currentItemTint = R.color.black
            )
        )
    }

    /**
     * Options follow the enum's declaration order. Each option's id is the enum name, and a tap
     * logs the matching tracking type before updating the sort. NEW_OFFERS is tracked as NEWEST
     * and EXPIRATION_DATE as EXPIRING_FIRST.
     */
    private fun getSortOptionsData(): List<SelectionItemData> = arrayListOf<SelectionItemData>().apply {
        OffersSortingType.values().forEach { sortType ->
            when(sortType) {
                OffersSortingType.DEFAULT -> {
                    add(
                        SelectionItemData(
                            id = OffersSortingType.DEFAULT.name,
                            iconRes = com.velnemex.sparrow.R.drawable.ic_stars,
                            titleRes = R.string.sort_button_option_relevance,
                            actionOnClick = {
                                trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.ClickOnSortButton(SortOffersOptionTypes.DEFAULT))
                                offerListViewModel.updateOfferSorting(OffersSortingType.DEFAULT)
                            }
                        )
                    )
                }

                OffersSortingType.NEW_OFFERS -> {
                    add(
                        SelectionItemData(
                            id = OffersSortingType.NEW_OFFERS.name,
                            iconRes = R.drawable.ic_newest,
                            titleRes = R.string.sort_button_option_newest,
                            actionOnClick = {
                                trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.ClickOnSortButton(SortOffersOptionTypes.NEWEST))
                                offerListViewModel.updateOfferSorting(OffersSortingType.NEW_OFFERS)
                            }
                        )
                    )
                }

                OffersSortingType.EXPIRATION_DATE -> {
                    add(
                        SelectionItemData(
                            id = OffersSortingType.EXPIRATION_DATE.name,
                            iconRes = R.drawable.ic_expiring,
                            titleRes = R.string.sort_button_option_expiration_date,
                            actionOnClick = {
                                trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.ClickOnSortButton(SortOffersOptionTypes.EXPIRING_FIRST))
                                offerListViewModel.updateOfferSorting(OffersSortingType.EXPIRATION_DATE)
                            }
                        )
                    )
                }
            }
        }
    }

    /**
     * Picks the toast style and text from the refresh state. ROTTEN and STALE both show the
     * warning style with different texts, and null or any other state shows nothing.
     */
    private fun handleRefreshState(state: DataRefreshingState?) {
        when (state) {
            DataRefreshingState.ROTTEN -> {
                binding.refreshToast
                    .switchTo(
                        refreshToastCard = RefreshToastView.RefreshToastCard.WARNING,
                        text = StringSource.Res(R.string.offers_state_banner_rotten_label)
                    )
                    .show()
            }

            DataRefreshingState.RECENTLY_FRESH -> {
                binding.refreshToast
                    .switchTo(
                        refreshToastCard = RefreshToastView.RefreshToastCard.SUCCESS,
                        text = StringSource.Res(R.string.offers_state_banner_success_label)
                    )
                    .show()
            }

            DataRefreshingState.RECENTLY_FAILED -> {
                binding.refreshToast
                    .switchTo(
                        refreshToastCard = RefreshToastView.RefreshToastCard.ALERT,
                        text = StringSource.Res(R.string.offers_state_banner_error_label)
                    )
                    .show()
            }

            DataRefreshingState.STALE -> {
                binding.refreshToast
                    .switchTo(
                        refreshToastCard = RefreshToastView.RefreshToastCard.WARNING,
                        text = StringSource.Res(R.string.offers_state_banner_stale_label)
                    )
                    .show()
            }
            else -> {}
        }
    }

    /**
     * Hides the empty or loading view. Errors from the hide stream are ignored, and the
     * subscription is added to compositeDisposable.
     */
    private fun finishLoading() {
        binding.offerListEmptyView
            .hide()
            .subscribeBy(onError = { })
            .addTo(compositeDisposable)
    }

    private fun hidePullToRefreshLoader() {
        binding.offerSwipeRefreshLayout.isRefreshing = false
    }

    /**
     * Nodes opened from this list are tagged with the ORGANIC tracking source.
     */
    private fun goToNode(id: Long) {
        startActivity(NodeActivity.newIntent(requireContext(), id, TrackingSource.ORGANIC))
    }

    /**
     * Cashback boost pages opened from this list are tagged with the ORGANIC tracking source.
     */
    private fun goToCashBackBoost(id: Int) {
        startActivity(
            CashBackBoostActivity.createActivity(
                context = requireContext(),
                pageID = id,
                trackingSource = TrackingSource.ORGANIC
            )
        )
    }

    /**
     * When navbarHidden is true the e-shop web view opens without its toolbar; otherwise it uses
     * the standard e-shop configuration.
     */
    private fun goToWebView(url: String, navbarHidden: Boolean) {
        val config = if (navbarHidden) {
            WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR
        } else {
            WebViewConfiguration.ESHOP
        }

        startActivity(
            WebViewActivity.newIntent(
                requireContext(),
                config,
                url
            )
        )
    }

    /**
     * A promo-code deeplink is refused with an info alert when a welcome code offer has already
     * been granted. Every other deeplink is converted to a URL with AppConfig.scheme and passed to
     * DeeplinkHandler.
     */
    private fun manageDeeplink(deeplink: Deeplink) {
        if (deeplink is Deeplink.PromoCode && getGrantedWelcomeCodeOfferId.execute() != null) {
            // The message is resolved before the coroutine starts, so it uses the strings
            // available at the moment of the call.
            val message = getString(R.string.offers_list_promo_code_refresh_fail_label)
            this@OfferListFragment.lifecycleScope.launch {
                DefaultAlert.showInfo(
                    context = requireContext(),
                    buttonText = getString(R.string.code_confirmation_popup_button),
                    message = message
                )
            }
        } else {
            this@OfferListFragment.lifecycleScope.launch {
                DeeplinkHandler.manageDeeplinkUrl(
                    requireContext(),
                    deeplink.toUrl(AppConfig.scheme)
                )
            }
        }
    }

    /**
     * URL strings skip the promo-code check and go straight to DeeplinkHandler.
     */
    private fun manageDeeplink(deeplinkUrl: String) {
        this@OfferListFragment.lifecycleScope.launch {
            DeeplinkHandler.manageDeeplinkUrl(
                requireContext(),
                deeplinkUrl
            )
        }
    }
}
