/*
 * Builds an OfferReviewsSampleView from one Data object: a header, two sample reviews, and a
 * button label with its action. The first review is fully filled, and the second leaves its
 * optional fields empty.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.organisms.OfferReviewsSampleView

class OfferReviewsItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        // requireContext throws if the fragment is not attached, so invoke may only run while it
        // is.
        val context = fragment.requireContext()
        val view = OfferReviewsSampleView(context)
        // The first review has a photo URL and a click listener, and the second passes null for
        // both, covering the no-photo, non-clickable case. The toast lambdas capture view, which
        // is assigned before configure, so they use its context when clicked later.
        view.configure(
            data = OfferReviewsSampleView.Data(
                header = "Avis des utilisateurs",
                reviews = listOf(
                    OfferReviewsSampleView.Data.Review(
                        userName = "Jean Paul Pasdechance",
                        rating = 3,
                        timestamp = "il y 3 mois",
                        verbatim = "Toujours aussi bon, jamais déçu de la qualité jusqu'au bout. J'aime surtout les nouvelles saveurs de Noël, une vraie madeleine de Proust",
                        userPhoto = "https://upload.wikimedia.org/wikipedia/commons/d/d9/Max_Raldin_Profile_Picture.png",
                        onClickListener = {
                            Toast.makeText(view.context, "review clicked", Toast.LENGTH_SHORT).show()
                        },
                    ),
                    OfferReviewsSampleView.Data.Review(
                        userName = "Martin La morue",
                        rating = 4,
                        timestamp = "il y 4 minutes",
                        verbatim = "Toujours aussi bon, jamais déçu de la qualité jusqu'au bout. J'aime surtout les nouvelles saveurs de Noël, une vraie madeleine de Proust",
                        userPhoto = null,
                        onClickListener = null,
                    ),
                ),
                buttonDescription = "Voir tous les avis",
                buttonAction = {
                    Toast.makeText(view.context, "button clicked", Toast.LENGTH_SHORT).show()
                },
            )
        )
        return view
    }
}
