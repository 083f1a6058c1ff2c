/*
 * Shows a referral promotion as a looping Lottie animation inside a list cell and forwards taps to
 * the node list view. The view is built in code when the holder is created, and the animation
 * asset is picked for the current market at that point. Each bind then starts playback and
 * attaches a click handler that reports the bound item's id and deeplink to the INodeListView
 * passed to the constructor.
 */
package com.velnemex.features.home.binders

import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.MarketItem
import com.velnemex.features.commons.binders.AbstractCellItemsBinder
import com.velnemex.ui.shared.base.BaseViewHolder
import com.velnemex.features.commons.presenters.IListView
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.features.home.presenters.INodeListView
import kotlinx.android.extensions.LayoutContainer

class ReferralBinder(private val nodesListView: INodeListView) :
        AbstractCellItemsBinder<ReferralBinder.ViewHolder, INodeListView.ReferralData>() {

    override fun newViewHolder(
        parent: ViewGroup,
        delegate: IListView
    ): ReferralBinder.ViewHolder {
        return ViewHolder(
                AppCompatLottieAnimationView(parent.context)
                        .apply {
                            layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            adjustViewBounds = true
                            // The market is read only here, when the holder is created, so a
                            // recycled holder keeps its asset until a new holder is made. BE_FR
                            // and FR share the French asset and BE_NL gets the Dutch one. UK and
                            // every other market use the UK asset.
                            when (ApplicationManager.getInstance().logInManager.market) {
                                MarketItem.BE_FR, MarketItem.FR ->{
                                    this@apply.setAnimation(R.raw.self_promo_referral_fr)
                                }
                                MarketItem.UK -> setAnimation(R.raw.self_promo_referral_uk)
                                MarketItem.BE_NL -> setAnimation(R.raw.self_promo_referral_nl)
                                else -> setAnimation(R.raw.self_promo_referral_uk)
                            }
                            repeatCount = LottieDrawable.INFINITE
                        }
        )
    }

    override fun bindViewHolder(
        holder: ReferralBinder.ViewHolder,
        cellItem: INodeListView.ReferralData,
        position: Int
    ) {
        (holder.itemView as LottieAnimationView).playAnimation()
        // The handler is set again on every bind, so a recycled holder reports the item it
        // currently shows rather than an earlier one.
        holder.itemView.setOnClickListener {
            nodesListView.onSelfPromoClicked(cellItem.id, cellItem.deeplink)
        }
    }

    inner class ViewHolder(override val containerView: View) : BaseViewHolder(containerView),
            LayoutContainer
}
