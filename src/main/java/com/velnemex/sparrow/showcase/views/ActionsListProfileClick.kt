package com.velnemex.sparrow.showcase.views

import android.widget.Toast.LENGTH_SHORT
import android.widget.Toast.makeText

/**
 * Shows a toast when the profile button is clicked.
 */
internal class ActionsListProfileClick (
    private val fragment: ActionsListFragment
) : () -> Unit {
    /**
     * requireContext() is read at click time and throws if the fragment has been detached.
     */
    override fun invoke() {
        makeText(fragment.requireContext(), "click Profile button", LENGTH_SHORT).show()
    }
}
