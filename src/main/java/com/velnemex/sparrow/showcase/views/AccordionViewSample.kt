/*
 * Builds a single AccordionView sample for the views list, filled with a title, a video thumbnail,
 * a two-paragraph French description and a closed starting state.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.AccordionView
import com.velnemex.sparrow.views.ImageVideoView

internal class AccordionViewSample(private val fragment: ViewsListFragment) : () -> View {
    override fun invoke(): View {
        // The result of configure is returned as the view. So configure must return something
        // usable as a View. The Video case of Either carries only a thumbnail URL and an empty
        // click action, so tapping the video does nothing here.
        return AccordionView(fragment.requireContext()).configure(
            title = "Video Close Close Close and Close",
            eitherData = ImageVideoView.Either.Video(
                thumbnailUrl = "https://media.example/public/offer_presentations/product/17971-1595836898.png?1595836898",
                videoClickAction = {}
            ),
            description = "Fruitella aux fruits d\u2019ici, c\u2019est une recette simple avec de bons ingr\u00e9dients locaux. Du bon yaourt, des fruits de nos r\u00e9gions, et du sucre de betterave. Rien de plus. Sans ar\u00f4me ajout\u00e9, sans additif. Des ingr\u00e9dients issus de nos r\u00e9gions fran\u00e7aises. \n" +
                    "Et une recette produite avec passion dans notre laiterie de Belcombe-sur-Lande (00).",
            isOpen = false
        )
    }
}
