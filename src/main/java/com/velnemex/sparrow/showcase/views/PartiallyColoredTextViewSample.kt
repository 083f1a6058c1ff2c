/*
 * Builds a centred PartiallyColoredTextView sample from a full sentence and a fragment of it.
 */
package com.velnemex.sparrow.showcase.views

import android.view.Gravity
import android.view.View
import com.velnemex.sparrow.atoms.PartiallyColoredTextView

internal class PartiallyColoredTextViewSample(private val fragment: ViewsListFragment) : () -> View {
    override fun invoke(): View {
        return PartiallyColoredTextView(fragment.requireContext()).apply {
            // The second argument, "2 370", appears word for word at the start of the first
            // string.
            configure("2 370 personnes ont ajout\u00e9 cette offre \u00e0 leur s\u00e9lection\u00a0!", "2 370")
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }
}
