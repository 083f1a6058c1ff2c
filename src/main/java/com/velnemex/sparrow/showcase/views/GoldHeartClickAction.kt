/*
 * Heart handler for the gold corner tile; calls the fragment's onClickToast.
 */
package com.velnemex.sparrow.showcase.views

internal class GoldHeartClickAction(private val fragment: ActionsListFragment) : () -> Unit {
    override fun invoke() {
        fragment.onClickToast("Heart clicked")
    }
}
