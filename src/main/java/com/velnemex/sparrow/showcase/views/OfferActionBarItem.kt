/*
 * Builds an OfferActionBarView from builder data holding three actions (clip, store and
 * eligibility), each with a toast callback; the store and eligibility actions also take a
 * drawable.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.views.OfferActionBarView

class OfferActionBarItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = OfferActionBarView(context)
        // The builder gathers the three configurations, and build turns them into the data passed
        // to configure; the toast texts call them left, middle and right.
        val data = OfferActionBarView.OfferActionBarData.Builder()
            .withClipConfiguration {
                Toast.makeText(view.context, "left clicked", Toast.LENGTH_SHORT).show()
            }
            .withStoreConfiguration(DrawableSource.Res(R.drawable.ic_star_filled)) {
                Toast.makeText(view.context, "middle clicked", Toast.LENGTH_SHORT).show()
            }
            .withEligibilityConfiguration(DrawableSource.Res(R.drawable.ic_star_filled)) {
                Toast.makeText(view.context, "right clicked", Toast.LENGTH_SHORT).show()
            }.build()
        // The bar is shown as not yet added to favorites.
        view.configure(
            isAlreadyAddedToFavorite = false,
            offerActionBar = data
        )
        return view
    }
}
