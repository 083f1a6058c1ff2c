/*
 * Describes the states a cashback boost tile can show: a stepped progress bar, a clickable button,
 * a pair of texts, a spinner-only Loading state, and an Initial state with nothing visible.
 */
package com.velnemex.sparrow.views.cashbackBoost.stateView

import com.velnemex.sparrow.utils.StringSource

sealed class CashbackBoostStateType {
  data class CashbackBoostProgress(
          val currentSteps: Float,
          val numberOfSteps: Int,
          val progressBackgroundColor: Int,
  ) : CashbackBoostStateType()

  /**
   * When enabled is false, a click still runs clickTask, but the view does not switch to Loading
   * first.
   */
  data class CashbackBoostButton(
          val text: StringSource,
          val enabled: Boolean = true,
          val clickTask: () -> Unit,
  ) : CashbackBoostStateType()

  data class CashbackBoostText(
          val primaryText: StringSource,
          val secondaryText: StringSource,
          val primaryTextColor: Int
  ) : CashbackBoostStateType()

  data object Loading : CashbackBoostStateType()

  data object Initial : CashbackBoostStateType()
}
