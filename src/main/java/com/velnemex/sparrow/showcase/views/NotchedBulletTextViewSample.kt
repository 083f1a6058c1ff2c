/*
 * Builds a NotchedBulletTextView sample in two steps. The first step sets all the colours through
 * an appearance object, and the second sets the title and a numbered list of items through a
 * content object. The fragment is used only to get the context.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.NotchedBulletTextView
import com.velnemex.sparrow.views.NotchedBulletTextViewAppearanceData
import com.velnemex.sparrow.views.NotchedBulletTextViewData

internal class NotchedBulletTextViewSample(private val fragment: ViewsListFragment) : () -> View {
    override fun invoke(): View {
        return NotchedBulletTextView(fragment.requireContext()).apply {
            // Appearance is configured before content. Gradient start, gradient end and notch all
            // use the same bgTertiary resource. The title text uses bgBody rather than a content
            // colour, so changing the background resources also changes the title colour.
            configureAppearance(
                NotchedBulletTextViewAppearanceData(
                    dividerLineColor = ColorSource.Res(R.color.borderTertiary),
                    gradientStartColor = ColorSource.Res(R.color.bgTertiary),
                    gradientEndColor = ColorSource.Res(R.color.bgTertiary),
                    notchColor = ColorSource.Res(R.color.bgTertiary),
                    itemNumberBackgroundColor = ColorSource.Res(R.color.accent),
                    itemNumberColor = ColorSource.Res(R.color.white),
                    itemTextColor = ColorSource.Res(R.color.contentPrimary),
                    titleTextColor = ColorSource.Res(R.color.bgBody)
                )
            )
            // The four items are passed in listOf order, "Item One" through "Item Four". Any
            // reordering or growth of the list goes through this one call.
            configureContent(
                NotchedBulletTextViewData(
                    title = StringSource.String("How to redeem this promo code offer?"),
                    items = listOf(
                        StringSource.String("Item One"),
                        StringSource.String("Item Two"),
                        StringSource.String("Item Three"),
                        StringSource.String("Item Four")
                    )
                )
            )
        }
    }
}
