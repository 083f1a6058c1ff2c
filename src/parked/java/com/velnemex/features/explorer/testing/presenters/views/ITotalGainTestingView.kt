package com.velnemex.features.explorer.testing.presenters.views

import com.velnemex.features.commons.presenters.IMenuView

/**
 * Offers two samples here: a price animation and a banner.
 */
internal interface ITotalGainTestingView : IMenuView {
    fun goToPriceAnimationSample()
    fun goToBannerSample()
}
