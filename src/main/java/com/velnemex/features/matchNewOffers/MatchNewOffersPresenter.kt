/*
 * Drives a swipeable stack of offer cards built from repository nodes that are displayable with a
 * teaser. The card list is built once at construction, and onViewCreated shows either the first
 * card or the empty state. Each swipe logs a tracking event, adds the offer to favourites when
 * clipped, marks it as interacted and advances the shared position index. An info click runs the
 * action stored in the current card, which opens the node screen or an e-shop web view.
 */
package com.velnemex.features.matchNewOffers

import android.widget.ImageView

import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.NodeTile
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.core.models.entities.tracking.AccessMethod
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.stores.MatchNewOffersRepository
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.features.commons.presenters.BasePresenter

import io.reactivex.rxkotlin.subscribeBy

class MatchNewOffersPresenter(
    view: MatchNewOffersView,
    private val offersManager: OffersManagerContract,
    private val schedulerProvider: SchedulerProviderContract,
    private val matchNewOffersRepository: MatchNewOffersRepository,
    private val trackingHelper: AnalyticInterface,
    private val navigator: MatchNewOffersNavigator
) : BasePresenter<MatchNewOffersView>() {

    /**
     * Index into viewData of the card on top; it only moves forward, by one per swipe.
     */
    private var currentItemPosition = 0
    private val viewData: List<MatchNewOffersView.ItemViewData>

    /**
     * Indexing throws once currentItemPosition reaches viewData.size, so displayNextItem checks
     * the range before reading it.
     */
    private val currentItemViewData get() = viewData[currentItemPosition]

    /**
     * viewData is fixed here, so repository changes after construction do not change the stack.
     */
    init { mView = view; viewData = getViewData() }

    override fun onViewCreated() {
        super.onViewCreated()

        if (viewData.isEmpty()) { mView.showEmptyState() }
        else {
            // The stack starts at currentItemPosition, which is still 0 at this point.
            mView.configureCardsStackView(viewData, currentItemPosition, ImageView.ScaleType.CENTER_CROP)
            mView.configureLabel(currentItemViewData.header, currentItemViewData.subtitle)
        }
    }

    fun onCardSwiped(toClip: Boolean, accessMethod: AccessMethod) {

        if (toClip) {
            trackingHelper.logEvent(Event.Action.MatchNewOffers.OfferAddToSelection(currentItemViewData.offerId, currentItemViewData.header, accessMethod))
            // The request runs on the io scheduler and errors are only printed; the swipe
            // continues without waiting for the result.
            offersManager.addOfferToFavorite(currentItemViewData.offerId, true)
                .subscribeOn(schedulerProvider.io()).subscribeBy(onError = Throwable::printStackTrace)
        }
        else { trackingHelper.logEvent(Event.Action.MatchNewOffers.OfferDiscard(currentItemViewData.offerId, currentItemViewData.header, accessMethod)) }
        // The offer is marked whether it was clipped or discarded.
        matchNewOffersRepository.setOfferAsInteracted(currentItemViewData.offerId)

        displayNextItem()
    }

    private fun displayNextItem() {

        // With 3 cards, the third swipe moves the position to 3, which is not below 3, so the
        // empty state is shown instead of a label.
        currentItemPosition++
        if (currentItemPosition < viewData.size) { mView.configureLabel(currentItemViewData.header, currentItemViewData.subtitle) }
        else { mView.showEmptyState() }
    }

    fun onInfoClicked() { viewData[currentItemPosition].actionOnInfoClicked.invoke() }

    fun onEmptyButtonClicked() { navigator.goToBack() }

    // Only nodes already displayed, oldest display first
    private fun getViewData() = matchNewOffersRepository.getAllNodesDisplayableWithTeaser()
        .filter { it.lifecycle?.displayedAt != null }.sortedBy { it.lifecycle!!.displayedAt }.mapNotNull { toItemViewData(it) }

    /**
     * OFFER cards use the node's own offerId, and CORNER cards use the id of the first offer in
     * the corner's node list. Other tiles give null, which mapNotNull drops.
     */
    private fun toItemViewData(node: Node) = when(node.tile) {
        NodeTile.OFFER -> MatchNewOffersView.ItemViewData(node.offerId!!, node.id!!, node.teaser!!.staticTeaser!!.url, node.heading!!, node.tagline!!) {
            trackingHelper.logEvent(Event.Action.MatchNewOffers.OfferInfoClicked)
            navigateToOffer(node)
        }
        NodeTile.CORNER -> MatchNewOffersView.ItemViewData(node.corner!!.nodes!!.first().offer!!.id, node.id!!, node.teaser!!.staticTeaser!!.url, node.heading!!, node.tagline!!) {
            trackingHelper.logEvent(Event.Action.MatchNewOffers.OfferInfoClicked)
            navigator.navigateToNode(node.id!!)
        }
        else -> null
    }

    private fun navigateToOffer(node: Node) {

        // A node with a teaser always opens the node screen.
        if (node.teaser != null) navigator.navigateToNode(node.id!!)

        else {

            // The web view is used only when skipDetail is true and the e-shop has a URL;
            // otherwise the elvis falls back to the node screen.
            if (node.offer!!.skipDetail == true) node.offer!!.eShop?.url?.let { navigateToWebView(it, node.offer!!.eShop!!.navbarHidden) } ?:
                navigator.navigateToNode(node.id!!)
            else navigator.navigateToNode(node.id!!)
        }
    }

    private fun navigateToWebView(url: String, navbarHidden: Boolean) {

        // navbarHidden selects the e-shop configuration without a toolbar.
        val configuration = if (navbarHidden) WebViewConfiguration.ESHOP_WITHOUT_TOOLBAR else WebViewConfiguration.ESHOP
        navigator.navigateToWebView(url, configuration) }
}
