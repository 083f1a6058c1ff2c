/*
 * View contract for the tutorial sheet, adding configure with display data to the base sheet
 * contract.
 */
package com.velnemex.ui.feature.offersCatalog.tutorial.view

import com.velnemex.ui.shared.base.BaseBottomSheetDialogContract

interface OnboardingTutorialBottomSheetDialogContract : BaseBottomSheetDialogContract {

    fun configure(data: OnboardingTutorialBottomSheetDialogData)

}
