/*
 * Builds a demo OfferActionBarView through OfferActionBarData.Builder. The store and eligibility
 * configurations both use the ic_star_filled drawable, and each click callback shows a Toast. The
 * with-calls are chained on one Builder, and build() produces the data that configure receives.
 */
package com.velnemex.sparrow.showcase.views

import android.content.Context
import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.OfferActionBarView.OfferActionBarData

internal class StarButtonsActionBar(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        val context: Context = fragment.requireContext()
        val view = OfferActionBarView(context)

        // No withClipConfiguration call is made, so the built data holds whatever the Builder
        // keeps for an unset clip configuration.
        val data = OfferActionBarData.Builder()
            .withStoreConfiguration(DrawableSource.Res(R.drawable.ic_star_filled)) {
                Toast.makeText(view.context, "middle clicked", Toast.LENGTH_SHORT).show()
            }
            .withEligibilityConfiguration(DrawableSource.Res(R.drawable.ic_star_filled)) {
                Toast.makeText(view.context, "right clicked", Toast.LENGTH_SHORT).show()
            }
            .build()
        // Only offerActionBar is named, so configure's other parameters take their defaults.
        view.configure(offerActionBar = data)

        return view
    }
}
