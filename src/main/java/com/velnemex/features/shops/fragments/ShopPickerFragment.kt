/*
 * Turns the ShopsFragment list-and-map screen into a shop chooser. It shows no legend or headline,
 * shows a sub-header, and sets its header from a string resource on every resume. A marker tap
 * only highlights the shop in the list. An info-window tap, a list item tap or an arrow tap hands
 * the shop to the host through onShopPicked, and only when the host is a ShopPickerActivity; any
 * other host ignores the choice.
 */
package com.velnemex.features.shops.fragments

import com.velnemex.R
import com.velnemex.data.model.api.Shop
import com.velnemex.features.shops.activity.ShopPickerActivity
import com.velnemex.features.shops.binders.ShopViewHolder

class ShopPickerFragment : ShopsFragment() {
    override fun showLegend() = false
    /**
     * This heading stays empty; the visible header text is set in onResume instead.
     */
    override val heading = ""

    override fun getInfoWindowDrawableRes() = R.drawable.ic_exclamation
    override fun showHeadline() = false
    override val showSubHeader = true

    override fun onResume() {
        super.onResume()

        // Setting it on every resume restores the header after the fragment returns to the
        // foreground.
        val heading = resources.getString(R.string.report_problem_title_label)
        setHeaderText(heading)
    }

    override var onMapShopClickListener: ShopsMapFragment.OnShopClickListener =
        object : ShopsMapFragment.OnShopClickListener {
            override fun onMarkerClick(shop: Shop) {
                // A marker tap only selects the shop in the list; picking it takes an info-window
                // tap.
                highlightShopInList(shop)
            }

            override fun onInfoWindowClick(shop: Shop) {
                activity?.let { currentActivity ->
                    if (currentActivity is ShopPickerActivity) {
                        currentActivity.onShopPicked(shop)
                    }
                }
            }
        }

    override var onListShopClickListener: ShopViewHolder.OnClickListener =
        object : ShopViewHolder.OnClickListener {
            override fun onItemClick(item: Any) {
                // List items are untyped, so any item that is not a Shop is ignored.
                if (item is Shop) {
                    activity?.let { currentActivity ->
                        if (currentActivity is ShopPickerActivity) {
                            currentActivity.onShopPicked(item)
                        }
                    }
                }
            }

            override fun onArrowClicked(shop: Shop) {
                activity?.let { currentActivity ->
                    if (currentActivity is ShopPickerActivity) {
                        currentActivity.onShopPicked(shop)
                    }
                }
            }
        }

    companion object {
        @JvmStatic
        val OFFER_ID_KEY = "offerId"
        @JvmStatic
        private val HEADING_KEY = "heading"
        /**
         * The offer id is stored as its decimal string, so 42L becomes "42", and the heading key
         * is stored with a null value.
         */
        fun newInstance(offerId: Long): ShopPickerFragment {
            val fragment = ShopPickerFragment()
            val args = fragment.currentArguments
            args.putString(OFFER_ID_KEY, offerId.toString())
            args.putString(HEADING_KEY, null)
            fragment.arguments = args
            return fragment
        }
    }
}
