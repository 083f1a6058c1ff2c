/*
 * Builds a field-requirement view whose clicks alternate the state passed to
 * checkPasswordCondition.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.atoms.SparrowFieldRequirementView
import com.velnemex.sparrow.utils.StringSource

internal class SwitchFieldRequirementProvider(
    private val fragment: ActionsListFragment
) : () -> View {
    override fun invoke(): View =
        SparrowFieldRequirementView(fragment.requireContext()).apply {
            setText(StringSource.String("click me to switch"))
            // Each view's listener captures its own flag: the first click passes true, the second
            // false, then true again.
            var isChecked = true
            setOnClickListener {
                checkPasswordCondition(isChecked)
                isChecked = !isChecked
            }
        }
}
