/*
 * Builds a SparrowSwitch with a very long title and a listener that shows a toast reading "true"
 * or "false" when the user flips it.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.actions.SparrowSwitch

internal class LongTitleSwitchProvider(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        return SparrowSwitch(context).apply {
            setTitle("Allow notification Helloooooooooooooooooooooooooooooo")
            setOnCheckedChangeListener { buttonView, isChecked ->
                // don't fire listener on programmatic setChecked(Boolean) calls
                if (!buttonView.isPressed) return@setOnCheckedChangeListener

                // isChecked is shown through toString, so the toast text is "true" or "false".
                Toast.makeText(
                    fragment.requireContext(),
                    isChecked.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Sets the starting state to off after the listener is attached; SwitchProvider does
            // the same but starts on.
            setChecked(false)
        }
    }
}
