/*
 * Builds a ProfileSectionTitle sample with a text and a pen icon.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.ProfileSectionTitle

internal class ProfileSectionTitleSample(private val fragment: ViewsListFragment) : () -> View {
    override fun invoke(): View {
        return ProfileSectionTitle(fragment.requireContext()).apply {
            // Text and icon are set as properties, and the icon is given as a drawable resource
            // id.
            text = "Title section"
            icon = R.drawable.ic_pen
        }
    }
}
