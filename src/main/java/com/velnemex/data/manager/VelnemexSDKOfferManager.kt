/*
 * Serves the SDK's ShmOfferManager contract from the app's offer store, turning each stored offer
 * into an ShmOffer through toShmOffer. Most queries filter the store's results, convert them and
 * collect them into a Single list. Clipping hands off to the activation manager and logs a
 * tracking event. Both of these dependencies are resolved lazily from Koin.
 */
package com.velnemex.data.manager

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.di.ApplicationStore
import com.velnemex.helper.runActions
import com.velnemex.helper.toCompletable
import com.velnemex.sdk.core.model.ShmOfferManager
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.features.scanner.model.BarcodeFormat
import com.velnemex.helper.DateConditionsStatus

import io.reactivex.Completable
import io.reactivex.Single

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VelnemexSDKOfferManager : ShmOfferManager, KoinComponent {

    private val offersStore = ApplicationStore.offerStore
    private val offerActivationManager: OfferActivationManagerContract by inject()
    private val trackingHelper: TrackingHelperContract by inject()

    /**
     * Keeps only offers whose isSubmittable is exactly true, so a null value counts as not
     * submittable. The getter builds a new Single on each access.
     */
    override val allOffersNonEligibleToMultiSubmit: Single<List<ShmOffer>>
        get() = offersStore.allOffersNonEligibleForMultiSubmit
                .filter { it.isSubmittable == true }
                .map { it.toShmOffer() }
                .toList()

    /**
     * Single.just receives a list that is already computed, so the store is read when this getter
     * runs, not on subscription. Offers with null favorites are left out.
     */
    override val getActivatedOffers: Single<List<ShmOffer>>
        get() = Single.just(offersStore
                .getAllOffers()
                .filter { it.favorites?.isFavorite == true }
                .map { it.toShmOffer() })

    override fun getOffersForBarcode(barcode: String, barcodeFormat: BarcodeFormat, includeClosedOffers: Boolean): Single<List<ShmOffer>> {
        return offersStore.getAllOffersForExactBarcode(barcode)
                .mergeWith(offersStore.getAllOffersForPrefixedBarcode(barcode))
                .filter { offer ->
                    val dateConditionsStatus = DateConditionsStatus.getDateConditionsStatus(offer.lifecycle, offer.isEshop)
                    // When includeClosedOffers is false, an offer passes only if its date status
                    // is known and not closed, so a null status drops it. When it is true, every
                    // offer is kept.
                    includeClosedOffers || (dateConditionsStatus != null && !dateConditionsStatus.isClosed())
                }
                .map { it.toShmOffer() }
                .toList()
    }

    /**
     * Applies the same date filter as getOffersForBarcode, then sorts by title ignoring case, so
     * "apple" comes before "Banana".
     */
    override fun getAllOffersWithoutBarcode(includeClosedOffers: Boolean): Single<List<ShmOffer>> {
        return offersStore.getAllOffersWithoutBarcode()
                .filter { offer ->
                    val dateConditionsStatus = DateConditionsStatus.getDateConditionsStatus(offer.lifecycle, offer.isEshop)
                    includeClosedOffers || (dateConditionsStatus != null && !dateConditionsStatus.isClosed())
                }
                .map { it.toShmOffer() }
                .toSortedList { s1: ShmOffer, s2: ShmOffer -> s1.title!!.compareTo(s2.title!!, ignoreCase = true) }
    }

    override fun clipOffer(id: Int): Completable {
        return offerActivationManager.activateOfferTask(id.toLong())
               .runActions({
                   // The event records a Scanner activation with the offer id widened to Long, and
                   // its first and last arguments are null.
                   val activated = TrackingEventType.Action.OfferInStore.OfferActivated(
                           null, TrackingEventType.Action.OfferInStore.OfferActivated.Type.Scanner, id.toLong(), null)
                   trackingHelper.logEvent(activated)
               })
               .toCompletable()
    }

}
