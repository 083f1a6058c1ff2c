/*
 * Builds a demo OfferActionBarView with a clip callback and a PromoCode primary action, each
 * showing a Toast. Every call to invoke creates a fresh view.
 */
package com.velnemex.sparrow.showcase.views

import android.content.Context
import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.OfferActionBarView.OfferActionBarData
import com.velnemex.sparrow.views.OfferActionBarView.PrimaryAction

internal class PromoCodeLeftActionBar(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        val context: Context = fragment.requireContext()
        val view = OfferActionBarView(context)

        // storeAction is omitted here, so its default from OfferActionBarData applies. The lambdas
        // read view.context, and view is assigned before they can run.
        val data = OfferActionBarData(
            clipAction = {
                Toast.makeText(view.context, "left clicked", Toast.LENGTH_SHORT).show()
            },
            primaryAction = PrimaryAction.PromoCode(StringSource.String("Promo Code")) {
                Toast.makeText(view.context, "right clicked", Toast.LENGTH_SHORT).show()
            }
        )
        // Passes true positionally, as PromoCodeActionBar does, instead of taking configure's
        // default.
        view.configure(true, data)

        return view
    }
}
