/*
 * Inflates the selector layout with no parent and fills its two SparrowSelector views. The second
 * one has isOnError set. Each gets a value and its own click listener.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.actions.SparrowSelector
import com.velnemex.sparrow.R

class SelectorListItem(private val fragment: ActionsListFragment) : () -> View {

    override fun invoke(): View {
        return View.inflate(fragment.requireContext(), R.layout.showcase_selector, null).apply {
            // Both ids must exist in this layout, because a missing view comes back null and the
            // property access on it throws.
            findViewById<SparrowSelector>(R.id.selector).also { selector ->
                selector.selectorValue = "Too damn high"
                selector.onSelectListener = SelectorClickListener(fragment)
            }

            findViewById<SparrowSelector>(R.id.selectorError).also { selector ->
                selector.selectorValue = "Pick one of the possibilities provided"
                selector.isOnError = true
                selector.onSelectListener = SelectorErrorClickListener(fragment)
            }
        }
    }
}
