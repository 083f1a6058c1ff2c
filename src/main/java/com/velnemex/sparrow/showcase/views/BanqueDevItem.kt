/*
 * Builds a ServiceUserInfoView with a system icon, a title and a subtitle; the icon tint and the
 * title color both come from the same decorative color resource.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.atoms.ServiceUserInfoView
import com.velnemex.sparrow.utils.StringSource

class BanqueDevItem(
    private val fragment: ViewsListFragment,
) : () -> View {

    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = ServiceUserInfoView(context)
        view.setImageRes(android.R.drawable.ic_lock_power_off)
        view.setImageTint(view.context.getColor(R.color.decorativeFacebook))
        view.setTitle("Banque des dev solidaires")
        view.setTitleColor(view.context.getColor(R.color.decorativeFacebook))
        // The subtitle is wrapped in StringSource.String, which takes a literal rather than a
        // resource id.
        view.setSubtitle(StringSource.String("Ensemble tout devient compliqué"))
        return view
    }
}
