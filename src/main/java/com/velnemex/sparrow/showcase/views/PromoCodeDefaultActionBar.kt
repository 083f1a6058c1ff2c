/*
 * Builds a demo OfferActionBarView with a store callback and a PromoCode primary action labelled
 * "Promo Code". Each callback shows a Toast, and every call to invoke creates a fresh view.
 */
package com.velnemex.sparrow.showcase.views

import android.content.Context
import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.OfferActionBarView.OfferActionBarData
import com.velnemex.sparrow.views.OfferActionBarView.PrimaryAction

internal class PromoCodeDefaultActionBar(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        val context: Context = fragment.requireContext()
        val view = OfferActionBarView(context)

        // clipAction is left out, so OfferActionBarData uses its own default for that parameter.
        val data = OfferActionBarData(
            storeAction = {
                Toast.makeText(view.context, "middle clicked", Toast.LENGTH_SHORT).show()
            },
            primaryAction = PrimaryAction.PromoCode(StringSource.String("Promo Code")) {
                Toast.makeText(view.context, "right clicked", Toast.LENGTH_SHORT).show()
            }
        )
        // Only offerActionBar is named, so every other parameter of configure keeps its default.
        // Compare the explicit true in PromoCodeActionBar.
        view.configure(offerActionBar = data)

        return view
    }
}
