package com.velnemex.ui.feature.node.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.Node
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.TrackingSource
import com.velnemex.data.model.exception.NoNetworkException
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.helper.PropertiesFactoryHelper
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.helper.isNetworkAvailable
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.ui.feature.node.model.CornerData
import com.velnemex.ui.feature.node.model.CornerOfferTile
import com.velnemex.ui.feature.node.model.OfferDetail
import com.velnemex.ui.feature.node.model.OfferExtra
import com.velnemex.nisxp.node.utils.LifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class NodeViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver,
    KoinComponent {

    private lateinit var trackingHelper: TrackingHelperContract

    private lateinit var dataStore: DataStore
    private lateinit var userFlagHelper: UserFlagHelperContract

    private lateinit var compositeDisposable: CompositeDisposable

    private lateinit var _actionOffer: MutableLiveData<LifecycleEvent<Action>>

    private lateinit var _cornerData: MutableLiveData<CornerData>

    private lateinit var offerDetail: LiveData<OfferDetail>
    private lateinit var offerExtra: LiveData<OfferExtra>

    fun cornerClipAction(
        cornerOfferTile: CornerOfferTile,
        isAlreadyClipped: Boolean
    ) {
        if (isAlreadyClipped) {
            // The corner refresh below runs at once, without waiting for this call to finish.
            viewModelScope.async {
                removeOfferFromFavorite(cornerOfferTile.offerId)
            }
            refreshCorners(cornerOfferTile.offerId, false)
        } else {
            viewModelScope.async {
                addOfferToFavorite(
                    cornerOfferTile.offerId,
                    TrackingEventType.Action.OfferInStore.OfferClipped.Type.Corner
                )
            }
            refreshCorners(cornerOfferTile.offerId, true)
        }
        // Flips the cached tile's favorite flag in place to the opposite of isAlreadyClipped. The
        // LiveData value is not reassigned here, so observers are not notified by this line.
        _cornerData.value?.cornerOfferTiles?.find { it.offerId == cornerOfferTile.offerId }?.favorite = isAlreadyClipped.not()
    }

    override fun onCleared() {
        // Disposes pending Rx subscriptions so they don't outlive the ViewModel.
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun onBackClicked() {
        _actionOffer.value = LifecycleEvent(
            Action.Back
        )
    }

    fun onShareClicked() {
        trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.ClickOnShareOffer)
        _actionOffer.value = LifecycleEvent(
            Action.ShareClick(offerDetail.value?.share)
        )
    }

    /**
     * Throws if the offer detail, offer extra or header image URLs are not loaded yet.
     */
    fun openAllReviews() {
        _actionOffer.value = LifecycleEvent(
            Action.Reviews(
                offerDetail.value!!.id,
                offerExtra.value!!.headerImageUrls!!,
                Action.Reviews.FromScreen.FROM_OFFER_DETAILS
            )
        )
    }

    fun setShouldOpenSettings(value: Boolean) {
        dataStore.locationPermissionUndefined.set(value)
    }

    fun getShouldOpenSettings(): Boolean =
        dataStore.locationPermissionUndefined.get()

    fun setLocationPreOptInDismissedDate() {
        dataStore.locationPreOptInDismissedDate.set(
            Optional(PropertiesFactoryHelper.getCurrentDate())
        )
    }

    fun openAllReviewsFromRating() {
        _actionOffer.value = LifecycleEvent(
            Action.Reviews(
                offerDetail.value!!.id,
                offerExtra.value!!.headerImageUrls!!,
                Action.Reviews.FromScreen.FROM_RATING
            )
        )
    }

    // Counts viewed offers and asks for the location once the third one is reached
    fun askLocationIfNeeded() {
        // This runs on the IO dispatcher, which is why the result is sent with postValue and not
        // by setting value.
        viewModelScope.launch(Dispatchers.IO) {
            if (userFlagHelper.isMapEnabled()) {
                val nbOffersViewed = (dataStore.nbOffersViewed.get() + 1).also {
                    dataStore.nbOffersViewed.set(it)
                }
                // The counter is already stored at this point, so if Play Services is missing on
                // the third view, the prompt is never shown later.
                if (deviceHelper.isGooglePlayServicesAvailable()) {
                    // Only the view that brings the count to exactly 3 fires the event. Later
                    // views go past 3 and never match again.
                    if (nbOffersViewed == 3) {
                        _actionOffer.postValue(
                            LifecycleEvent(
                                Action.AskLocation
                            )
                        )
                    }
                }
            }
        }
    }

    fun onItemCornerTileClick(cornerOfferTile: CornerOfferTile) {
        viewModelScope.launch {
            (getNodeFromNodeId(cornerOfferTile.nodeId) as? FetchResult.FetchSuccess)?.let {
                it.node.offer.let { offer ->
                    if ((offer?.skipDetail == true) && (offer.eShop?.url != null)) {
                        showEshop(null, offer.eShop!!.url!!, true, true)
                    } else {
                        createOfferDetailData(it.node)
                        _actionOffer.value = LifecycleEvent(
                            Action.OfferDetail
                        )
                    }
                }
                // Logged for both branches, but only after a successful fetch. Any other fetch
                // result does nothing.
                trackingHelper.logEvent(
                    TrackingEventType.Action.OfferInStore.OfferDisplayed(
                        nodeId = cornerOfferTile.nodeId,
                        origin = TrackingSource.ORGANIC.eventSource
                    )
                )
            }
        }
    }

    fun openGamificationHome() {
        _actionOffer.value = LifecycleEvent(
            Action.GamificationHome
        )
    }

    /**
     * A PromoCode action is given only for open, unused nodes with an eShop, and null otherwise. A
     * missing label becomes empty and a missing navbarHidden defaults to hidden.
     */
    private fun createPrimaryAction(node: Node): OfferActionBarView.PrimaryAction? {
        if (node.isClosed.not()) {
            if (node.isUsed.not()) {
                node.offer?.eShop?.let {
                    return OfferActionBarView.PrimaryAction.PromoCode(
                        StringSource.String(
                            value = node.offer?.presentation?.detail?.actionButton?.label ?: ""
                        )
                    ) {
                        showEshop(
                            node.offer?.eShop?.heading,
                            node.offer?.eShop?.url ?: "",
                            node.offer?.eShop?.navbarHidden ?: true,
                            false
                        )
                    }
                }
            }
        }
        return null
    }

    private fun showEshop(heading: String?, url: String, hideToolbar: Boolean, needCloseActivity: Boolean) {
        // Without a network, an error action replaces the eShop navigation.
        if (!appContext.isNetworkAvailable()) {
            _actionOffer.value = LifecycleEvent(
                Action.ShowError(NoNetworkException())
            )
        } else {
            _actionOffer.value = LifecycleEvent(
                Action.Eshop(heading, url, hideToolbar, needCloseActivity)
            )
        }
    }
}
