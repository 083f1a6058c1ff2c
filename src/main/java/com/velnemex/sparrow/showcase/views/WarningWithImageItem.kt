/*
 * Builds a WarningView with a heading, a remote imageUrl and a short body, covering the
 * heading-plus-image case, unlike WarningAttentionItem, which passes no image.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.molecules.WarningView

class WarningWithImageItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = WarningView(context)
        view.configure(
            heading = "Attention !",
            imageUrl = "https://encrypted-tbn0.gstatic.com/images?q=tbn%3AANd9GcRSgCtW0OBWugAK0bLVyHcHWQeu2mH1LJbMTaLMKQyTEWvphNCy&usqp=CAU",
            content = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt.",
        )
        return view
    }
}
