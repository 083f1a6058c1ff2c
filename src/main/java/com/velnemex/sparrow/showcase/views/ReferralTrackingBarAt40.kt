/*
 * Builds a ReferralTrackingBar sample at step 0.4 with fixed active and inactive amount labels.
 * The sibling samples differ only in the step value.
 */
package com.velnemex.sparrow.showcase.views

import android.annotation.SuppressLint
import android.view.View
import com.velnemex.sparrow.views.ReferralTrackingBar

internal class ReferralTrackingBarAt40(private val fragment: ViewsListFragment): (

) -> View {

    @SuppressLint("SetTextI18n")
    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = ReferralTrackingBar(context)
        view.configure(step = 0.4f, active = "£6 earned", inactive = "£6 inactive")
        return view
    }
}
