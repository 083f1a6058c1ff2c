/*
 * Supplies a LoyaltyProgramView set up as a custom program entry, with a label, a drawable and a
 * click callback that shows a short toast.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.R
import com.velnemex.sparrow.atoms.LoyaltyProgramView

class AutreCarteItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = LoyaltyProgramView(context)
        view.configureForCustomProgram("Autre carte", R.drawable.ic_star_rotated) {
            Toast.makeText(view.context, "'autre carte' clicked", Toast.LENGTH_SHORT).show()
        }
        return view
    }
}
