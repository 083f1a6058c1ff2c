/*
 * Supplies a showcase sample of a single tag view: each invoke creates a TagView on the fragment's
 * context and sets it up from one offer tag item with a custom colour and a resource icon.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.TagView
import com.velnemex.sparrow.utils.StringSource

class NewTagView(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        return TagView(fragment.requireContext()).apply {
            // The title is passed empty, and the only readable text in this item is the
            // accessibility label.
            setup(
                    OfferTagUIItem(
                            title = StringSource.String(""),
                            color = OfferTagUIItem.ColorType.Custom(R.color.successPrimary),
                            displayPriority = 0,
                            icon = OfferTagUIItem.IconType.ResourceIcon(R.drawable.ic_new),
                            accessibilityLabel = StringSource.String("New")
                    )
            )
        }
    }
}
