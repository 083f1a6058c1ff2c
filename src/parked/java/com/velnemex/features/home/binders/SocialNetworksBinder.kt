/*
 * Binds a row of up to three social network icons from a ProfileSocialNetworksData. The first two
 * icons are always shown with their image and click listener. The third is shown only when the
 * data provides it.
 */
package com.velnemex.features.home.binders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velnemex.R
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.features.profile.iviews.IProfileView
import android.widget.ImageView

/**
 * These extension properties look the icon views up by id on every access, so each use searches
 * the view tree again.
 */
private val View.firstItemSocialNetwork: ImageView get() = findViewById(R.id.firstItemSocialNetwork)
private val View.secondItemSocialNetwork: ImageView get() = findViewById(R.id.secondItemSocialNetwork)
private val View.thirdItemSocialNetwork: ImageView get() = findViewById(R.id.thirdItemSocialNetwork)

class SocialNetworksBinder : AbstractCellItemsBinder<SocialNetworksBinder.ViewHolder, IProfileView.ProfileSocialNetworksData>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): SocialNetworksBinder.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_social_networks, parent, false)
        return ViewHolder(view)
    }

    // Each bind overwrites every shown icon and every listener, so a recycled holder keeps no
    // handler and no visible icon from an item bound before.
    override fun bindViewHolder(holder: SocialNetworksBinder.ViewHolder, cellItem: IProfileView.ProfileSocialNetworksData, position: Int) {
        val view = holder.itemView
        with (cellItem.firstSocialNetwork) {
            view.firstItemSocialNetwork.setImageResource(this.iconResId)
            view.firstItemSocialNetwork.setOnClickListener(this.onClickListener)
        }
        with (cellItem.secondSocialNetwork) {
            view.secondItemSocialNetwork.setImageResource(this.iconResId)
            view.secondItemSocialNetwork.setOnClickListener(this.onClickListener)
        }
        with (cellItem.thirdSocialNetwork) {
            // The third network is optional. Its view is made visible and bound only when one is
            // given, and hidden otherwise.
            if (this != null) {
                // Visibility is restored here because an earlier bind of this holder may have set
                // it to GONE.
                view.thirdItemSocialNetwork.visibility = View.VISIBLE
                view.thirdItemSocialNetwork.setImageResource(this.iconResId)
                view.thirdItemSocialNetwork.setOnClickListener(this.onClickListener)
            } else {
                view.thirdItemSocialNetwork.visibility = View.GONE
                // Clearing the listener stops the hidden view from holding the previous item's
                // handler.
                view.thirdItemSocialNetwork.setOnClickListener(null)
            }
        }
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
}
