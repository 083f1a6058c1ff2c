/*
 * Supplies a showcase sample of a review header whose primary, secondary and tertiary title texts
 * are set as properties after construction.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.views.ReviewHeaderView

class ReviewHeaderSample(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View = ReviewHeaderView(fragment.requireContext()).apply {
        titlePrimaryText = "Reviews"
        titleSecondaryText = "235"
        titleTertiaryText = "View all"
    }
}
