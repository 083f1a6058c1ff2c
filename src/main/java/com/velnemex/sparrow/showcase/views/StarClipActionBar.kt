/*
 * Builds a demo OfferActionBarView through OfferActionBarData.Builder with a clip configuration
 * and an eligibility configuration. The eligibility configuration uses the ic_star_filled
 * drawable, and both callbacks show Toasts.
 */
package com.velnemex.sparrow.showcase.views

import android.content.Context
import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.OfferActionBarView.OfferActionBarData

internal class StarClipActionBar(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        val context: Context = fragment.requireContext()
        val view = OfferActionBarView(context)

        val data = OfferActionBarData.Builder()
            .withClipConfiguration {
                Toast.makeText(view.context, "left clicked", Toast.LENGTH_SHORT).show()
            }
            .withEligibilityConfiguration(DrawableSource.Res(R.drawable.ic_star_filled)) {
                Toast.makeText(view.context, "right clicked", Toast.LENGTH_SHORT).show()
            }
            .build()
        // Passes false as the first positional argument, whereas the PromoCode bars that pass it
        // explicitly use true.
        view.configure(false, data)

        return view
    }
}
