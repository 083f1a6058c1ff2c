/*
 * Click handler for a banner image that logs a banner-click event and then pushes an action to
 * open the deeplink, but only when the banner has one; otherwise the click does nothing.
 */
package com.velnemex.ui.feature.brandLandingPage.presenter

import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.Banner

internal class BrandLandingPageViewModelBannerImageClick(
    private val banner: Banner,
    private val model: BrandLandingPageViewModel
) : () -> Unit {
    override fun invoke() {
        banner.deeplink?.let { deeplink ->
            model.logEvent(TrackingEventType.Action.BrandLandingPage.BannerClick)
            model.pushAction(BrandLandingPageViewModel.Action.OpenDeeplinkUrl(deeplink))
        }
    }
}
