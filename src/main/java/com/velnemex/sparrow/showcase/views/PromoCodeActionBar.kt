/*
 * Builds a demo OfferActionBarView whose data sets all three callbacks: clip, store, and a
 * PromoCode primary action labelled "Promo Code". Each callback only shows a short Toast. Every
 * call to invoke creates a new view and new data, so no state is shared between calls.
 */
package com.velnemex.sparrow.showcase.views

import android.content.Context
import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.OfferActionBarView.OfferActionBarData
import com.velnemex.sparrow.views.OfferActionBarView.PrimaryAction

internal class PromoCodeActionBar(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        val context: Context = fragment.requireContext()
        val view = OfferActionBarView(context)

        // Each lambda captures view, which is already assigned above, and takes the Toast's
        // Context from it.
        val data = OfferActionBarData(
            clipAction = {
                Toast.makeText(view.context, "left clicked", Toast.LENGTH_SHORT).show()
            },
            storeAction = {
                Toast.makeText(view.context, "middle clicked", Toast.LENGTH_SHORT).show()
            },
            primaryAction = PrimaryAction.PromoCode(StringSource.String("Promo Code")) {
                Toast.makeText(view.context, "right clicked", Toast.LENGTH_SHORT).show()
            }
        )
        // Passes true as configure's first positional argument. PromoCodeDefaultActionBar omits it
        // and relies on configure's default value.
        view.configure(true, data)

        return view
    }
}
