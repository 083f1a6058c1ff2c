/*
 * Builds a fresh LoyaltyProgramView as a custom program entry, with a label, a plus icon and a
 * click callback showing a toast, each time the list invokes it.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.R
import com.velnemex.sparrow.atoms.LoyaltyProgramView

class CreerAabbItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = LoyaltyProgramView(context)
        view.configureForCustomProgram("Créer AABB", R.drawable.ic_plus) {
            Toast.makeText(view.context, "créer 'XXXX' clicked", Toast.LENGTH_SHORT).show()
        }
        return view
    }
}
