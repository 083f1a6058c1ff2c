/*
 * Builds a UserReviewView with no photo, whose long verbatim is capped by the two-line limit set
 * last.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.molecules.UserReviewView

class UserReviewMaxLinesItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = UserReviewView(context)
        view.setUsername("Martin La morue")
        view.setRating(4)
        view.setTimestamp("il y 4 minutes")
        view.setVerbatim("Toujours aussi bon, jamais déçu de la qualité jusqu'au bout. J'aime surtout les nouvelles saveurs de Noël, une vraie madeleine de Proust")
        // This call is the only difference from UserReviewNoelItem, which shows the same review
        // with no line cap.
        view.setMaxLines(2)
        return view
    }
}
