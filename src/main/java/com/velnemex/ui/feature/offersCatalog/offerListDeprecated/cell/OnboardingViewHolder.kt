/*
 * Creates a full-width, looping onboarding animation chosen by market, and on bind starts playback
 * and forwards the tile's deeplink on click. The animation is picked once in the factory, so a
 * holder keeps the market it was built with, and bind only plays the animation and sets the click
 * listener. Left and right padding are spacing_md, with none above or below.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.velnemex.data.model.api.MarketItem
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.foundation.ui.view.AppCompatLottieAnimationView
import com.velnemex.sdk.R
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.OnboardingTile

@Deprecated("Remove after offersList v2", ReplaceWith("", imports = []))
class OnboardingViewHolder(private val view: AppCompatLottieAnimationView) :
    RecyclerView.ViewHolder(view) {

    companion object {
        fun from(parent: ViewGroup, marketItem: MarketItem): OnboardingViewHolder {
            return OnboardingViewHolder(
                AppCompatLottieAnimationView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    setPadding(
                        context.resources.getDimensionPixelSize(R.dimen.spacing_md),
                        context.resources.getDimensionPixelSize(R.dimen.spacing_none),
                        context.resources.getDimensionPixelSize(R.dimen.spacing_md),
                        context.resources.getDimensionPixelSize(R.dimen.spacing_none)
                    )

                    // Lets the view keep the animation's aspect ratio while its height is
                    // wrap_content.
                    adjustViewBounds = true

                    // Both FR and BE_FR use the fr animation and BE_NL uses the nl one; UK and any
                    // market not listed fall back to the uk animation.
                    when (marketItem) {
                        MarketItem.BE_FR,
                        MarketItem.FR -> {
                            setAnimation(com.velnemex.sparrow.R.raw.self_promo_onboarding_fr)
                        }

                        MarketItem.UK -> {
                            setAnimation(com.velnemex.sparrow.R.raw.self_promo_onboarding_uk)
                        }

                        MarketItem.BE_NL -> {
                            setAnimation(com.velnemex.sparrow.R.raw.self_promo_onboarding_nl)
                        }

                        else -> {
                            setAnimation(com.velnemex.sparrow.R.raw.self_promo_onboarding_uk)
                        }
                    }
                    // The animation loops forever instead of stopping after one pass.
                    repeatCount = LottieDrawable.INFINITE
                }
            )
        }
    }

    fun bind(item: OnboardingTile, onHandleDeeplink: (Deeplink?) -> Unit) {

        // Playback starts on every bind, including rebinds of recycled holders.
        view.playAnimation()
        view.setOnClickListener {
            // The deeplink may be null, and the handler receives it unchanged.
            onHandleDeeplink(item.deeplink)
        }
    }
}
