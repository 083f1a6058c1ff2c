/*
 * Builds a demo OfferActionBarView through OfferActionBarData.Builder with only an eligibility
 * configuration. That configuration uses the ic_star_filled drawable and a callback that shows a
 * Toast.
 */
package com.velnemex.sparrow.showcase.views

import android.content.Context
import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.OfferActionBarView.OfferActionBarData

internal class StarEligibilityActionBar(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        val context: Context = fragment.requireContext()
        val view = OfferActionBarView(context)

        // build() is called with clip and store unset, so the data carries only the eligibility
        // configuration set here.
        val data = OfferActionBarData.Builder()
            .withEligibilityConfiguration(DrawableSource.Res(R.drawable.ic_star_filled)) {
                Toast.makeText(view.context, "right clicked", Toast.LENGTH_SHORT).show()
            }
            .build()
        // Only offerActionBar is named, so configure's remaining parameters keep their defaults.
        view.configure(offerActionBar = data)

        return view
    }
}
