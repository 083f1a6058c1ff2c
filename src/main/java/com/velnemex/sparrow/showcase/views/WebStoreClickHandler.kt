/*
 * Handles a web store click by asking the fragment to show a toast message that includes the
 * store's url.
 */
package com.velnemex.sparrow.showcase.views

import com.velnemex.sparrow.views.WebStoreRecyclerView

class WebStoreClickHandler(private val fragment: ViewsListFragment) : (WebStoreRecyclerView.WebStore) -> Unit {

    override fun invoke(webStore: WebStoreRecyclerView.WebStore) {
        fragment.onClickToast("Guess who's back ${webStore.url} is back")
    }
}
