/*
 * Builds a map legend with fixed verified and eligible labels and a description, and shows a
 * "Close" toast when its cancel control is clicked.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.actions.MapLegend

internal class MapLegendProvider(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        return MapLegend(context).apply {
            configure(
                verifiedLabel = "Verified",
                eligibleLabel = "Eligible",
                description = "A shop is verified when users have found a offer in store"
            )
            // The clicked view passed to the listener is unused, and the context is read at click
            // time.
            setOnCancelClickListener { _ -> Toast.makeText(fragment.requireContext(), "Close", Toast.LENGTH_SHORT).show() }
        }
    }
}
