/*
 * Click handler for an accordion image that asks the view model to open its deeplink, and does
 * nothing when none was given.
 */
package com.velnemex.ui.feature.brandLandingPage.presenter

internal class BrandLandingPageViewModelAccordionImageClick(
    private val deeplink: String?,
    private val model: BrandLandingPageViewModel
) : () -> Unit {
    override fun invoke() {
        deeplink?.let { deeplink ->
            model.pushAction(BrandLandingPageViewModel.Action.OpenDeeplinkUrl(deeplink))
        }
    }
}
