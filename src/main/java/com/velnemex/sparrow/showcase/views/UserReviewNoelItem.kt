/*
 * Builds a UserReviewView with a name, a rating, a timestamp and a verbatim, but no photo and no
 * setMaxLines call, so line handling is left to the view's default.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.molecules.UserReviewView

class UserReviewNoelItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = UserReviewView(context)
        view.setUsername("Martin La morue")
        view.setRating(4)
        view.setTimestamp("il y 4 minutes")
        view.setVerbatim("Toujours aussi bon, jamais déçu de la qualité jusqu'au bout. J'aime surtout les nouvelles saveurs de Noël, une vraie madeleine de Proust")

        return view
    }
}
