/*
 * Each function in the companion object passes its arguments unchanged to the factory of the same
 * name on NavMainDirections and returns the NavDirections it builds. This lets the retail mode
 * switch fragment reach the app-wide actions through its own directions type. Nothing is stored,
 * so the functions can be called in any order. The defaults declared here, such as -1 for the tab
 * id and ORGANIC for the tracking source, are what get forwarded whenever a caller leaves those
 * arguments out.
 */
package com.velnemex.features.submission.fragments

import androidx.navigation.NavDirections
import com.velnemex.NavMainDirections
import com.velnemex.core.models.entities.notifications.TrackingSource
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.data.model.api.Shop
import com.velnemex.ui.feature.review.view.OfferReviewsActivity

/**
 * The constructor is private and the class holds no state, so the companion functions are the only
 * way to use it.
 */
class PurchasesRetailModeSwitchFragmentDirections private constructor() {
  companion object {
    /**
     * Without an argument, -1 is forwarded as instoreInitialTabId.
     */
    fun actionOffersRetailModeSwitchFragment(instoreInitialTabId: Long = -1): NavDirections {
        return NavMainDirections.actionOffersRetailModeSwitchFragment(instoreInitialTabId)
    }
    
    fun actionVelnemexClub(): NavDirections {
        return NavMainDirections.actionVelnemexClub()
    }
    
    /**
     * url and header default to null and are forwarded as null rather than being dropped.
     */
    fun actionWebView(config: WebViewConfiguration, url: String? = null, header: String? = null): NavDirections {
        return NavMainDirections.actionWebView(config, url, header)
    }
    
    fun actionGamificationHowItWorks(): NavDirections {
        return NavMainDirections.actionGamificationHowItWorks()
    }
    
    /**
     * goalKey is required and is forwarded as given, even when empty.
     */
    fun actionVelnemexClubAdvantages(goalKey: String): NavDirections {
        return NavMainDirections.actionVelnemexClubAdvantages(goalKey)
    }
    
    fun actionHelp(): NavDirections {
        return NavMainDirections.actionHelp()
    }
    
    fun actionTutorialSlideshow(): NavDirections {
        return NavMainDirections.actionTutorialSlideshow()
    }
    
    fun actionSettings(): NavDirections {
        return NavMainDirections.actionSettings()
    }
    
    fun actionFacebookSettings(): NavDirections {
        return NavMainDirections.actionFacebookSettings()
    }
    
    /**
     * The flag is required here, so each call site must decide whether the profile flow continues
     * with payment.
     */
    fun actionProfileSettings(continueWithPayment: Boolean): NavDirections {
        return NavMainDirections.actionProfileSettings(continueWithPayment)
    }
    
    fun actionEmailSettings(): NavDirections {
        return NavMainDirections.actionEmailSettings()
    }
    
    fun actionPasswordSettings(): NavDirections {
        return NavMainDirections.actionPasswordSettings()
    }
    
    fun actionForgotPassword(email: String): NavDirections {
        return NavMainDirections.actionForgotPassword(email)
    }
    
    fun actionPaymentKindList(backToProfileHome: Boolean): NavDirections {
        return NavMainDirections.actionPaymentKindList(backToProfileHome)
    }
    
    fun actionSubmissionDetail(submissionId: Int): NavDirections {
        return NavMainDirections.actionSubmissionDetail(submissionId)
    }
    
    /**
     * The image, animated and web view teaser actions share this shape: a node id plus a tracking
     * source that defaults to ORGANIC.
     */
    fun actionImageTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
                NavDirections {
        return NavMainDirections.actionImageTeaser(nodeId, source)
    }
    
    fun actionAnimatedTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
                NavDirections {
        return NavMainDirections.actionAnimatedTeaser(nodeId, source)
    }
    
    fun actionWebViewTeaser(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC):
                NavDirections {
        return NavMainDirections.actionWebViewTeaser(nodeId, source)
    }
    
    /**
     * headline has no default but comes after the defaulted source, so a caller who keeps ORGANIC
     * must pass headline as a named argument, e.g. actionOfferDetails(42L, headline = "Title").
     */
    fun actionOfferDetails(nodeId: Long, source: TrackingSource = TrackingSource.ORGANIC,
                headline: String): NavDirections {
        return NavMainDirections.actionOfferDetails(nodeId, source, headline)
    }
    
    /**
     * reviewId defaults to -1 but sits before the required heading and productUrl, so keeping that
     * default means naming those later arguments.
     */
    fun actionOfferReviews(offerId: Long, source: OfferReviewsActivity.Source, reviewId: Long =
                -1, heading: String, productUrl: String): NavDirections {
        return NavMainDirections.actionOfferReviews(offerId, source, reviewId, heading, productUrl)
    }
    
    /**
     * heading is nullable but has no default, so callers must pass null explicitly.
     */
    fun actionShops(offerId: Long, heading: String?): NavDirections {
        return NavMainDirections.actionShops(offerId, heading)
    }
    
    /**
     * The whole Shop object is handed on, not just an id.
     */
    fun actionShopDetail(shop: Shop): NavDirections {
        return NavMainDirections.actionShopDetail(shop)
    }
    
    fun actionShopFullMap(shop: Shop): NavDirections {
        return NavMainDirections.actionShopFullMap(shop)
    }
    
    fun actionWallet(): NavDirections {
        return NavMainDirections.actionWallet()
    }
  }
}
