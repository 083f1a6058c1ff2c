package com.velnemex.ui.feature.node.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.R
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.Share
import com.velnemex.data.model.api.ShareTrackingEvent
import com.velnemex.extension.formatted
import com.velnemex.sparrow.views.MoreLessTextView
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.WebStoreRecyclerView
import com.velnemex.ui.feature.node.model.OfferDetail
import com.velnemex.ui.feature.node.model.Rebate
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import com.velnemex.nisxp.node.utils.LifecycleEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class NodeViewModel(
        application: Application,
        private val trackingHelper: TrackingHelperContract,
        private val offerTagsBuilder: OfferTagsBuilderContract
) : AndroidViewModel(application),
    LifecycleObserver,
    KoinComponent {

    internal val _actionOffer = MutableLiveData<LifecycleEvent<Action>>()
    private val _offerDetail = MutableLiveData<OfferDetail>()
    private val _actionBarConfig = MutableLiveData<OfferActionBarView.OfferActionBarData>()

    private fun createOfferDetailData(node: Node) {
        // Runs on the main dispatcher, so the LiveData values below can be set directly; only the
        // loads inside async blocks leave the main thread.
        viewModelScope.launch {
            // Throws if offerId or id is null, before any loading starts, so nothing is published
            // for such a node.
            trackingHelper.logEvent(TrackingEventType.Screen.OfferInStore.OfferDetail(node.offerId!!, node.id!!, node.heading ?: ""))

            // All four loads are started before any await, so they run concurrently; awaiting them
            // in the constructor arguments only suspends until each result is ready.
            val offerVariationDeferred = async(Dispatchers.Default) {
                loadOfferVariation(node)
            }
            val velnemexClubAlertDeferred = async(Dispatchers.IO) {
                loadVelnemexClubAlert(node)
            }
            val rulesDataDeferred = async(Dispatchers.Default) {
                loadRefundDate(node)
            }

            val refundProgressDeferred = async(Dispatchers.Default) {
                loadRefundProgress(node)
            }

            // A missing favorites block means the offer cannot be added to favorites.
            val canBeAddedToFavorite = node.offer?.favorites?.canBeAddedToFavorites ?: false

            // If any async load fails, the whole launch is cancelled and neither this value nor
            // the action bar config is set.
            _offerDetail.value = OfferDetail(
                    offerId = node.offerId!!,
                    offerTagsHeader = offerTagsBuilder.getTagsListForOfferDetailsHeader(node.id, node.offer),
                    offerTagsContent = offerTagsBuilder.getTagsListForOfferDetailsContent(node.id, node.offer),
                    rebate = Rebate.fromPrice(node.offer?.presentation?.detail?.price),
                    offerGalleryUrls = offerVariationDeferred.await(),
                    heading = node.heading ?: "",
                    ratings = node.offer?.offerSocial?.ratings?.let { "(${it.averageRating.formatted("#.#", getLocale())})" },
                    canBeAddedToFavorite = canBeAddedToFavorite,
                    isFavorite = node.offer?.favorites?.isFavorite ?: false,
                    offerHeadline = node.offer?.presentation?.detail?.outline?.let {
                        MoreLessTextView.MoreLessData(it.heading ?: "", it.content ?: "")
                    },
                    refundDate = rulesDataDeferred.await(),
                    conditionsData = createConditionsData(node),
                    readMoreMarkdownData = createReadMoreData(node),
                    warningAlert = createWarningDialogData(node),
                    velnemexClub = velnemexClubAlertDeferred.await(),
                    offerStores = node.offer?.webstores?.map {
                        WebStoreRecyclerView.WebStore(
                                urlHome = it.image ?: "",
                                name = it.name,
                                displayUrl = it.urlDisplay ?: "",
                                urlLink = it.urlLink ?: "")
                    },
                    tutorial = node.offer?.presentation?.tutorial,
                    rating = node.offer?.offerSocial?.ratings,
                    reviews = node.offer?.offerSocial?.reviews,
                    votes = null,
                    refundProgress = refundProgressDeferred.await(),
                    progress = createOfferProgress(node),
                    share = createShareOptions(node)
            )

            // Set only after the offer detail is published, so it never appears without one.
            _actionBarConfig.value = createOfferActionBarData(node)
        }
    }

    private fun createShareOptions(node: Node): Share? =
            node.offer?.share?.apply {
                // Sets the tracking event on the Share returned by the offer and returns that same
                // object; a null heading throws here and aborts the whole launch.
                trackingEvent = ShareTrackingEvent(ShareTrackingEvent.TrackingScreenEventName.Offer, node.heading!!)
            }

    private fun createConditionsData(node: Node) =
            node.offer?.presentation?.detail?.conditions
                    ?.let {
                        // The links list holds null in place of the condition link when the
                        // conditions have none; the terms button entry is always present.
                        MoreLessTextView.MoreLessData(
                                it.heading ?: "",
                                it.content ?: "",
                                moreLessDataLinks = listOf(
                                        it.link?.let { link ->
                                            link.label to { _actionOffer.value = LifecycleEvent(Action.ConditionLink(link.url)) }
                                        },
                                        "${getAppContext().resources.getString(R.string.offer_detail_cgu_button)}" to { _actionOffer.value = LifecycleEvent(Action.CGU) }
                                )
                        )
                    }

}
