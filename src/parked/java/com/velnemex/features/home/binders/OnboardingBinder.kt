/*
 * A list binder that shows a looping Lottie self-promotion animation as a full-width cell. The
 * animation file is picked from the market in `ApplicationManager` when the holder is created, so
 * a change of market affects only holders created after it. Binding starts playback and sends
 * clicks to the node list view with the item's id and deeplink.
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

class OnboardingBinder(private val nodesListView: INodeListView) :
    AbstractCellItemsBinder<OnboardingBinder.ViewHolder, INodeListView.OnboardingData>() {

    override fun newViewHolder(parent: ViewGroup, delegate: IListView): ViewHolder {
        // Full width with wrap-content height. `adjustViewBounds` lets the height follow the
        // animation's aspect ratio.
        return ViewHolder(AppCompatLottieAnimationView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            adjustViewBounds = true
            // Belgian French and France share the French file. UK uses the UK file, and Belgian
            // Dutch uses the Dutch file. Any other market falls back to the UK file.
            when (ApplicationManager.getInstance().logInManager.market) {
                MarketItem.BE_FR, MarketItem.FR -> setAnimation(R.raw.self_promo_onboarding_fr)
                MarketItem.UK -> setAnimation(R.raw.self_promo_onboarding_uk)
                MarketItem.BE_NL -> setAnimation(R.raw.self_promo_onboarding_nl)
                else -> setAnimation(R.raw.self_promo_onboarding_uk)
            }
            // Loops forever once started, so playback runs without end while the cell is shown.
            repeatCount = LottieDrawable.INFINITE
        })
    }

    override fun bindViewHolder(holder: ViewHolder, cellItem: INodeListView.OnboardingData, position: Int) {
        (holder.itemView as LottieAnimationView).playAnimation()
        holder.itemView.setOnClickListener{
            // The click passes the current item's id and deeplink. A rebind replaces the listener,
            // so a recycled view reports the new item.
            nodesListView.onSelfPromoClicked(cellItem.id, cellItem.deeplink)
        }
    }

    /**
     * `containerView` is nullable but is forced non-null with `!!`, so a null view throws when the
     * holder is made.
     */
    inner class ViewHolder(override val containerView: View?) : BaseViewHolder(containerView!!), LayoutContainer
}
