/*
 * Binds the signed-in profile header, a ProfileHeaderAuthenticatedView built in code, by setting
 * the row background from the item and then passing the whole item to the view's configure.
 */
package com.velnemex.features.home.binders

import android.view.View
import android.view.ViewGroup
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.home.views.ProfileHeaderAuthenticatedView
import com.velnemex.features.profile.iviews.IProfileView

class ProfileHeaderAuthenticatedBinder : AbstractCellItemsBinder<ProfileHeaderAuthenticatedBinder.ViewHolder, IProfileView.HeaderAuthenticatedData>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        val v = ProfileHeaderAuthenticatedView(parent.context)
        return ViewHolder(v)
    }

    /**
     * A disabled background wins over any style. The later cast to ProfileHeaderAuthenticatedView
     * holds only for holders made by newViewHolder here; otherwise ClassCastException is thrown.
     */
    override fun bindViewHolder(holder: ViewHolder, cellItem: IProfileView.HeaderAuthenticatedData, position: Int) {

        /* Styles */
        if (cellItem.disableBackground) {
            holder.itemView.setBackgroundResource(R.color.nisxp_white_binary)
        } else if (cellItem.style != null) {
            cellItem.style?.applyBackgroundStyle(holder.itemView)
        }

        (holder.itemView as ProfileHeaderAuthenticatedView).configure(cellItem)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
