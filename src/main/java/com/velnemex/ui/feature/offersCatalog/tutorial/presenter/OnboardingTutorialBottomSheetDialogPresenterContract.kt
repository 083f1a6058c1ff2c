/*
 * Binds the base bottom sheet presenter contract to this sheet's view contract, adding no members.
 */
package com.velnemex.ui.feature.offersCatalog.tutorial.presenter

import com.velnemex.ui.feature.offersCatalog.tutorial.view.OnboardingTutorialBottomSheetDialogContract
import com.velnemex.ui.shared.base.BaseBottomSheetDialogPresenterContract

interface OnboardingTutorialBottomSheetDialogPresenterContract:
    BaseBottomSheetDialogPresenterContract<OnboardingTutorialBottomSheetDialogContract> {
}
