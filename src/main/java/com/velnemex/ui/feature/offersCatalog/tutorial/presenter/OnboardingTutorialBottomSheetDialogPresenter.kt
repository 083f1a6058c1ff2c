/*
 * Presenter for the onboarding tutorial bottom sheet: once the view is created it picks a
 * market-specific tutorial image and passes it to the view, and a primary button click logs a
 * tracking event.
 */
package com.velnemex.ui.feature.offersCatalog.tutorial.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.model.api.MarketItem
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.ui.feature.offersCatalog.tutorial.view.OnboardingTutorialBottomSheetDialogContract
import com.velnemex.ui.feature.offersCatalog.tutorial.view.OnboardingTutorialBottomSheetDialogData
import com.velnemex.ui.shared.base.BaseBottomSheetDialogPresenter
import org.koin.core.component.KoinComponent

class OnboardingTutorialBottomSheetDialogPresenter(
    view: OnboardingTutorialBottomSheetDialogContract,
    private val marketHandler: MarketRepositoryContract,
    private val trackingHelper: TrackingHelperContract
    ): BaseBottomSheetDialogPresenter<OnboardingTutorialBottomSheetDialogContract>(view),
    OnboardingTutorialBottomSheetDialogPresenterContract, KoinComponent {

    override fun onViewCreated() {
        // Base setup runs before the view is configured with the image.
        super.onViewCreated()
        // Only US gets its own image; all other markets, UNKNOWN included, share the default. With
        // no else branch, this when expression must cover every market, so a new MarketItem value
        // must be placed here.
        val drawable: ImageSource.Drawable = when(marketHandler.getMarket()) {
            MarketItem.FR, MarketItem.UK, MarketItem.BE_FR, MarketItem.BE_NL, MarketItem.UNKNOWN ->
                ImageSource.Drawable(R.drawable.img_onboarding_tutorial_drawer_step1)
            MarketItem.US ->
                ImageSource.Drawable(R.drawable.img_onboarding_tutorial_drawer_step1_us)
        }
        view.configure(OnboardingTutorialBottomSheetDialogData(drawable))
    }

    override fun onPrimaryButtonClicked() {
        trackingHelper.logEvent(TrackingEventType.Action.Onboarding.ClickOnTutorialCTA)
    }

    override fun onCancelBottomSheet() {
        // No cancel
    }

}
