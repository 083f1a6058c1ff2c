/*
 * Presents one tab of the offers catalogue. It keeps the tab's UI model, sends its cells to the
 * attached view as state updates, and turns taps into navigation, tracking events and favorite
 * changes. The view should be attached before setup: the view is null until then, so every update
 * sent earlier is dropped. Each later change replaces offersTabUIItem with the value returned by a
 * model extension and sends its cells again. These changes are favorite sync on resume, new-tag
 * removal and a clip result. Rx work subscribes on io and delivers on ui, and every subscription
 * goes into compositeDisposable.
 */
package com.velnemex.ui.feature.offersCatalog.offersList.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.service.local.database.store.SubjectBindingStoreImpl
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.di.ApplicationStore
import com.velnemex.helper.DeepLinkHelper
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sparrow.actions.favoriteButton.FavoriteButtonUIItem
import com.velnemex.sparrow.views.largeOffer.LargeOfferCardUIItem
import com.velnemex.sparrow.views.onboarding.OnboardingCardUIItem
import com.velnemex.sparrow.views.referral.ReferralCardUIItem
import com.velnemex.sparrow.views.selfPromo.SelfPromoCardUIItem
import com.velnemex.ui.feature.offersCatalog.main.model.OfferCellTapListener
import com.velnemex.ui.feature.offersCatalog.main.model.OffersListCellType
import com.velnemex.ui.feature.offersCatalog.main.model.OffersTabUIItemType
import com.velnemex.ui.feature.offersCatalog.main.model.addOrRemoveOfferFromFavoritesList
import com.velnemex.ui.feature.offersCatalog.main.model.addOrRemoveOfferFromOfferId
import com.velnemex.ui.feature.offersCatalog.main.model.mapOnTapListener
import com.velnemex.ui.feature.offersCatalog.main.model.removeNewTagIfNeeded
import com.velnemex.ui.feature.offersCatalog.offersList.view.OffersListViewContract
import com.velnemex.ui.feature.offersCatalog.offersList.view.OffersListViewState
import io.reactivex.disposables.CompositeDisposable

class OffersListPresenter(
    private val offersManager: OffersManagerContract,
    private val trackingHelper: TrackingHelperContract,
    private val schedulerProvider: SchedulerProviderContract
) : OffersListPresenterContract {

    /**
     * Holds the subscriptions from refreshOffersList, observeAppTransactions and the favorite
     * toggles. It is exposed through the contract so the owner can dispose of it.
     */
    override val compositeDisposable = CompositeDisposable()
    /**
     * Stays null until attach. Every call on it uses ?., so any state sent before attach never
     * reaches a view.
     */
    private var view: OffersListViewContract? = null
    /**
     * Stays null until setup. Before then, every helper that changes it leaves it null and sends a
     * null cell list.
     */
    private var offersTabUIItem: OffersTabUIItemType? = null
    /**
     * setup hands this one listener to the model. It routes cell taps by cell type, and
     * total-gain, cashback-boost and section-title cells ignore taps.
     */
    private val offerCellTapListener = object : OfferCellTapListener {
        override fun tapOnCell(offerCellType: OffersListCellType) {
            when (offerCellType) {
                is OffersListCellType.CornerCellUIItem -> onTapCorner(offerCellType.uiItem)
                is OffersListCellType.OfferCellUIItem -> onTapOffer(offerCellType.uiItem)
                is OffersListCellType.OnboardingCellUIItem -> onTapOnboarding(offerCellType.uiItem)
                is OffersListCellType.ReferralCellUIItem -> onTapReferral(offerCellType.uiItem)
                is OffersListCellType.SelfPromoCellUIItem -> onTapSelfPromo(offerCellType.uiItem)
                is OffersListCellType.TotalGainCellUIItem -> {}
                is OffersListCellType.CashbackBoostCellUIItem -> {}
                is OffersListCellType.SectionTitleCellUIItem -> {}
            }
        }

        override fun tapOnFavorite(favoriteButtonUIItem: FavoriteButtonUIItem) =
            onTapFavoriteButton(favoriteButtonUIItem)
    }

    override fun attach(view: OffersListViewContract) {
        this.view = view
    }

    override fun setup(offersTabUIItem: OffersTabUIItemType) {
        // The listener is mapped into the model before the model is stored and rendered, so the
        // first cells sent already carry it.
        offersTabUIItem.mapOnTapListener(offerCellTapListener)
        this.offersTabUIItem = offersTabUIItem
        updateOffersList(this.offersTabUIItem?.cells)
        // Each setup call adds one more transaction subscription to compositeDisposable.
        observeAppTransactions()
    }
    override fun onResume() {
        // Re-reads the stored clipped nodes each time the screen resumes, so the favorite flags
        // follow storage.
        refreshFavoritesOffers()
    }

    override fun refreshOffersList() {
        // The result is not used. The refresh indicator is hidden by observeAppTransactions when a
        // TransactionEnd or TransactionFail state arrives.
        offersManager.refreshOffersListFromServerWithInvalidate(false)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe()
            .addTo(compositeDisposable)
    }


    private fun refreshFavoritesOffers() {
        // Nodes without an id are dropped. For example, ids [12, null, 40] give [12, 40], which is
        // passed to addOrRemoveOfferFromFavoritesList.
        val favoriteNodeIds = offersManager.getClippedNodesFromStorage().mapNotNull { node -> node.id }
        offersTabUIItem = offersTabUIItem?.addOrRemoveOfferFromFavoritesList(favoriteNodeIds)
        updateOffersList(offersTabUIItem?.cells)
    }

    private fun observeAppTransactions() {
        // Both end and fail hide the refresh indicator. Other transaction states are ignored, and
        // stream errors reach an empty handler.
        ApplicationStore.subjectBindingStore.observeTransactions
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { state -> when (state) {
                    SubjectBindingStoreImpl.TransactionState.TransactionEnd -> {
                        view?.onReceiveState(OffersListViewState.HideRefresh)
                    }
                    SubjectBindingStoreImpl.TransactionState.TransactionFail -> {
                        view?.onReceiveState(OffersListViewState.HideRefresh)
                    }
                    else -> {}
                    }
                },
                { })
            .addTo(compositeDisposable)
    }

    private fun updateOffersList(cellsList: List<OffersListCellType>?) {
        // When setup has not run, the list is null and is forwarded as null.
        view?.onReceiveState(OffersListViewState.UpdateOffersList(cellsList))
    }

    private fun onTapCorner(uiItem: LargeOfferCardUIItem) {
        // The tap is tracked before the new tag is removed, so the tracked position is read from
        // the cells as they were when tapped.
        trackCornerOnTap(uiItem)
        removeNewTagFromOfferOrCornerCard(uiItem)
        uiItem.let {
            view?.onReceiveState(OffersListViewState.GoToOffer(nodeId = it.nodeId))
        }
    }

    /**
     * Follows the same path as a corner tap, but logs the offer event, which also carries offerId
     * and trackingRank.
     */
    private fun onTapOffer(uiItem: LargeOfferCardUIItem) {
        trackOfferOnTap(uiItem)
        removeNewTagFromOfferOrCornerCard(uiItem)
        uiItem.let {
            view?.onReceiveState(OffersListViewState.GoToOffer(nodeId = it.nodeId))
        }
    }

    private fun onTapOnboarding(uiItem: OnboardingCardUIItem) {
        // A missing URL is passed to deepLinkFromUrl as an empty string, so the view still
        // receives a GoToDeeplink state.
        view?.onReceiveState(OffersListViewState.GoToDeeplink(deeplink = DeepLinkHelper.deepLinkFromUrl(uiItem.deeplinkUrl ?: "")))
    }

    private fun onTapReferral(uiItem: ReferralCardUIItem) {
        view?.onReceiveState(OffersListViewState.GoToDeeplink(deeplink = DeepLinkHelper.deepLinkFromUrl(uiItem.deeplinkUrl ?: "")))
    }

    private fun onTapSelfPromo(uiItem: SelfPromoCardUIItem) {
        // The deeplink is built once and shared by tracking and navigation, so both use the same
        // parsed page.
        val deeplink = DeepLinkHelper.deepLinkFromUrl(uiItem.deeplinkUrl ?: "")
        trackSelfPromoOnTap(uiItem, deeplink)
        view?.onReceiveState(OffersListViewState.GoToDeeplink(deeplink))
    }

    private fun removeNewTagFromOfferOrCornerCard(uiItem: LargeOfferCardUIItem) {
        // The returned model is stored and sent again at once, so the tapped card's cell is
        // updated right away.
        offersTabUIItem = offersTabUIItem?.removeNewTagIfNeeded(uiItem)
        updateOffersList(offersTabUIItem?.cells)
    }

    fun onTapFavoriteButton(favoriteButtonUIItem: FavoriteButtonUIItem) {
        // isFavorite is the state before the tap. True removes the offer; otherwise the offer is
        // tracked and then added, so only adds are logged.
        if (favoriteButtonUIItem.isFavorite) {
            removeOfferFromFavorite(favoriteButtonUIItem.offerId)
        } else {
            trackOfferAddedToFavorite(favoriteButtonUIItem.offerId)
            addOfferToFavorite(favoriteButtonUIItem.offerId)
        }
    }

    /**
     * The local model changes only on success. On error the empty handler leaves the cell as it
     * was.
     */
    private fun addOfferToFavorite(offerId: Long) =
        offersManager.addOfferToFavorite(offerId, true)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { updateOfferClipStatus(true, offerId) },
                { }
            )
            .addTo(compositeDisposable)


    /**
     * Mirrors addOfferToFavorite. The offer is unmarked in the model only after the remove request
     * succeeds.
     */
    private fun removeOfferFromFavorite(offerId: Long) =
        offersManager.removeOfferFromFavorite(offerId, true)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { updateOfferClipStatus(false, offerId) },
                { }
            )
            .addTo(compositeDisposable)

    private fun updateOfferClipStatus(shouldClip: Boolean, offerId: Long) {
        // A true shouldClip marks offerId as a favorite in the model, and false unmarks it. The
        // updated cells are then sent to the view.
        offersTabUIItem = offersTabUIItem?.addOrRemoveOfferFromOfferId(shouldClip, offerId)
        updateOffersList(offersTabUIItem?.cells)
    }

    private fun trackCornerOnTap(uiItem: LargeOfferCardUIItem) {
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.ClickOnTile.Corner(
                nodeId = uiItem.nodeId,
                heading = uiItem.title,
                tabName = offersTabUIItem?.title,
                position = offersTabUIItem?.cells?.indexOfFirst {
                    // The position is the index of the first corner cell with the same nodeId. For
                    // example, a match at index 3 gives 3, no match gives -1, and no tab model
                    // gives null.
                    it is OffersListCellType.CornerCellUIItem && it.uiItem?.nodeId == uiItem.nodeId
                },
                mroRank = null,
                view = "landscape"
            )
        )
    }

    private fun trackOfferOnTap(uiItem: LargeOfferCardUIItem) {
        // When offerId is null, it is sent as -1.
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.ClickOnTile.Offer(
                nodeId = uiItem.nodeId,
                offerId = uiItem.offerId ?: -1,
                heading = uiItem.title,
                tabName = offersTabUIItem?.title,
                position = offersTabUIItem?.cells?.indexOfFirst {
                    it is OffersListCellType.CornerCellUIItem && it.uiItem?.nodeId == uiItem.nodeId
                },
                mroRank = uiItem.trackingRank,
                view = "landscape"
            )
        )
    }

    private fun trackOfferAddedToFavorite(offerId: Long) {
        // This is logged before the add request runs, so it is sent even if that request later
        // fails.
        trackingHelper.logEvent(
            TrackingEventType.Action.OfferInStore.OfferClipped(
                nodeId = offerId,
                originType = TrackingEventType.Action.OfferInStore.OfferClipped.Type.OfferList
            )
        )
    }

    private fun trackSelfPromoOnTap(uiItem: SelfPromoCardUIItem, deeplink: Deeplink) {
        // An External deeplink logs the card's node and URL. Any other deeplink logs nodeId -1 and
        // no title. Both use the deeplink's page key as the tile type.
        val trackingEventType = if (deeplink is Deeplink.External) {
            TrackingEventType.Action.OfferInStore.ClickOnTile.SelfPromo(
                nodeId = uiItem.nodeId,
                offerTitle = uiItem.deeplinkUrl,
                tileType = deeplink.page.key,
                tabName = null
            )
        } else {
            TrackingEventType.Action.OfferInStore.ClickOnTile.SelfPromo(
                nodeId = -1,
                offerTitle = null,
                tileType = deeplink.page.key,
                tabName = null
            )
        }
        trackingHelper.logEvent(trackingEventType)
    }

}
