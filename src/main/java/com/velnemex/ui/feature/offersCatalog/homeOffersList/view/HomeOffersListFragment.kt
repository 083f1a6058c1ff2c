/*
 * Shows a home offers list: a pull-to-refresh RecyclerView below a header view (carousel,
 * favorites and sort button), plus a takeover banner that fades in and out. The injected presenter
 * drives it. onViewCreated wires the views, attaches this fragment to the presenter and hands it
 * the tab item. The presenter then pushes HomeOffersListViewState values into onReceiveState,
 * which sends each one to a single render or navigation method. User actions go back the other
 * way: pull-to-refresh calls refreshOffersList, scrolling reports the header position through
 * setupTakeover, and onResume is forwarded to the presenter.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.view

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.databinding.FragmentHomeOffersListBinding
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.DeeplinkHandler
import com.velnemex.helper.DefaultAlert
import com.velnemex.sparrow.actions.SpaceItemDecorationWithPixels
import com.velnemex.sparrow.actions.adsBanner.AdsBannerUIItem
import com.velnemex.sparrow.actions.buttonHeader.ButtonHeaderUIItem
import com.velnemex.sparrow.actions.cbb.CBbTileNotificationView
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselUIItem
import com.velnemex.sparrow.extensions.fadeIn
import com.velnemex.sparrow.extensions.fadeOut
import com.velnemex.sparrow.extensions.fromDpToPx
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.toString
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.sparrow.views.RefreshToastView
import com.velnemex.ui.feature.cashbackBoost.model.CashbackBoostNotificationDetail
import com.velnemex.ui.feature.cashbackBoost.view.CashBackBoostActivity
import com.velnemex.ui.feature.node.view.NodeActivity
import com.velnemex.ui.feature.offersCatalog.homeHeader.favorites.model.FavoritesUIItem
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionBottomSheetDialog
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionBottomSheetDialogData
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view.SelectionItemData
import com.velnemex.ui.feature.offersCatalog.homeOffersList.model.OffersSortingType
import com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter.HomeOffersListPresenterContract
import com.velnemex.ui.feature.offersCatalog.homeOffersList.view.HomeOffersListViewState.*
import com.velnemex.ui.feature.offersCatalog.main.model.OffersListCellType
import com.velnemex.ui.feature.offersCatalog.main.model.OffersTabUIItemType
import com.velnemex.ui.feature.offersCatalog.offersList.datasource.OffersListAdapter
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class HomeOffersListFragment : BaseFragment(com.velnemex.R.layout.fragment_home_offers_list), HomeOffersListViewContract {

    private val binding by viewBinding(FragmentHomeOffersListBinding::bind)
    private val presenter: HomeOffersListPresenterContract by inject()
    /**
     * Created with the fragment instance rather than the view. Both UpdateOffersList and
     * UpdateOffersListBySortingType submit into this one adapter, so whichever state arrives last
     * decides what the list shows.
     */
    private val adapter = OffersListAdapter()
    /**
     * Set by create before the fragment is shown. It is read only once, in setupPresenter; if it
     * is still null then, presenter.setup is never called for this view.
     */
    var offersTabUIItem: OffersTabUIItemType? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views, adapter and refresh listener are configured before the presenter is attached.
        // Any state the presenter sends after attach therefore finds the list and header ready.
        setupUI()
        setupPresenter()
        addOnScrollListener()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    private fun updateOffersList(offersList: List<OffersListCellType>?) {
        adapter.submitList(offersList)
    }

    private fun setupUI() {
        // Makes size changes of the container's children animate, such as header sections
        // appearing. layoutTransition is dereferenced directly, so the container's layout must
        // provide a LayoutTransition.
        binding.containerView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // Color resource id
        binding.swipeRefreshLayout.setColorSchemeResources(com.velnemex.sparrow.R.color.accent)
        // The spinner keeps running until the presenter sends HideRefresh, which reaches
        // stopRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.refreshOffersList() }

        binding.offersListRecyclerView.apply {
            adapter = this@HomeOffersListFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // The first three arguments all use spacing_md. Only the last item gets the larger
            // bottom gap, converted from dp: 44 dp becomes 132 px on a screen with density 3.
            addItemDecoration(
                SpaceItemDecorationWithPixels(
                    context.resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md),
                    context.resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md),
                    context.resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_md),
                    lastBottom = LAST_BOTTOM_SPACE.fromDpToPx()
                )
            )
        }
    }

    private fun setupPresenter() {
        presenter.attach(this)
        // attach comes before setup, so the presenter already holds this view when it receives the
        // tab item.
        offersTabUIItem?.let { presenter.setup(it) }
    }

    override fun onReceiveState(state: HomeOffersListViewState) {
        // Navigation states start activities or resolve deeplinks. Every other state updates one
        // view or the adapter.
        when (state) {
            is GoToDeeplink -> goToDeeplink(state.deeplink)
            is GoToOffer -> goToOffer(state.nodeId)
            is GoToCashbackBoost -> goToCashbackBoost(state.nodeId)
            is HideRefresh -> stopRefresh()
            is HideTakeoverBanner -> hideTakeover()
            is ShowActivationFailAlert -> showActivationFailAlert(state.offerName)
            is ShowAlert -> showAlert(state.title, state.message)
            is ShowCarousel -> showOrUpdateCarousel(state.mainCarouselUIItem)
            is ShowCBBParticipationFailToast -> showCBBParticipationFailToast()
            is ShowFavorites -> showOrUpdateFavorites(state.favoritesUIItem)
            is SetupSortButtonHeader -> showSortButtonHeader(state.buttonHeaderUIItem)
            is ShowSortBottomSheet -> showSortBottomSheet(state.selectionItemsDataList, state.currentOfferSortingType)
            is ShowTakeoverBanner -> showTakeover(state.adsBannerUIItem)
            is TryShowCBBNotification -> showCBBNotification(state.cbbNotifDetail)
            is UpdateOffersList -> updateOffersList(state.offersList)
            is UpdateOffersListBySortingType -> updateOffersListBySortingType(state.sortedOffersList, state.isHeaderButtonActive)
        }
    }

    private fun goToDeeplink(deeplink: Deeplink) {
        // Runs in lifecycleScope, so the deeplink handling is cancelled if the fragment's
        // lifecycle is destroyed first.
        lifecycleScope.launch {
            DeeplinkHandler.manageDeeplink(requireContext(), deeplink)
        }
    }

    private fun goToOffer(nodeId: Long) {
        // Offers open NodeActivity with a Long id. Cashback boosts below use an Int id; both are
        // tagged TrackingSource.ORGANIC.
        startActivity(NodeActivity.newIntent(requireContext(), nodeId, TrackingSource.ORGANIC))
    }

    private fun goToCashbackBoost(nodeId: Int) {
        startActivity(CashBackBoostActivity.createActivity(requireContext(), nodeId, TrackingSource.ORGANIC))
    }

    private fun showActivationFailAlert(offerName: String) {
        // offerName is passed as the single format argument of the error string. The result is
        // shown as a snackbar anchored to the root view.
        InformationAlertView(
            requireContext(),
            InformationAlertView.Information(
                StringSource.Res(com.velnemex.R.string.offer_clipped_error_toast, listOf(offerName)),
                // Drawable and color resource ids
                ImageSource.Drawable(com.velnemex.sparrow.R.drawable.ic_error_filled),
                ColorSource.Res(com.velnemex.sparrow.R.color.errorPrimary)
            )
        )
            .showAsInformationSnackBar(binding.root)
    }

    private fun showAlert(title: StringSource, message: StringSource) {
        // requireContext is evaluated inside the coroutine, so it throws if the fragment is
        // detached by the time the coroutine runs.
        lifecycleScope.launch {
            DefaultAlert.showInfo(
                context = requireContext(),
                title = title.toString(requireContext()),
                message = message.toString(requireContext())
            )
        }
    }

    private fun showCBBNotification(notifDetail: CashbackBoostNotificationDetail) {
        // A fresh notification view is built for each TryShowCBBNotification state. isShowing is
        // always passed as true here.
        CBbTileNotificationView(requireContext())
            .configure(
                imageUrl = notifDetail.imageUrl,
                description = notifDetail.description,
                backgroundColor = notifDetail.backgroundColor,
                isShowing = true,
                cashbackBoostProgress = notifDetail.cashbackBoostProgress
            )
            .showAsInformationSnackBar(binding.root)
    }

    private fun showCBBParticipationFailToast() {
        // Reuses the toast view declared in the layout: it is switched to the ALERT card with the
        // error text, then shown.
        binding.participationFailToast
            .switchTo(
                refreshToastCard = RefreshToastView.RefreshToastCard.ALERT,
                text = StringSource.Res(
                    com.velnemex.R.string.cashbackboost_error_toast_label
                )
            ).show()
    }

    private fun showOrUpdateCarousel(mainCarouselUIItem: MainCarouselUIItem) {
        binding.homeHeaderView.configureMainCarousel(mainCarouselUIItem)
    }

    private fun showOrUpdateFavorites(favoritesUIItem: FavoritesUIItem) {
        binding.homeHeaderView.configureFavorites(favoritesUIItem)
    }

    private fun showSortButtonHeader(buttonHeaderUIItem: ButtonHeaderUIItem) {
        binding.homeHeaderView.configureButtonHeader(buttonHeaderUIItem)
    }

    private fun showSortBottomSheet(
        sortSelectionList: List<SelectionItemData>,
        currentSortingType: OffersSortingType
    ) {
        // Uses childFragmentManager, so the sheet's lifetime is tied to this fragment. The current
        // sorting type is identified by its enum constant name.
        SelectionBottomSheetDialog.show(
            fragmentManager = childFragmentManager,
            data = SelectionBottomSheetDialogData(
                sheetTitle = com.velnemex.R.string.sort_button_label_drawer,
                selectionItems = sortSelectionList,
                currentItemId = currentSortingType.name,
                // Color resource id
                currentItemTint = com.velnemex.sparrow.R.color.contentPrimary
            )
        )
    }

    private fun updateOffersListBySortingType(
        sortedOffersList: List<OffersListCellType>?,
        isHeaderButtonActive: Boolean
    ) {
        // The header button state and the re-sorted list come from one state, so they are updated
        // together and stay in step.
        binding.homeHeaderView.setButtonHeaderActive(isActive = isHeaderButtonActive)
        adapter.submitList(sortedOffersList)
    }

    private fun addOnScrollListener() {
        // Captured by the listener and kept across scroll events; it starts at 0. Before the
        // header's first layout, the comparison below is scrollY >= 0, which is true for every
        // scroll position.
        var headerHeight = 0
        binding.nestedScrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                with(binding.homeHeaderView) {
                    // doOnLayout runs immediately when the header is already laid out with no
                    // layout pending, so the height is refreshed before each comparison. Otherwise
                    // the previous value is used.
                    doOnLayout { headerHeight = it.height }
                    // Called on every scroll change. With a 600 px header, scrollY 599 passes
                    // false and scrollY 600 passes true; the presenter decides whether to send
                    // ShowTakeoverBanner or HideTakeoverBanner.
                    presenter.setupTakeover(isHeaderViewVisible = scrollY >= headerHeight)
                }
            }
        )
    }

    private fun showTakeover(adsBannerUIItem: AdsBannerUIItem) {
        with(binding.takeoverBanner) {
            configure(uiItem = adsBannerUIItem)
            // Made visible before the fade starts so the fade-in can be seen. The subscription is
            // added to compositeDisposable and disposed together with it.
            visibility = View.VISIBLE
            fadeIn(duration = FADE_DURATION)
                .subscribe()
                .addTo(compositeDisposable)
        }
    }

    private fun hideTakeover() {
        with(binding.takeoverBanner) {
            // GONE is set only when the fade completes, so the banner keeps its layout space until
            // it has faded out.
            fadeOut(duration = FADE_DURATION)
                .subscribe { visibility = View.GONE }
                .addTo(compositeDisposable)
        }
    }

    private fun stopRefresh() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    companion object {

        /**
         * In dp; converted to pixels when the decoration is built.
         */
        private const val LAST_BOTTOM_SPACE = 44
        /**
         * In milliseconds; used for both the fade-in and the fade-out of the takeover banner.
         */
        private const val FADE_DURATION = 400L

        /**
         * Sets offersTabUIItem on the new instance before it is added, so setupPresenter can pass
         * it to the presenter.
         */
        fun create(offersTabUIItem: OffersTabUIItemType) =
            HomeOffersListFragment().apply {
                this.offersTabUIItem = offersTabUIItem
            }
    }
}
