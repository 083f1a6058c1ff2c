/*
 * Shows a full-width Lottie animation tile that loops forever and opens the tile's deeplink when
 * tapped. The animation file is chosen once, when from() creates the view, according to the
 * logged-in market.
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
import com.velnemex.nisxp.home.data.OnboardingTile

class OnboardingViewHolder(
    private val view: AppCompatLottieAnimationView,
    private val offerListViewModel: OfferListViewModel
) : RecyclerView.ViewHolder(view) {
    /**
     * Playback is started on every bind, and the click handler is replaced so that it follows the
     * current item's deeplink.
     */
    fun bind(item: OnboardingTile) {
        view.playAnimation()
        view.setOnClickListener {
            offerListViewModel.handleDeeplink(item.deeplink)
        }
    }

    companion object {
        fun from(parent: ViewGroup, offerListViewModel: OfferListViewModel): OnboardingViewHolder {
            val view = AppCompatLottieAnimationView(parent.context)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // width
                ViewGroup.LayoutParams.WRAP_CONTENT  // height
            )
            // Together with a wrap-content height, adjustViewBounds lets the height follow the
            // animation's aspect ratio at full width.
            view.adjustViewBounds = true

            // Both FR and BE_FR use the French animation, BE_NL uses the Dutch one, and UK and any
            // other market use the UK one.
            when (ApplicationManager.getInstance().logInManager.market) {
                MarketItem.FR, MarketItem.BE_FR -> view.setAnimation(R.raw.self_promo_onboarding_fr)
                MarketItem.UK -> view.setAnimation(R.raw.self_promo_onboarding_uk)
                MarketItem.BE_NL -> view.setAnimation(R.raw.self_promo_onboarding_nl)
                else -> view.setAnimation(R.raw.self_promo_onboarding_uk)
            }

            view.repeatCount = LottieDrawable.INFINITE
            return OnboardingViewHolder(view, offerListViewModel)
        }
    }
}
