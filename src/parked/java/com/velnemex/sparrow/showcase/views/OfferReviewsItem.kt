package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.organisms.OfferReviewsSampleView

class OfferReviewsItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = OfferReviewsSampleView(context)
        // The two reviews cover both optional paths: the first has a photo URL and a click
        // listener, the second passes null for both. Every lambda reads view.context only when
        // clicked, after configure has returned. Star counts differ, 3 and 4, so each rating is
        // shown.
        view.configure(
            data = OfferReviewsSampleView.Data(
                title = "Avis des utilisateurs",
                reviews = listOf(
                    OfferReviewsSampleView.Data.Review(
                        title = "Jean Paul Pasdechance",
                        stars = 3,
                        dateInfo = "il y 3 mois",
                        verbatim = "Toujours aussi bon, jamais déçu de la qualité jusqu'au bout. J'aime surtout les nouvelles saveurs de Noël, une vraie madeleine de Proust",
                        photoUrl = "https://upload.wikimedia.org/wikipedia/commons/d/d9/Max_Raldin_Profile_Picture.png",
                        onClickListener = {
                            Toast.makeText(view.context, "review clicked", Toast.LENGTH_SHORT).show()
                        },
                    ),
                    OfferReviewsSampleView.Data.Review(
                        title = "Martin La morue",
                        stars = 4,
                        dateInfo = "il y 4 minutes",
                        verbatim = "Toujours aussi bon, jamais déçu de la qualité jusqu'au bout. J'aime surtout les nouvelles saveurs de Noël, une vraie madeleine de Proust",
                        photoUrl = null,
                        onClickListener = null,
                    ),
                ),
                buttonTitle = "Voir tous les avis",
                onButtonClickListener = {
                    Toast.makeText(view.context, "button clicked", Toast.LENGTH_SHORT).show()
                },
            )
        )
        return view
    }
}
