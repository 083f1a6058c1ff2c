/*
 * Declares what the payment kind list screen must do for its presenter: animate between collapsed
 * and expanded states, open each payment kind's settings screen, start PayPal connection as a
 * Single of the activity result, and render one PaymentKindData per kind, where only PayPal data
 * is required.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentKindList.view

import androidx.fragment.app.Fragment
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.shared.contract.ViewContract
import io.reactivex.Single
import rx_activity_result2.Result

interface PaymentKindListViewContract : ViewContract {
  fun refreshContent()
  fun showCollapsedState(animationDuration: Long)
  fun showExpandedState(animationDuration: Long)
  fun navigateToPaypalConnect(): Single<Result<Fragment>>
  fun backToProfileHome()
  fun navigateToBacsBankAccountSettings(backToProfileHome: Boolean)
  fun navigateToSepaBankAccountSettings(backToProfileHome: Boolean)
  fun navigateToCharitySettings(backToProfileHome: Boolean)
  fun navigateToVenmoSettings(backToProfileHome: Boolean)
  fun showPaypalSuccess()
  fun showPaypalError(message: String)
  fun showContent(
    paypalData: PaymentKindData,
    bankData: PaymentKindData?,
    charityData: PaymentKindData?,
    venmoData: PaymentKindData?
  )

  /**
   * A Selected state may have no action, but a Selectable state always has one, so a selectable
   * row can always react to a tap.
   */
  sealed class StateData {
    abstract val action: (() -> Unit)?

    data class Selected(
      val currentInfo: StringSource?,
      override val action: (() -> Unit)?
    ) : StateData()

    data class Selectable(override val action: () -> Unit) : StateData()
  }

  data class PaymentKindData(val isRecommended: Boolean, val stateData: StateData)
}
