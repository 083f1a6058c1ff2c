/*
 * Builds a demo OfferActionBarView whose data sets only the PromoCode primary action labelled
 * "Promo Code". Its callback shows a Toast.
 */
package com.velnemex.sparrow.showcase.views

import android.content.Context
import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.OfferActionBarView
import com.velnemex.sparrow.views.OfferActionBarView.OfferActionBarData
import com.velnemex.sparrow.views.OfferActionBarView.PrimaryAction

internal class PromoCodeOnlyActionBar(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        val context: Context = fragment.requireContext()
        val view = OfferActionBarView(context)

        // clipAction and storeAction are both omitted, so OfferActionBarData's defaults fill them.
        val data = OfferActionBarData(
            primaryAction = PrimaryAction.PromoCode(StringSource.String("Promo Code")) {
                Toast.makeText(view.context, "right clicked", Toast.LENGTH_SHORT).show()
            }
        )
        // The first parameter of configure is left at its default because only offerActionBar is
        // named.
        view.configure(offerActionBar = data)

        return view
    }
}
