/*
 * Shows an offer's shops on a map inside MapView, with an overlay that replaces the map when the
 * presenter reports an error. initializeMap builds one Rx chain that does everything in order. It
 * creates the ShopsPresenter on subscription, picks map or overlay, and centres the camera on a
 * known or looked-up location. It then routes map and marker clicks to onMapClickListener and
 * finally loads the shops into mShopsMapFragment. Of the IShopsView callbacks, only
 * fitMapViewToShops does anything.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.velnemex.R
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.extensions.connectAllEdgesToParent
import com.velnemex.extensions.setOnMapLoadedRxCallback
import com.velnemex.features.commons.interfaces.IErrorStateListener
import com.velnemex.features.shops.presenters.IShopsView
import com.velnemex.features.shops.presenters.ShopsPresenter
import com.velnemex.helpers.LocationHelper
import com.velnemex.sparrow.extensions.updateConstraintSet

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MapOfferView : MapView, IShopsView {
	
	//region View Members
	
	private lateinit var mapErrorOverlayView: MapErrorOverlayView
	
	//endregion
	
	
	//region Public Vars
	
	var onMapClickListener: OnClickListener? = null
	
	/**
	 * Assigned inside initializeMap's deferred block, so any read before that Completable is
	 * subscribed throws an uninitialized-property error.
	 */
	private lateinit var presenter: ShopsPresenter
	
	//endregion
	
	
	//region Constructors
	
	constructor(context: Context) : super(context)
	
	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
	
	override fun init() {
		super.init()
		
		mapErrorOverlayView = MapErrorOverlayView(context)
		mapErrorOverlayView.visibility = View.GONE
		// A generated id is needed because the constraint set refers to the overlay by id.
		mapErrorOverlayView.id = View.generateViewId()
		
		// A width and height of 0 mean match-constraints in ConstraintLayout, so the overlay's
		// size comes from the constraints added just below.
		addView(mapErrorOverlayView, ConstraintLayout.LayoutParams(0, 0))
		
		this.updateConstraintSet { set ->
			set.connectAllEdgesToParent(
					viewId = mapErrorOverlayView.id
			)
		}
	}
	
	//endregion
	
	//region Public Methods
	
	fun initializeMap(offerId: Long, fragment: Fragment): Completable {
		// Deferring runs presenter creation and isMapDisplayable at subscription time on the io
		// scheduler, and again on every new subscription.
		return Single.defer {
			presenter = ShopsPresenter(this, offerId)
			presenter.isMapDisplayable(fragment)
		}
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { shopMapDisplayData ->
					when (shopMapDisplayData) {
						is IShopsView.Data.Map -> {
							findViewById<FrameLayout>(R.id.map_view_container).visibility = View.VISIBLE
							mapErrorOverlayView.visibility = View.GONE
							mShopsMapFragment.moveCamera(shopMapDisplayData.defaultLocation.latitude, shopMapDisplayData.defaultLocation.longitude, false)
						}
						
						is IShopsView.Data.InformationError -> {
							// Both error results hide the map container and show the overlay. This
							// one shows a message; the next shows a disabled state with a button
							// label and action.
							findViewById<FrameLayout>(R.id.map_view_container).visibility = View.GONE
							mapErrorOverlayView.visibility = View.VISIBLE
							mapErrorOverlayView.showErrorState(shopMapDisplayData.errorMessage)
						}
						
						is IShopsView.Data.ActionError -> {
							findViewById<FrameLayout>(R.id.map_view_container).visibility = View.GONE
							mapErrorOverlayView.visibility = View.VISIBLE
							mapErrorOverlayView.showDisabledState(shopMapDisplayData.errorButtonText, shopMapDisplayData.errorButtonAction)
						}
					}
				}
				.filter { shopMapDisplayData ->
					shopMapDisplayData is IShopsView.Data.Map
				}
				.doOnSuccess {
					// Reached only for Map results. Error results are filtered out, leaving an
					// empty Maybe that skips every later step and goes straight to completion.
					showLoader()
				}
				.observeOn(Schedulers.io())
				.flatMapSingle {
					// A location the presenter already holds is reused. Otherwise the first
					// emission from LocationHelper is converted to a Location and saved in
					// presenter.userLocation. If that stream ends without emitting, firstOrError
					// turns it into an error.
					val lastLocation = presenter.lastLocation
					if (lastLocation != null) {
						Single.just(lastLocation)
					} else {
						LocationHelper.getUserOrDefaultLocation(fragment.requireActivity())
								.map { userLocation ->
									Location("gps").apply {
										latitude = userLocation.latitude
										longitude = userLocation.longitude
									}
								}
								.firstOrError()
								.doOnSuccess {
									presenter.userLocation = it
								}
					}
				}
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { lastKnownLocation ->
					mShopsMapFragment.moveCamera(lastKnownLocation.latitude, lastKnownLocation.longitude, false)
				}
				.flatMap {
					mShopsMapFragment.getMap()
				}
				.doOnSuccess { googleMap ->
					googleMap.setOnMapClickListener {
						onMapClickListener?.onClick(this)
					}
					
					// Returning true consumes the marker click, so the map's default marker
					// handling is skipped and a marker tap behaves like a map tap.
					googleMap.setOnMarkerClickListener {
						onMapClickListener?.onClick(this)
						true
					}
				}
				
				.doOnSuccess { googleMap ->
					mShopsMapFragment.enableMapInteraction(googleMap, false)
				}
				.flatMap { googleMap ->
					googleMap.setOnMapLoadedRxCallback {}
				}
				
				.flatMap {
					// Shops are requested only after the map-loaded step emits. They are then
					// handed to the map fragment on the main thread together with offerId.
					presenter.initShops(fragment.requireActivity())
				}
				.observeOn(AndroidSchedulers.mainThread())
				.flatMapCompletable { shops ->
					mShopsMapFragment.refreshShops(shops, offerId)
				}
				.onErrorComplete()
				.doOnComplete {
					// Because onErrorComplete turns any failure into completion, callers never
					// receive an error, and the loader is hidden after success, failure or a
					// filtered-out error result.
					hideLoader()
				}
	}
	
	//endregion
	
	
	//region IShopsView Overrides
	
	override fun showStoreAvailabilityReport(offerId: Long) {
		// no store availability report view
	}
	
	override fun refreshShops(shopList: ArrayList<Shop>, offerId: Long?) {
		// no cards view
	}
	
	/**
	 * Asks the map fragment to fit the view to the nearest shop's marker.
	 */
	override fun fitMapViewToShops(nearestShop: Shop) {
		mShopsMapFragment.fitMapViewToNearestMarker(nearestShop)
	}
	
	override fun showErrorState(throwable: Throwable?) {
		// no error state
	}
	
	override fun showErrorState(throwable: Throwable?, info: String?) {
		// no error state
	}
	
	override fun showErrorState(throwable: Throwable, errorStateListener: IErrorStateListener) {
		// no error state
	}
	
	//endregion
}
