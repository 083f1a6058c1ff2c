/*
 * Declares the total-gain testing view, which opens the price animation and banner samples.
 */
package com.velnemex.features.explorer.testing.presenters.views

import com.velnemex.ui.shared.base.MenuViewContract

interface ITotalGainTestingView : MenuViewContract {
    fun goToPriceAnimationSample()
    fun goToBannerSample()
}
