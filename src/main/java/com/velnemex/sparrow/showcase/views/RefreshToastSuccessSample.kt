/*
 * Builds a demo refresh toast for the views list: it sets the three card texts, switches the card
 * to its success state and returns the shown view.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.RefreshToastView

internal class RefreshToastSuccessSample(
    private val fragment: ViewsListFragment
) : () -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        // All three texts go to configure, even though only SUCCESS is selected before show.
        return RefreshToastView(context).configure(
            successText = StringSource.String("Offer list up to date \uD83E\uDD73"),
            warningText = StringSource.String("You haven\u2019t reload your offer list since 2 days. This list can be obsolete."),
            alertText = StringSource.String("We are not able to refresh the offer list. Retry later \uD83D\uDE31")
        ).switchTo(RefreshToastView.RefreshToastCard.SUCCESS).show()
    }
}
