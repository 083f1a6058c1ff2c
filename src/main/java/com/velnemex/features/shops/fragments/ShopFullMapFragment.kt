/*
 * Shows one shop on a full-size map. The shop is read lazily from the arguments, and the headline
 * is set to the chain name in upper case. Once the map from the MapView is ready, the camera moves
 * to the shop's coordinates and a marker is added for it.
 */
package com.velnemex.features.shops.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velnemex.R
import com.velnemex.data.model.api.Shop
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.MapView
import java.util.Locale

class ShopFullMapFragment() : BaseFragment() {
    /**
     * Read from the arguments, which the navigation graph's action or the constructor below
     * set, so that the fragment can also be created without arguments to its constructor.
     */
    private val shop: Shop by lazy { ShopFullMapFragmentArgs.fromBundle(requireArguments()).shop }

    constructor(shop: Shop) : this() {
        arguments = ShopFullMapFragmentArgs(shop).toBundle()
    }

    /**
     * Nullable because getMapFragment may return null; the safe calls below then skip all map
     * work.
     */
    private var mapFragment: ShopsMapFragment? = null

    override fun getLayout(): Int {
        return R.layout.fragment_shop_full_map
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.headlineTextView).apply {
            text = shop.shopChain.name.uppercase(Locale.getDefault())
        }
        mapFragment = (requireView().findViewById<View>(R.id.shopsMapView) as MapView).getMapFragment(this)
        // The callback runs only once the map is ready. The camera is moved before the marker is
        // placed on the googleMap that the callback passes in.
        mapFragment?.getMapAsync { googleMap ->
            mapFragment?.moveCamera(
                shop.latitude,
                shop.longitude,
                false
            )

            mapFragment?.addMarkerToGoogleMap(googleMap, shop, false)
        }
    }
}
