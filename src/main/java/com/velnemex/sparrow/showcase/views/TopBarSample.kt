/*
 * Builds a TopBar sample, setting only its text through the text property.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.atoms.TopBar

internal class TopBarSample(private val fragment: ViewsListFragment) : () -> View {
    override fun invoke(): View {
        return TopBar(fragment.requireContext()).apply {
            text = "I am a topbar"
        }
    }
}
