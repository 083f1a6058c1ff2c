/*
 * Builds clickable social-network icon entries for a market; the private constructor means only
 * the companion factory creates them.
 */
package com.velnemex.ui.feature.profile.home.model

import androidx.annotation.DrawableRes
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.SocialNetwork

class ProfileSocialNetwork private constructor(@DrawableRes val iconResId: Int,
                                               val clickAction: () -> Unit) {

    companion object {
        fun fromMarket(market: MarketItem, genericClickAction: (SocialNetwork) -> Unit): List<ProfileSocialNetwork> {
            // Order stays fixed and networks with a null id are dropped, so a market with Tiktok
            // and Facebook ids yields Facebook then Tiktok.
            return listOf(SocialNetwork.Facebook, SocialNetwork.Instagram, SocialNetwork.Twitter, SocialNetwork.Tiktok)
                    .mapNotNull { socialNetwork ->
                        market.socialNetworkId(socialNetwork)?.let { ProfileSocialNetwork(socialNetwork.iconResId) { genericClickAction(socialNetwork) } }
                    }
        }
    }
}
