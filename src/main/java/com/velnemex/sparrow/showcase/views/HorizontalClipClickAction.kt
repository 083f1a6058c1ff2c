/*
 * Clip handler for the silver horizontal tile; sends "Heart clicked" to onClickToast.
 */
package com.velnemex.sparrow.showcase.views

internal class HorizontalClipClickAction(private val fragment: ActionsListFragment) : () -> Unit {
    override fun invoke() {
        fragment.onClickToast("Heart clicked")
    }
}
