/*
 * Loads the shops for one offer, or for every stored offer that is not closed, and sorts them by
 * distance from the user. It also decides whether the shop map can be shown, or which error or
 * action the view should show instead. initShops finds a location once, keeps it in lastLocation,
 * then fetches shops at that point. onLocationChanged skips the location lookup and fetches shops
 * at the given point. Distances are measured from userLocation, so while it is null every shop
 * gets distance 0.
 */
package com.velnemex.features.shops.presenters

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.Shop
import com.velnemex.core.models.validation.PermissionStatus
import com.velnemex.data.service.remote.apiService.ShopsServiceContract
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.commons.interfaces.LocationPermissionListener
import com.velnemex.features.commons.presenters.BasePresenter
import com.velnemex.helper.ActivityHelper
import com.velnemex.helpers.CacheHelper
import com.velnemex.helper.DateConditionsStatus
import com.velnemex.helpers.DeviceHelper
import com.velnemex.helpers.LocationHelper
import com.velnemex.helpers.PermissionsHelper
import com.velnemex.helper.ShopsHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * When offerId is non-null, shops are fetched for that offer only; when it is null, the offer ids
 * come from storage.
 */
class ShopsPresenter(view: IShopsView, val offerId: Long?) : BasePresenter<IShopsView>(), KoinComponent {

    private val shopsService : ShopsServiceContract by lazy { get<ShopsServiceContract>() }
    private val offerManager by lazy { ApplicationManager.getInstance().offersManager }

    /**
     * Once set, initShops reuses this value and never asks LocationHelper again.
     */
    var lastLocation: Location? = null
    /**
     * Point that shop distances are measured from; only the lookup branch of initShops writes it.
     */
    var userLocation: Location? = null

    init {
        mView = view
    }

    fun initShops(activity: Activity): Single<List<Shop>> {
        // Deferring makes the lastLocation check run at each subscription, on the main thread; the
        // shop fetch then continues on io.
        return Single.defer {
            if(lastLocation != null) Single.just(lastLocation!!)
            else LocationHelper.getUserOrDefaultLocation(activity)
                    .map { latLng ->
                        val location = Location(LocationManager.GPS_PROVIDER)
                        location.latitude = latLng.latitude
                        location.longitude = latLng.longitude
                        return@map location
                    }
                    .doOnNext {
                        this.userLocation = it
                    }
                    .firstOrError()
        }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .doOnSuccess {
                    // Runs for either branch, so a later call takes the Single.just path.
                    lastLocation = it
                }
                .flatMap {
                    getShopsAtLocation(it.latitude, it.longitude)
                }
    }

    fun onLocationChanged(location: Location): Single<List<Shop>> {
        return getShopsAtLocation(location.latitude, location.longitude)
    }

    private fun getShopsAtLocation(latitude: Double, longitude: Double): Single<List<Shop>> {
        return Single.defer {
            // Offers whose date status is closed are dropped. Their ids go in a HashSet, so
            // duplicates collapse before being joined into the string the service expects. An
            // empty storage still calls the helper, with an empty set.
            if(offerId == null) {
                Observable.fromIterable(offerManager.getOffersFromStorage())
                        .filter {
                            val dateConditionStatus = DateConditionsStatus.getDateConditionsStatus(it.lifecycle, it.isEshop)
                            return@filter !dateConditionStatus.isClosed()
                        }
                        .map {
                            it.id}.toList().map { ShopsHelper.getShopsOffersIdsString(HashSet(it)) }
            }
            else Single.just(offerId.toString())
        }
        .subscribeOn(Schedulers.io())
        .flatMap {
            // The shops are queried around the given coordinates, which may differ from
            // userLocation, the point distances are measured from.
            shopsService.getShops(latitude, longitude, it)
        }
        .toObservable()
        .flatMap {
            // Flattening lets each shop be given a distance before the list is sorted.
            Observable.fromIterable(it)
        }
        .doOnNext {
            if(userLocation != null) {
                // For example, after initShops, a shop found through onLocationChanged at a new
                // position still gets its distance from the first location.
                it.distance = ShopsHelper.distanceBetween(it.latitude, it.longitude, userLocation!!.latitude, userLocation!!.longitude)
            }
            else it.distance = 0.0
        }
        .doOnNext {
            // The preload is started and not awaited. Its failures are only printed and never
            // affect the list.
            CacheHelper().preloadImage(it.shopChain.image).subscribe({}, { error -> error.printStackTrace() })
        }
        .toSortedList { left, right -> compareValues(left.distance, right.distance) }
        .map {
            // After the ascending sort, order holds the rank: the nearest shop gets 0, the next 1,
            // and so on.
            it.forEachIndexed { index, shop ->
                shop.order = index
            }
            it
        }
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError {
            // Shows the error on the main thread first. onErrorReturnItem then turns the failure
            // into an empty list, so subscribers always receive a success.
            mView.showErrorState(it)
        }
        .observeOn(Schedulers.io())
        .onErrorReturnItem(ArrayList<Shop>())
    }

    /**
     * Picks the first failing check, in this order: Play Services, location permission, then
     * network. Only when all pass does it return map data with the market's default location.
     */
    fun isMapDisplayable(fragment: Fragment): Single<IShopsView.Data> {
        return Single.defer {
            val rxPermissions = RxPermissions(fragment)
            val permissionStatus = PermissionsHelper.checkLocationPermission(fragment.activity as FragmentActivity)
            return@defer if (!DeviceHelper.isGooglePlayServicesAvailable()) Single.just(IShopsView.Data.InformationError(R.string.common_play_services_error_label))
            else if (permissionStatus !== PermissionStatus.GRANTED) {
                val dataStore = ApplicationStore.getInstance().dataStore
                val isPermissionUndefined = dataStore.locationPermissionUndefined.get()
                // blockingFirst turns the rationale Observable into a plain Boolean inside defer.
                val shouldShowRationale = rxPermissions.shouldShowRequestPermissionRationale(fragment.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION).blockingFirst()
                // Request the permission again when it is still undefined or a rationale can be shown, otherwise open the app settings
                if (PermissionsHelper.hasRunTimePermissions() && (isPermissionUndefined || shouldShowRationale)) {
                    val onGeolocationViewClickListener = View.OnClickListener {
                        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(Consumer<Boolean> {
                            run {
                                // The flag is cleared on any result, granted or not. After that,
                                // only the rationale decides whether the permission is requested
                                // again.
                                dataStore.locationPermissionUndefined.set(false)
                                if (fragment is LocationPermissionListener) {
                                    fragment.onLocationPermission(it)
                                }
                            }
                        }, Consumer { it.printStackTrace() })
                    }
                    return@defer Single.just(IShopsView.Data.ActionError(R.string.permission_geolocation_not_accepted_yet_button, onGeolocationViewClickListener))
                } else {
                    // Used once a new request cannot help, so the user is sent to the app
                    // settings.
                    val onSettingsViewClickListener = View.OnClickListener { ActivityHelper.launchAppSettingsActivity(fragment.requireActivity()) }
                    return@defer Single.just(IShopsView.Data.ActionError(R.string.permission_geolocation_denied_button, onSettingsViewClickListener))
                }
            } else if (!DeviceHelper.isNetworkAvailable()) Single.just(IShopsView.Data.InformationError(R.string.common_shops_not_displayed_no_network_label))
            else {
                // When offerId is null, the click does nothing.
                val onReportStoreAvailabilityListener = View.OnClickListener { run { if (offerId != null) mView.showStoreAvailabilityReport(offerId) } }
                val defaultGeolocation = ApplicationManager.getInstance().logInManager.getMarket().defaultLocation
                return@defer Single.just(IShopsView.Data.Map(onReportStoreAvailabilityListener, defaultGeolocation))
            }
        }
                .subscribeOn(AndroidSchedulers.mainThread())
    }

}
