package com.velnemex.sparrow.showcase.views

internal class RedirectClickHandler(private val fragment: ActionsListFragment) : (Int) -> Unit {
    /**
     * Ignores the index argument and always shows the toast "redirect".
     */
    override fun invoke(p1: Int) {
        fragment.onClickToast("redirect")
    }
}
