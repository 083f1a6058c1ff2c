/*
 * Builds a sample NotchedBulletTextView for the showcase list, with color resources for its
 * appearance, a title and three bullet items. The class is itself a no-argument function returning
 * View, so each invoke creates, styles and fills a fresh view.
 */
package com.velnemex.sparrow.showcase.views

import android.annotation.SuppressLint
import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.NotchedBulletTextView
import com.velnemex.sparrow.views.NotchedBulletTextViewAppearanceData
import com.velnemex.sparrow.views.NotchedBulletTextViewData

internal class NotchedBulletTextViewMultiLineSample(private val fragment: ViewsListFragment): (

) -> View {

    @SuppressLint("SetTextI18n")
    override fun invoke(): View {
        // requireContext throws IllegalStateException when the fragment is detached, so invoke
        // must run only while the fragment is attached.
        val context = fragment.requireContext()
        val view = NotchedBulletTextView(context)
        // The eight color sources are passed by position, so their order must match the appearance
        // data constructor's parameter order.
        view.configureAppearance(
            data = NotchedBulletTextViewAppearanceData(
                ColorSource.Res(R.color.contentLighted),
                ColorSource.Res(R.color.orange400),
                ColorSource.Res(R.color.accent),
                ColorSource.Res(R.color.contentLighted),
                ColorSource.Res(R.color.accent),
                ColorSource.Res(R.color.contentLighted),
                ColorSource.Res(R.color.bgBody),
                ColorSource.Res(R.color.contentLighted)
            )
        )
        // The second item's three embedded newlines split it into four lines, which is the
        // multi-line case this sample shows.
        view.configureContent(
            data = NotchedBulletTextViewData(
                title = StringSource.String("How to redeem this welcome offer?"),
                items = listOf(
                    StringSource.String("Item One"),
                    StringSource.String("Item Two\nItem Two\nItem Two\nItem Two"),
                    StringSource.String("Item Three"),
                ),
            )
        )
        return view
    }
}
