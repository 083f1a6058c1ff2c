package com.velnemex.features.shops.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velnemex.R
import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.ui.feature.map.view.MapView
import java.util.Locale

class ShopFullMapFragment(private val shop: Shop) : BaseFragment() {
    /**
     * Nullable because getMapFragment's result is kept as returned, so every map call below is
     * skipped when it is null.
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
        // Moving the camera and adding the marker wait until the map is ready.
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
