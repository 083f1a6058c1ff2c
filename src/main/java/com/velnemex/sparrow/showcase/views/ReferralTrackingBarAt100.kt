/*
 * Builds a showcase ReferralTrackingBar filled to step 1 with fixed labels. It uses the fragment's
 * context, which requireContext returns only while the fragment is attached.
 */
package com.velnemex.sparrow.showcase.views

import android.annotation.SuppressLint
import android.view.View
import com.velnemex.sparrow.views.ReferralTrackingBar

internal class ReferralTrackingBarAt100(private val fragment: ViewsListFragment): (

) -> View {

    @SuppressLint("SetTextI18n")
    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = ReferralTrackingBar(context)
        // Full bar at progress 1, with all £12 shown as earned and £0 inactive.
        view.configure(step = 1f, active = "£12 earned", inactive = "£0 inactive")
        return view
    }
}
