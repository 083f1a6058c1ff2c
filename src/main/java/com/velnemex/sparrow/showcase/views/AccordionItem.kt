/*
 * Builds a demo AccordionView for the views list: each invoke call makes a new view from the
 * fragment's context and fills it with a fixed title, one remote image and body text.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.AccordionView
import com.velnemex.sparrow.views.ImageVideoView

class AccordionItem(
    private val fragment: ViewsListFragment,
) : () -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = AccordionView(context)
        // The result of configure is returned as is, so configure must hand back the View to show;
        // the body text holds a newline, covering multi-line content.
        return view.configure(
            "Image Open Open Open and Open and Open Open",
            ImageVideoView.Either.Image("https://cdn.example/public/offer_presentations/product/17971-1595836898.png?1595836898"),
            "Danone aux fruits d’ici, c’est une recette simple avec de bons ingrédients locaux. Du bon yaourt, des fruits de nos régions, et du sucre de betterave. Rien de plus. Sans arôme ajouté, sans additif. Des ingrédients issus de nos régions françaises.\nEt une recette produite avec passion dans notre laiterie de Villecomtal-sur-Arros (32).",
            null,
            true
        )
    }
}
