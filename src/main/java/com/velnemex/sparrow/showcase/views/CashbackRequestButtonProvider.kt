/*
 * Builds a new toolbar button on each call, with a money-bag drawable and a fixed label, whose
 * click shows a short "Holla !" toast.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.ToolbarButton
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource

internal class CashbackRequestButtonProvider(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        return ToolbarButton(context).apply {
            // The listener reads the fragment's context when the click happens, so a click after
            // the fragment detaches would make requireContext throw.
            configure(
                image = ImageSource.Drawable(R.drawable.ic_money_bag),
                text = StringSource.String("Request my cashback"),
                listener = {
                    Toast.makeText(fragment.requireContext(), "Holla !", Toast.LENGTH_SHORT).show()
                }
            )
        }
    }
}
