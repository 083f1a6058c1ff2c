/*
 * Builds a showcase button with a platform map icon and fixed text. Each click shows a short toast
 * using the fragment's current context.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.atoms.VelnemexButton

internal class VelnemexButtonProvider(
    private val fragment: ActionsListFragment
) : () -> View {
    override fun invoke(): View =
        VelnemexButton(fragment.requireContext()).apply {
            setIcon(android.R.drawable.ic_dialog_map)
            setText("Velnemex button")
            setOnClickListener {
                Toast.makeText(fragment.requireContext(), "Click on VelnemexButton", Toast.LENGTH_SHORT).show()
            }
        }
}
