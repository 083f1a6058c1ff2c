/*
 * Builds a search bar with a hint; any editor action shows a toast of the text currently entered.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.actions.SparrowSearchBar

internal class SearchBarProvider(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        return SparrowSearchBar(context).apply {
            setOnEditorActionListener { textView, actionId, event ->
                Toast.makeText(fragment.requireContext(), getSearchText(), Toast.LENGTH_SHORT).show()
                // Returning true marks every editor action as handled, whatever actionId or event
                // it carries.
                true
            }
            setLabelHint("Search an adress or a city")
        }
    }
}
