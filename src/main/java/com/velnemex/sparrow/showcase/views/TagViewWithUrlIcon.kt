/*
 * Supplies a showcase sample of a tag view set up from one offer tag item with the default colour,
 * an icon given by URL and an Online accessibility label. This is the same item as the second tag
 * in the offer detail tags card sample, shown here on its own.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.actions.tag.OfferTagUIItem
import com.velnemex.sparrow.actions.tag.TagView
import com.velnemex.sparrow.utils.StringSource

class TagViewWithUrlIcon(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        return TagView(fragment.requireContext()).apply {
            setup(
                OfferTagUIItem(
                    title = StringSource.String(""),
                    color = OfferTagUIItem.ColorType.DefaultColor(),
                    displayPriority = 0,
                    icon = OfferTagUIItem.IconType.UrlIcon("https://icons.iconarchive.com/icons/praveen/minimal-outline/128/gallery-icon.png"),
                    accessibilityLabel = StringSource.String("Online")
                )
            )
        }
    }
}
