/*
 * Builds a WarningView with a heading and a long body text, passing null as imageUrl to cover a
 * warning with no image.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.molecules.WarningView

class WarningAttentionItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = WarningView(context)
        view.configure(
            heading = "Attention !",
            imageUrl = null,
            content = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat.",
        )
        return view
    }
}
