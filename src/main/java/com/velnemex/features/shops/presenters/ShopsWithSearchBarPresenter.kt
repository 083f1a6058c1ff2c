/*
 * Loads the shops near a chosen point and manages an address search bar for a shops screen. The
 * point is a saved searched address, or the device or default location. onViewCreated may seed
 * lastLocation from the saved address, and initShops then reuses it or asks LocationHelper for a
 * location. getShopsAtLocation builds the offer id filter, either the single offerId or every
 * stored offer that is not closed, then queries the shops service and returns the shops sorted by
 * distance. onSearchAddress geocodes a typed term, and selectAddress sends the chosen match to the
 * service, the view and local storage.
 */
package com.velnemex.features.shops.presenters

import android.app.Activity
import android.location.Address
import android.location.Location
import android.view.View
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.localStorage.SearchAddress
import com.velnemex.data.model.api.Shop
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.service.local.database.store.LocationStoreContract
import com.velnemex.data.service.remote.apiService.ShopsServiceContract
import com.velnemex.extension.locationName
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.ui.feature.map.presenter.GeocoderContract
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.helpers.CacheHelper
import com.velnemex.helper.DateConditionsStatus
import com.velnemex.helpers.DeviceHelper
import com.velnemex.helpers.LocationHelper
import com.velnemex.helper.ShopsHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class ShopsWithSearchBarPresenter(
    view: IShopsView,
    val offerId: Long?,
    private val geocoder: GeocoderContract,
    private val trackingHelper: TrackingHelperContract,
    private val dataStoreLocation: LocationStoreContract,
    private val stringProvider: StringProviderContract
) : BasePresenter<IShopsView>(), KoinComponent {

    /**
     * Resolved through Koin on first use, not at construction.
     */
    private val shopsService by lazy {
        get<ShopsServiceContract>()
    }
    private val offerManager: OffersManagerContract by lazy {
        ApplicationManager.getInstance().offersManager
    }

    /**
     * Point that shops are searched around; it is reused by initShops once set.
     */
    var lastLocation: Location? = null
    /**
     * Origin for shop distances, set only when initShops asks LocationHelper for a location; while
     * it is null every shop gets a distance of 0.0.
     */
    var userLocation: Location? = null

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // With location service on, lastLocation stays null here, so initShops falls back to
        // LocationHelper.
        if (LocationHelper().isServiceEnabled) {
            mView.hideFirstTimeUserOverlay()
        } else {
            val address = dataStoreLocation.lastAddressSelected.get()
            // No service and no saved address leaves lastLocation null and shows the first-time
            // overlay instead.
            if (address == null) {
                trackingHelper.logEvent(TrackingEventType.Screen.OfferInStore.EmptyShops)
                mView.showFirstTimeUserOverlay()
            } else {
                // Seeding lastLocation from the saved address makes initShops search there without
                // asking for the device location.
                lastLocation = Location("gps").apply {
                    latitude = address.latitude
                    longitude = address.longitude
                }
                mView.hideFirstTimeUserOverlay()
                mView.setSearchBarText(address.name)
            }
        }
    }

    fun initShops(activity: Activity): Single<List<Shop>> {
        // Deferred so lastLocation is read at subscription time rather than when initShops is
        // called.
        return Single.defer<Location> {
            if (lastLocation != null) {
                Single.just(lastLocation)
            } else {
                LocationHelper.getUserOrDefaultLocation(activity)
                    .map {
                        Location("gps").apply {
                            latitude = it.latitude
                            longitude = it.longitude
                        }
                    }
                    .doOnNext {
                        // Only this branch sets userLocation, so a search started from a saved
                        // address gets distances only if an earlier call set it.
                        userLocation = it
                    }
                    .firstOrError()
            }
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .doOnSuccess {
                // Caches the resolved point so later initShops calls skip the location lookup.
                lastLocation = it
            }
            .flatMap {
                getShopsAtLocation(it.latitude, it.longitude)
            }
    }

    fun onLocationChanged(location: Location): Single<List<Shop>> {
        return getShopsAtLocation(location.latitude, location.longitude)
    }

    /**
     * Every error is shown through mView.showErrorState on the main thread and then replaced by an
     * empty list. Subscribers therefore never receive an error, and an empty result may mean
     * either a failure or no shops.
     */
    private fun getShopsAtLocation(
        latitude: Double,
        longitude: Double
    ): Single<List<Shop>> {
        // Deferred so the stored offers are read only when the chain is subscribed.
        return Single.defer<String> {
            if (offerId == null) {
                // Offer ids pass through a HashSet, so duplicates are dropped and their order is
                // not kept before ShopsHelper turns them into one string.
                Observable.fromIterable(offerManager.getOffersFromStorage())
                    .filter { offer ->
                        !DateConditionsStatus.getDateConditionsStatus(
                            offer.lifecycle,
                            offer.isEshop
                        ).isClosed()
                    }
                    .map { offer -> offer.id }
                    .toList()
                    .map { offerIds ->
                        ShopsHelper.getShopsOffersIdsString(HashSet(offerIds))
                    }
            } else {
                // A single offer skips the storage lookup; an offerId of 42 becomes "42".
                Single.just(offerId.toString())
            }
        }.subscribeOn(Schedulers.io())
            .flatMap { offersId ->
                shopsService.getShops(latitude, longitude, offersId)
            }
            .toObservable()
            .flatMap {
                Observable.fromIterable(it)
            }
            .doOnNext {
                // Distance from userLocation to each shop, or 0.0 without one, which makes all
                // shops compare equal in the sort below.
                it.distance = userLocation?.let { location ->
                    ShopsHelper.distanceBetween(
                        it.latitude,
                        it.longitude,
                        location.latitude,
                        location.longitude
                    )
                } ?: 0.0
            }
            .doOnNext {
                // The preload subscription is separate from this chain, so it neither delays nor
                // fails it; errors are only printed.
                CacheHelper().preloadImage(it.shopChain.image)
                    .subscribe({ }, { throwable -> throwable.printStackTrace() })
            }
            .toSortedList { shop1, shop2 -> compareValues(shop1.distance, shop2.distance) }
            .map { shops ->
                shops.forEachIndexed { index, shop ->
                    shop.order = index
                }
                // After sorting, order is the 0-based rank by distance. Distances 3.2, 0.5 and 1.1
                // give the list 0.5, 1.1, 3.2 with orders 0, 1 and 2.
                shops
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { mView.showErrorState(it) }
            .observeOn(Schedulers.io())
            .onErrorReturnItem(ArrayList())
    }

    /**
     * Checks run in sequence: missing Play Services wins over a missing network. Only when both
     * are available does it return a Map carrying a click listener and the market's default
     * location.
     */
    fun isMapDisplayable(): Single<IShopsView.Data> {
        // Deferred so the device checks run at subscription, which is placed on the main thread.
        return Single.defer<IShopsView.Data> {
            when {
                !DeviceHelper.isGooglePlayServicesAvailable() -> {
                    Single.just(
                        IShopsView.Data.InformationError(
                            R.string.common_play_services_error_label
                        )
                    )
                }
                !DeviceHelper.isNetworkAvailable() -> {
                    Single.just(
                        IShopsView.Data.InformationError(
                            R.string.common_shops_not_displayed_no_network_label
                        )
                    )
                }
                else -> {
                    Single.just(
                        IShopsView.Data.Map(
                            View.OnClickListener {
                                // With no offerId the click does nothing.
                                offerId?.let {
                                    mView.showStoreAvailabilityReport(it)
                                }
                            },
                            ApplicationManager.getInstance().logInManager.getMarket().defaultLocation
                        )
                    )
                }
            }
        }
            .subscribeOn(AndroidSchedulers.mainThread())
    }

    fun onSearchAddress(term: String) {
        trackingHelper.logEvent(TrackingEventType.Action.OfferInStore.SearchAddress)
        // Runs the geocoder on the calling thread. An IOException becomes null and is handled like
        // an empty result, showing the search error.
        val geocodeMatches: List<Address>? = try {
            geocoder.getFromLocationName(term)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        if (geocodeMatches != null && geocodeMatches.isNotEmpty()) {
            // A single match is applied at once. Several matches open a choice dialog, whose
            // callback applies the picked address and closes the dialog.
            if (geocodeMatches.size == 1) {
                selectAddress(geocodeMatches[0])
            } else {
                mView.displayAlertChoice(ArrayList(geocodeMatches)) { address ->
                    selectAddress(address)
                    mView.dismissAlertChoice()
                }
            }
        } else {
            mView.showAddressSearchError(stringProvider.getString(R.string.map_search_address_error_toast))
        }
    }

    private fun selectAddress(address: Address) {
        // Fire-and-forget on the io scheduler with errors only printed; the view and storage below
        // are updated without waiting for it.
        shopsService.storeGivenLocation(address.latitude, address.longitude)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { it.printStackTrace() })
        mView.selectAddress(address)
        // Persisting the address lets a later onViewCreated, with location service off, restore it
        // as lastLocation and as the search bar text.
        dataStoreLocation.lastAddressSelected = Optional(
            SearchAddress(address.locationName, address.longitude, address.latitude)
        )
    }
}
