/*
 * Supplies a showcase sample that inflates a layout holding a web store recycler view and
 * configures that view with store data and a click handler. It returns the inflated root, not the
 * recycler view itself.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.views.WebStoreRecyclerView

class WebStoreRecyclerViewSample(private val fragment: ViewsListFragment) : () -> View {

    override fun invoke(): View {
        val view = android.view.View.inflate(fragment.requireContext(), R.layout.view_web_store_recyclerview, null)
        view.findViewById<WebStoreRecyclerView>(R.id.webStoreRecyclerView)
            .configure(
                List<WebStoreRecyclerView.WebStore>(5) {
                    WebStoreRecyclerView.WebStore(
                        "https://www.pngkey.com/png/full/248-2484344_limited-offer-692692-limited-time-only-logo.png",
                        "Carrefour",
                        "https://123456789",
                        "https://www.google.com"
                    )
                },
                WebStoreClickHandler(fragment)
            )
        return view
    }
}
