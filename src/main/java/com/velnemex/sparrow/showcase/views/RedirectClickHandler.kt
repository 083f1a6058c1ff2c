/*
 * Index-taking click handler that ignores the index and passes "redirect" to the fragment's
 * onClickToast.
 */
package com.velnemex.sparrow.showcase.views

internal class RedirectClickHandler(private val fragment: ActionsListFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.onClickToast("redirect")
    }
}
