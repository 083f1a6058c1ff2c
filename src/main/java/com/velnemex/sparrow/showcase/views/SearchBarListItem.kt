/*
 * Creates a new SearchBar on the fragment's context, configured with a "Search" hint and a
 * "Cancel" label, and returns it.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.molecules.SearchBar

class SearchBarListItem(private val fragment: ActionsListFragment) : () -> View {

    override fun invoke(): View {
        return SearchBar(fragment.requireContext()).apply {
            configure(
                hint = "Search",
                cancelLabel = "Cancel"
            )
        }
    }
}
