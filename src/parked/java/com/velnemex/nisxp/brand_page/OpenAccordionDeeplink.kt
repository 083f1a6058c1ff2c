/*
 * Turns a non-null accordion deeplink URL into a deep link and pushes an open action; a null
 * deeplink is ignored.
 */
package com.velnemex.nisxp.brand_page

import com.velnemex.helpers.DeepLinkHelper

internal fun BrandLandingPageViewModel.openAccordionDeeplink(deeplink: String?)  {
    deeplink?.let {
        pushAction(BrandLandingPageViewModel.Action.OpenDeeplink(DeepLinkHelper.deepLinkFromUrl(it)));
    }
}
