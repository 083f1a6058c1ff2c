/*
 * Builds a plain AppCompatTextView styled as the selection incentive message, filled with long
 * sample text.
 */
package com.velnemex.sparrow.showcase.views

import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.velnemex.sparrow.R as SparrowR

internal class SelectionIncentiveViewSample(private val fragment: ViewsListFragment) : () -> View {
    override fun invoke(): View {
        // The style is applied as a theme over the fragment context through ContextThemeWrapper,
        // not passed as a view style. The text view therefore only gets what it resolves from that
        // theme.
        return AppCompatTextView(
            ContextThemeWrapper(
                fragment.requireContext(),
                SparrowR.style.SelectionIncentiveView
            )
        ).apply {
            // The text is kept long enough to show how the message wraps across lines.
            text = "This a test for the incentive message in the selection list, I hope this is long enough"
        }
    }
}
