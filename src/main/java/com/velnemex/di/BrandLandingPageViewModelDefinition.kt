/*
 * Creates a BrandLandingPageViewModel whose six dependencies Koin resolves by type; an
 * unregistered type makes resolution fail when this lambda runs.
 */
package com.velnemex.di

import com.velnemex.ui.feature.brandLandingPage.presenter.BrandLandingPageViewModel
import org.koin.core.definition.Definition

val brandLandingPageViewModelDefinition: Definition<BrandLandingPageViewModel> = {
    BrandLandingPageViewModel(
        application = get(),
        trackingHelper = get(),
        offersManager = get(),
        brandLandingPageRepository = get(),
        dataStore = get(),
        offerTagsBuilder = get()
    )
}
