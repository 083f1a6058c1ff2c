/*
 * Keeps stored geofences in line with the server and starts device geofencing from them.
 * refreshGeofences clears the store and, for the active geofencers, asks the server for geofences
 * around the user's current location. It saves a non-empty answer and then calls startGeofencing
 * on the main thread. makeGeofencerApproved and updateGeofencerTrigger change a node's geofencer
 * and save the node; the first always triggers a refresh afterwards. The stores, user info and
 * service are taken from the ApplicationStore singleton when the manager is constructed.
 */
package com.velnemex.core.managers

import androidx.fragment.app.FragmentActivity

import com.velnemex.SharedActivityContext
import com.velnemex.core.models.database.geofences.DbVelnemexGeofence
import com.velnemex.core.models.entities.geofencing.VelnemexGeofence
import com.velnemex.core.models.entities.offers.nodes.Node
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.models.entities.user.UserInfo
import com.velnemex.core.models.validation.PermissionStatus
import com.velnemex.core.services.OffersPrivateService
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.GeofenceStore
import com.velnemex.core.stores.OffersStore
import com.velnemex.helpers.DeviceHelper
import com.velnemex.helpers.GeofenceHelper
import com.velnemex.helpers.GeolocationHelper
import com.velnemex.helpers.PermissionsHelper
import com.velnemex.helpers.PropertiesFactoryHelper
import com.velnemex.helpers.analytics.TrackingHelper

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class GeofenceManager {

    private val mGeofenceStore: GeofenceStore = ApplicationStore.getInstance().geofenceStore
    private val mOffersStore: OffersStore = ApplicationStore.getInstance().offerStore
    /**
     * Captured once at construction; if the store later holds a different UserInfo object,
     * startGeofencing still reads this one.
     */
    private val mUserInfo: UserInfo = ApplicationStore.getInstance().userStore.userInfo
    private val mOffersPrivateService: OffersPrivateService = OffersPrivateService(ApplicationStore.getInstance().userStore.accessToken)
    private val mGeofencerHelper: GeofenceHelper = GeofenceHelper()

    /**
     * Does nothing unless every check passes, in this order: Play services are available, the
     * user's geofencing is active, the current activity is a FragmentActivity, location permission
     * is GRANTED, and the store holds at least one geofence.
     */
    private fun startGeofencing() {
        if (DeviceHelper.isGooglePlayServicesAvailable() && mUserInfo.geofencing.isActive) {
            val activity = SharedActivityContext.getCurrentActivity()
            if (activity is FragmentActivity) {
                if (PermissionsHelper.checkLocationPermission(activity) === PermissionStatus.GRANTED) {
                    val geofences = mGeofenceStore.loadAllGeofences()
                    if (geofences != null && geofences.isNotEmpty()) {
                        mGeofencerHelper.startGeofencing(geofences)
                    }
                }
            }
        }
    }

    fun refreshGeofences(): Completable {
        // Deferred, so the store is cleared only on subscription. The clear runs before any
        // location lookup, so a refresh that finds nothing leaves the store empty.
        return Single.defer {
            mGeofenceStore.startTransaction()
            mGeofenceStore.removeAllGeofences()
            mGeofenceStore.finishTransaction()
            Single.just(mGeofenceStore.allActiveGeofencers)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap { geofencers ->
                    if (geofencers != null && geofencers.isNotEmpty()) {
                        // An empty location Maybe makes toSingle fail. The onErrorResumeNext below
                        // turns that failure, like a server error, into an empty list.
                        return@flatMap GeolocationHelper().getCurrentUserLocation(false)
                                .toSingle()
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .flatMap { userLocation ->
                                    mOffersPrivateService.getGeofences(geofencers, userLocation.latitude, userLocation.longitude)
                                }
                                .onErrorResumeNext(Function<Throwable, Single<List<VelnemexGeofence>>> { Single.just(ArrayList()) })
                    } else {
                        return@flatMap Single.just(ArrayList<VelnemexGeofence>())
                    }
                }
                .doOnSuccess { geofences ->
                    if (geofences.isNotEmpty()) {
                        mGeofenceStore.startTransaction()
                        mGeofenceStore.saveGeofencers(geofences)
                        mGeofenceStore.finishTransaction()
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { geofences ->
                    if (geofences.isNotEmpty()) {
                        startGeofencing()
                    }
                }
                .ignoreElement()
    }

    fun makeGeofencerApproved(node: Node) {
        // Example: an open node with one bought offer gives false, so a geofencer that was
        // approved becomes unapproved.
        val geofenceWillBeApproved = node.isOpen && !node.hasAtLeastOneOfferBought()

        // The geofencer must be non-null, and so must geofencerId when approving, or this throws.
        val geofencer = node.geofencer!!
        if (geofencer.geofenceApproved != geofenceWillBeApproved) {
            geofencer.geofenceApproved = geofenceWillBeApproved

            if (geofenceWillBeApproved) {
                TrackingHelper.logEvent(Event.Action.Geofence.Approved(node.geofencerId!!))
            }

            // Make sure the related node is in storage. If not, do not try to save the geofence approval status in storage
            if (mOffersStore.getDbNode(node.id) != null) {
                mOffersStore.saveCompleteNode(node)
            }
        }

        // Runs whether or not the status changed. The subscription is not returned, so callers
        // cannot wait for it, and errors are only printed.
        refreshGeofences()
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { },
                        Throwable::printStackTrace
                )
    }

    /**
     * Does nothing for a geofence without a node. Otherwise it stamps the trigger date, adds one
     * to the counter and saves the whole node.
     */
    fun updateGeofencerTrigger(velnemexGeofence: VelnemexGeofence) {
        val node = velnemexGeofence.node
        if (node != null) {
            node.geofencer!!.latestTriggerDate = PropertiesFactoryHelper.getCurrentDate()
            val triggeredCounter = node.geofencer!!.triggeredCounter
            node.geofencer!!.triggeredCounter = triggeredCounter + 1
            mOffersStore.saveCompleteNode(node)
        }
    }

    fun getGeofence(id: Long): DbVelnemexGeofence {
        return mGeofenceStore.getGeofence(id)
    }

}
