/*
 * Shows one shop's details. The shop comes lazily from the fragment arguments. onViewCreated takes
 * a ShopsMapFragment from the map widget and builds a ShopDetailPresenter with this fragment as
 * its view, the shop and that map. The created, resumed and destroyed lifecycle events are then
 * forwarded to the presenter, which fills the screen back through showContent.
 */
package com.velnemex.features.shops.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velnemex.R
import com.velnemex.data.model.api.Shop
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.views.MapView
import com.velnemex.features.commons.views.VelnemexTextView
import com.velnemex.features.shops.presenters.IShopDetailView
import com.velnemex.features.shops.presenters.ShopDetailPresenter
import com.velnemex.features.shops.views.ShopHoursLayout
import com.velnemex.helpers.MetricsHelper
import com.velnemex.helper.ShopsHelper
import java.util.Locale

class ShopDetailFragment() : BaseFragment(), IShopDetailView {
    /**
     * Read from the arguments, which the navigation graph's action or the constructor below
     * set, so that the fragment can also be created without arguments to its constructor.
     */
    private val shop: Shop by lazy { ShopDetailFragmentArgs.fromBundle(requireArguments()).shop }

    constructor(shop: Shop) : this() {
        arguments = ShopDetailFragmentArgs(shop).toBundle()
    }

    private lateinit var mapFragment: ShopsMapFragment

    private lateinit var presenter: ShopDetailPresenter

    override fun getLayout(): Int {
        return R.layout.fragment_shop_detail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The `!!` makes a null map fragment crash here, since the presenter must receive a map
        // when it is built.
        mapFragment =
            (requireView().findViewById<View>(R.id.map_widget_google_activity) as MapView).getMapFragment(
                this
            )!!
        // The presenter is lateinit, so onResume and onDestroyView depend on this having run
        // first; the fragment lifecycle calls onViewCreated before both.
        presenter = ShopDetailPresenter(this, shop, mapFragment)
        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onDestroyView() {
        // Notifying the presenter before super.onDestroyView lets it finish while the view
        // hierarchy still exists.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun resizeListContainer() {
    }

    override fun showContent(shop: Shop) {
        // The headline is upper-cased with the device's default locale, while the title below
        // keeps the chain name's original case.
        requireView().findViewById<TextView>(R.id.headlineTextView).text =
            shop.shopChain.name.uppercase(Locale.getDefault())
        requireView().findViewById<VelnemexTextView>(R.id.shop_detail_title).text =
            shop.shopChain.name
        requireView().findViewById<VelnemexTextView>(R.id.shop_detail_address).text =
            shop.fullAddress
        // A null context, as when the fragment is detached, skips the image load, and the
        // ImageView keeps whatever it showed.
        context?.let {
            Glide.with(it).load(shop.shopChain.image).into(requireView().findViewById<ImageView>(R.id.shop_detail_image))
        }
        requireView().findViewById<VelnemexTextView>(R.id.shop_detail_distance).text =
            MetricsHelper.convertDistance(shop.distance ?: 0.0)

        // Null or empty hours hide the hours list. Otherwise the list is filled with the day names
        // and the hours from ShopsHelper. It is set back to VISIBLE so that a second call with
        // hours undoes an earlier hide.
        if (shop.hours.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.expandable_list_view).visibility = View.GONE
        } else {
            val hoursLayout = requireView().findViewById<ShopHoursLayout>(R.id.expandable_list_view)
            hoursLayout.configure(ShopsHelper.daysArray, ShopsHelper.getHoursArray(shop.hours))
            hoursLayout.visibility = View.VISIBLE
        }
    }

    override fun goToFullMap(shop: Shop) {
    }

}
