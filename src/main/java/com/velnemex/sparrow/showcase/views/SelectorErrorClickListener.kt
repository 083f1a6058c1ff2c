/*
 * Passes the fixed text "Selector error clicked" to the fragment's onClickToast when invoked.
 */
package com.velnemex.sparrow.showcase.views

class SelectorErrorClickListener(private val fragment: ActionsListFragment) : () -> Unit {

    override fun invoke() {
        fragment.onClickToast("Selector error clicked")
    }
}
