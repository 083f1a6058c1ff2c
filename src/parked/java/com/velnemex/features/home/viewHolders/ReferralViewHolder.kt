/*
 * Builds the looping referral tile of the home offer list in code and binds it to a ReferralTile.
 * The factory picks a Lottie animation by the logged-in market; bind starts playback and routes
 * taps to the view model's deeplink handling.
 */
package com.velnemex.features.home.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.velnemex.R
import com.velnemex.core.managers.ApplicationManager
import com.velnemex.data.model.api.MarketItem
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.nisxp.home.OfferListViewModel
import com.velnemex.nisxp.home.data.ReferralTile

class ReferralViewHolder(
    private val view: AppCompatLottieAnimationView,
    private val offerListViewModel: OfferListViewModel
) : RecyclerView.ViewHolder(view) {

    companion object {
        fun from(parent: ViewGroup, offerListViewModel: OfferListViewModel): ReferralViewHolder {
            val view = AppCompatLottieAnimationView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view.adjustViewBounds = true
            // FR and BE_FR share the French animation and BE_NL gets the Dutch one, while UK and
            // any other market fall back to the UK animation.
            when (ApplicationManager.getInstance().logInManager.market) {
                MarketItem.FR,
                MarketItem.BE_FR -> view.setAnimation(R.raw.self_promo_referral_fr)
                MarketItem.UK -> view.setAnimation(R.raw.self_promo_referral_uk)
                MarketItem.BE_NL -> view.setAnimation(R.raw.self_promo_referral_nl)
                else -> view.setAnimation(R.raw.self_promo_referral_uk)
            }
            view.repeatCount = LottieDrawable.INFINITE
            return ReferralViewHolder(view, offerListViewModel)
        }
    }

    fun bind(item: ReferralTile) {
        view.playAnimation()
        // Each bind replaces the previous listener, so a recycled holder opens the deeplink of the
        // tile it currently shows.
        view.setOnClickListener {
            offerListViewModel.handleDeeplink(item.deeplink)
        }
    }
}
