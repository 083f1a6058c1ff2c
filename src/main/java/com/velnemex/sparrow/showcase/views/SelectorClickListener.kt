/*
 * Passes the fixed text "Selector clicked" to the fragment's onClickToast when invoked.
 */
package com.velnemex.sparrow.showcase.views

class SelectorClickListener(val fragment: ActionsListFragment) : () -> Unit {

    override fun invoke() {
        fragment.onClickToast("Selector clicked")
    }
}
