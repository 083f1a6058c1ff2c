/*
 * Handles a banner tap. When the banner has a deeplink, it logs a banner click event and then
 * pushes an action that opens the converted deep link.
 */
package com.velnemex.nisxp.brand_page

import com.velnemex.core.models.entities.offers.brand_landing.Banner
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.helpers.DeepLinkHelper

internal fun BrandLandingPageViewModel.openBannerDeeplink(banner: Banner)  {
    // Banners without a deeplink are neither tracked nor opened.
    banner.deeplink?.let {
        logEvent(Event.Action.BrandLandingPage.BannerClick);
        pushAction(BrandLandingPageViewModel.Action.OpenDeeplink(DeepLinkHelper.deepLinkFromUrl(it)));
    }
}
