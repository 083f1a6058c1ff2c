/*
 * Builds a sample AccordionView each time the provider is invoked as a function. It fills the view
 * with a fixed title, a fixed description, the Nothing case of ImageVideoView.Either and isOpen
 * set to true.
 */
package com.velnemex.sparrow.showcase.views

import android.content.Context
import android.view.View
import com.velnemex.sparrow.views.AccordionView
import com.velnemex.sparrow.views.ImageVideoView

internal class AccordionViewProvider(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        // requireContext throws IllegalStateException when the fragment is not attached, so invoke
        // must only be called while it is attached.
        val context: Context = fragment.requireContext()
        val view: AccordionView = AccordionView(context)
        // The View returned by configure is handed straight to the caller instead of the local
        // reference.
        return view.configure(
            title = "Image Open Open Open and Open and Open Open",
            eitherData = ImageVideoView.Either.Nothing,
            description = "Danone aux fruits d’ici, c’est une recette simple avec de bons ingrédients locaux. Du bon yaourt, des fruits de nos régions, et du sucre de betterave. Rien de plus. Sans arôme ajouté, sans additif. Des ingrédients issus de nos régions françaises.\nEt une recette produite avec passion dans notre laiterie de Villecomtal-sur-Arros (32).",
            isOpen = true
        )
    }
}
