/*
 * Discover action for the teaser sheet passed null; sends "discover!" to onClickToast.
 */
package com.velnemex.sparrow.showcase.views

internal class NoRatingTeaserDiscoverClickAction(private val fragment: ActionsListFragment) : () -> Unit {
    override fun invoke() {
        fragment.onClickToast("discover!")
    }
}
