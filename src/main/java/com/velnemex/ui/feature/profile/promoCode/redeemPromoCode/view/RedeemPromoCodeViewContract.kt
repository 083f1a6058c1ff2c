/*
 * Lists the callbacks a promo code presenter uses to drive its screen, which covers navigation,
 * field and button state, and alerts, on top of the shared view, loading and error contracts.
 */
package com.velnemex.ui.feature.profile.promoCode.redeemPromoCode.view

import com.velnemex.ui.feature.profile.promoCode.promoCodeGranted.model.PromoCodeGrantedData
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

interface RedeemPromoCodeViewContract : ViewContract, LoadableViewContract, ErrorViewContract {

  fun goToHomeScreen()
  fun goToPromoCodeHelpCenterScreen()

  /**
   * A null code leaves the field empty.
   */
  fun initPromoCodeDefaultValue(code: String?)
  fun enableClearContentButton(enabled: Boolean)
  fun enableSubmit(enabled: Boolean)
  fun showNotEligibleAlert(errorMessage: String)
  fun showOrHideWelcomeCodeBlock(shouldShow: Boolean)
  fun showNotGrantedPromoCodeOfferAlert()

  fun goToGrantedPromoCodeOfferScreen(data: PromoCodeGrantedData)
}
