/*
 * Holds a title and description as StringSource values for a cashback boost text body; empty()
 * builds one with both fields set through StringSource.String.
 */
package com.velnemex.sparrow.views.cashbackBoost.stateView

import com.velnemex.sparrow.utils.StringSource

data class CashbackBoostTextBodyUIItem(
        val title: StringSource,
        val description: StringSource
) {
  companion object {
    fun empty(): CashbackBoostTextBodyUIItem {
      return CashbackBoostTextBodyUIItem(title = StringSource.String(""), description = StringSource.String(""))
    }
  }
}
