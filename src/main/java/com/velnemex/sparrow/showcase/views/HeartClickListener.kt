/*
 * Passes the fixed text "Heart clicked" to the fragment's onClickToast when invoked.
 */
package com.velnemex.sparrow.showcase.views

class HeartClickListener(val fragment: ActionsListFragment) : () -> Unit {

    override fun invoke() {
        fragment.onClickToast("Heart clicked")
    }
}
