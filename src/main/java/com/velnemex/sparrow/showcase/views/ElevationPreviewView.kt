/*
 * Builds a showcase sample by inflating the elevation preview layout from the fragment's context
 * with no parent view.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R

class ElevationPreviewView(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        return android.view.View.inflate(
            fragment.requireContext(),
            R.layout.view_elevation_preview,
            null
        )
    }
}
