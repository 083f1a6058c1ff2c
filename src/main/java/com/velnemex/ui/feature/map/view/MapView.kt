/*
 * A custom view that wraps a Google Map fragment, draws stores as markers with chain-logo icons
 * and reports map events to one listener. initialize must run first. It requests the map
 * asynchronously, and until the ready callback stores the GoogleMap, the marker, camera and
 * interaction methods do nothing beyond a log call. storesMarkers ties each marker to its Store
 * and is shared by the marker-click, info-window and camera-fitting code, and both refresh methods
 * rebuild it from scratch. Camera moves that a user gesture starts are reported with the new
 * center once the camera goes idle. problemsModeEnabled changes the info window's icon and closes
 * any open windows when its value flips.
 */
package com.velnemex.ui.feature.map.view

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.databinding.BindingAdapter
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.velnemex.R
import com.velnemex.databinding.MapviewBinding
import com.velnemex.databinding.ShopInfoWindowBinding
import com.velnemex.helper.ShopsHelper
import com.velnemex.ui.feature.map.model.Store
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Binding treats null as false. The setter closes open info windows only when the value actually
 * changes.
 */
@BindingAdapter(value = ["bind:setProblemsModeEnabled"])
fun MapView.setProblemsModeEnabled(enabled: Boolean?) {
    problemsModeEnabled = enabled ?: false
}

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Host callbacks. The Store passed to the click callbacks is the object that was registered
     * for that marker by a refresh call.
     */
    interface OnMapClickListener {
        fun onMapIsReady()

        fun onMapIsLoaded()

        fun onMarkerClick(store: Store)

        fun onUserMovedCamera(latitude: Double, longitude: Double)

        fun onInfoWindowClick(store: Store)
    }

    private val binding: MapviewBinding =
        MapviewBinding.inflate(LayoutInflater.from(context), this, true)

    private var googleMap: GoogleMap? = null
    /**
     * Keys are the markers currently on the map. It is emptied together with GoogleMap.clear so
     * that no entry outlives its marker.
     */
    private val storesMarkers = mutableMapOf<Marker, Store>()
    /**
     * Read once on first use and truncated to whole pixels, because the bounds padding takes an
     * Int.
     */
    private val cameraPadding: Int by lazy {
        resources.getDimension(R.dimen.shop_map_camera_padding).toInt()
    }
    var isMapOnDarkMode: Boolean = false
    private var mapClickListener: OnMapClickListener? = null
    /**
     * Returning true tells the map the click is consumed, so the default marker-click behaviour is
     * replaced by the explicit showInfoWindow and camera move here.
     */
    private val onMarkerClickListener = OnMarkerClickListener { marker ->
        if (!marker.isInfoWindowShown) {
            marker.showInfoWindow()
        }
        // Relies on the refresh methods having registered every marker on the map.
        val store = storesMarkers[marker]!!
        moveCameraTo(store)
        mapClickListener?.onMarkerClick(store)
        return@OnMarkerClickListener true
    }

    /**
     * A gesture-driven camera start sets this, and the next idle consumes it, so programmatic
     * moves such as moveCameraTo are never reported.
     */
    private var userCameraMoveStarted = false

    var problemsModeEnabled: Boolean = false
        set(value) {
            val needToHidesInfoWindowShown = value != field
            field = value
            // The map renders an info window once as an image, so closing open windows makes the
            // new icon state appear the next time they open.
            if (needToHidesInfoWindowShown) hideInfoWindowsIfShown()
        }


    /**
     * While googleMap is still null, every call requests the map again and overwrites the
     * dark-mode flag and the listener. After the ready callback, calls are ignored. If the
     * fragment is not a SupportMapFragment, no map is requested and the view stays inert.
     */
    fun initialize(manager: FragmentManager, darkMode: Boolean = false, onMapClickListener: OnMapClickListener): MapView {
        if (googleMap == null) {
            val mapFragment = manager.findFragmentById(R.id.mapFragment)
            (mapFragment as? SupportMapFragment)?.getMapAsync(onMapReadyCallback)
            isMapOnDarkMode = darkMode
            mapClickListener = onMapClickListener
        }
        return this
    }

    private fun hideInfoWindowsIfShown() = storesMarkers.forEach { (marker, _) -> marker.hideInfoWindow() }

    private fun initWindowInfoMarker() {
        // getInfoWindow returns a non-null view, so the custom layout replaces the whole window
        // frame and getInfoContents is not consulted.
        googleMap?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                val binding = ShopInfoWindowBinding.inflate(LayoutInflater.from(context))
                // A marker that is not in storesMarkers gets the layout exactly as inflated, with
                // no title or logo set.
                storesMarkers[marker]?.let { store ->
                    Glide.with(context).load(store.chainImage).into(binding.shopInfoWindowChainLogo)
                    binding.shopInfoWindowTitle.text = store.chainName
                    if (problemsModeEnabled) {
                        binding.shopInfoWindowRightIcon.apply {
                            visibility = View.VISIBLE
                            setImageResource(com.velnemex.sparrow.R.drawable.ic_exclamation_circle)
                        }
                    } else {
                        binding.shopInfoWindowRightIcon.visibility = View.GONE
                    }
                }
                return binding.root
            }

            override fun getInfoContents(marker: Marker): View? {
                return null
            }
        })
    }

    /**
     * uiSettings is reached through the nullable googleMap, so before the map is ready this only
     * logs.
     */
    private fun enableMapInteraction(enable: Boolean) {
        googleMap?.uiSettings?.apply {
            isScrollGesturesEnabled = enable
            isZoomControlsEnabled = enable
            isZoomGesturesEnabled = enable
        } ?: log("enableMapInteraction enable = $enable Need to be called only after Map is Ready")
    }

    /**
     * Returns when neither fine nor coarse location permission is granted, since either one is
     * enough. Before the map is ready the assignment is skipped.
     */
    fun enableMyLocationLayer() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        googleMap?.isMyLocationEnabled = true
    }

    /**
     * Suspends until the logo is turned into a marker bitmap and then adds the marker. It returns
     * null if the map is not ready and does not register the marker in storesMarkers, which its
     * callers do.
     */
    suspend fun addMarkerToGoogleMap(
        store: Store,
        isVerified: Boolean = false
    ): Marker? {
        // Glide callbacks resume the coroutine. The isActive checks prevent a resume after
        // cancellation or a second resume, since onLoadCleared can follow onResourceReady.
        val markerImage = suspendCancellableCoroutine<Bitmap> { continuation ->
            if (store.chainImage != null) {
                Glide.with(context)
                    .asBitmap()
                    .apply(RequestOptions().disallowHardwareConfig())
                    .load(store.chainImage)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            val markerImage = ShopsHelper.createGoogleMapCustomMarker(resource, isVerified)
                            if(continuation.isActive) {
                                continuation.resume(markerImage)
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            // On clear or failure, a blank transparent 100x100 bitmap replaces the
                            // logo, so the marker still gets an icon.
                            val markerImage = ShopsHelper.createGoogleMapCustomMarker(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), isVerified)
                            if(continuation.isActive) {
                                continuation.resume(markerImage)
                            }
                        }

                        // Failure takes the cleared path, and the error drawable is ignored.
                        override fun onLoadFailed(errorDrawable: Drawable?) = onLoadCleared(errorDrawable)
                    })
            } else {
                // With no logo URL, the same blank 100x100 image is used and no load is started.
                val markerImage = ShopsHelper.createGoogleMapCustomMarker(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), isVerified)
                if(continuation.isActive) {
                    continuation.resume(markerImage)
                }
            }
        }

        val markerOptions = MarkerOptions()
            .position(LatLng(store.latitude, store.longitude))
            .icon(BitmapDescriptorFactory.fromBitmap(markerImage))

        return googleMap?.addMarker(markerOptions)
    }

    /**
     * Wraps the camera target in a Location labelled with the GPS provider name. Returns null
     * before the map is ready.
     */
    fun getCameraCenterLocation(): Location? {
        return googleMap?.cameraPosition?.target?.let {
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = it.latitude
                longitude = it.longitude
            }
        }
    }

    /**
     * Animates the camera to fit every registered marker. It needs at least one marker, because
     * LatLngBounds.Builder.build throws IllegalStateException when nothing was included.
     */
    fun centerMapToStores() {
        googleMap?.let { map ->
            val latLngBuilder = LatLngBounds.Builder()
            storesMarkers.forEach { marker -> latLngBuilder.include(marker.key.position) }
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBuilder.build(), cameraPadding)
            map.animateCamera(cameraUpdate)
        } ?: log("centerMapToStores Need to be called only after Map is Ready")
    }

    /**
     * Rebuilds the markers in list order. Each add suspends for its logo, so markers appear one
     * after another. A store whose add returns null is left out of storesMarkers.
     */
    suspend fun refreshStores(items: List<Store>) {
        googleMap?.let {
            // Clearing the map removes every marker, so the lookup table is emptied too, keeping
            // the two in step.
            it.clear()
            storesMarkers.clear()
            items.forEach { store ->
                addMarkerToGoogleMap(store, isVerified = store.isVerified)?.let { marker ->
                    storesMarkers[marker] = store
                }
            }
        } ?: log("refreshStores Need to be called only after Map is Ready")

    }

    /**
     * Same rebuild as refreshStores, but it also collects the positions of the added markers and
     * fits the camera to them without animation.
     */
    suspend fun refreshStoresAndCenterCamera(items: List<Store>) {
        googleMap?.let { map ->
            map.clear()
            storesMarkers.clear()
            // Returning on an empty list avoids building bounds with no points. The map is left
            // cleared.
            if(items.isEmpty()) return
            val builder = LatLngBounds.Builder()
            items.forEach { store ->
                addMarkerToGoogleMap(store, isVerified = store.isVerified)?.let { marker ->
                    storesMarkers[marker] = store
                    builder.include(marker.position)
                }
            }
            val cameraPosition: CameraUpdate = CameraUpdateFactory.newLatLngBounds(
                builder.build(),
                cameraPadding
            )
            // moveCamera jumps immediately, whereas centerMapToStores animates.
            map.moveCamera(cameraPosition)
        } ?: log("refreshStoresAndCenterCamera Need to be called only after Map is Ready")
    }

    fun moveCameraTo(latitude: Double, longitude: Double, animate: Boolean = true) {
        moveCameraTo(LatLng(latitude, longitude), animate)
    }

    fun moveCameraTo(store: Store, animate: Boolean = true) {
        moveCameraTo(LatLng(store.latitude, store.longitude), animate)
    }

    /**
     * All overloads end here with a fixed zoom of 15. With animate false the camera jumps instead
     * of animating. The move is not started by a gesture, so onUserMovedCamera does not fire.
     */
    fun moveCameraTo(latLng: LatLng, animate: Boolean = true) {
        val cameraPosition: CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, CAMERA_UPDATE_ZOOM)
        googleMap?.let { googleMap ->
            if (animate) googleMap.animateCamera(cameraPosition)
            else googleMap.moveCamera(cameraPosition)
        } ?: log("moveCameraTo Need to be called only after Map is Ready")
    }

    /**
     * Matches by data-class equality, so an equal copy of a store also works. The first match gets
     * its window opened, and nothing happens if there is no match.
     */
    fun showInfoWindowOf(store: Store) {
        storesMarkers
            .entries
            .find { it.value == store }
            ?.key
            ?.showInfoWindow()
    }

    private val onCameraMoveStartedListener = object : GoogleMap.OnCameraMoveStartedListener {
        override fun onCameraMoveStarted(reason: Int) {
            // Only gesture-started moves count. API and animation starts leave the flag as it is.
            if(GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE == reason) {
                userCameraMoveStarted = true
            }
        }

    }

    private val onCameraIdleListener = object : GoogleMap.OnCameraIdleListener {
        override fun onCameraIdle() {
            // Example: a drag sets the flag through REASON_GESTURE, and at idle the center is
            // reported. A later moveCameraTo ends in an idle with the flag false, so it reports
            // nothing.
            if(userCameraMoveStarted) {
                getCameraCenterLocation()?.let {
                    mapClickListener?.onUserMovedCamera(it.latitude, it.longitude)
                }
            }
            // Reset on every idle so one gesture produces at most one report.
            userCameraMoveStarted = false
        }

    }

    /**
     * Wires the listeners and style before storing the map, then enables interaction and info
     * windows, and notifies onMapIsReady last, so the host can call map methods from that
     * callback.
     */
    private val onMapReadyCallback = OnMapReadyCallback { googleMap ->
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.setOnMarkerClickListener(onMarkerClickListener)
        googleMap.setOnMapLoadedCallback {
            mapClickListener?.onMapIsLoaded()
        }
        googleMap.setOnInfoWindowClickListener { marker ->
            mapClickListener?.onInfoWindowClick(storesMarkers[marker]!!)
        }
        if (isMapOnDarkMode) {
            val style = MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle_night)
            googleMap.setMapStyle(style)
        }
        googleMap.setOnCameraIdleListener(onCameraIdleListener)
        googleMap.setOnCameraMoveStartedListener(onCameraMoveStartedListener)
        // From here on, the null checks on googleMap in the other methods pass.
        this@MapView.googleMap = googleMap
        enableMyLocationLayer()
        enableMapInteraction(true)
        initWindowInfoMarker()
        mapClickListener?.onMapIsReady()
    }

    fun showLoader() { binding.loader.visibility = View.VISIBLE }

    fun hideLoader() { binding.loader.visibility = View.GONE }

    private fun log(message: String) {
    }

    companion object {
        private const val CAMERA_UPDATE_ZOOM = 15f
    }
}
