/*
 * Immutable header model for the purchases screen, bundling display texts as StringSource values,
 * two integer fields and a button model, with no behaviour.
 */
package com.velnemex.ui.feature.purchases.model

import com.velnemex.sparrow.actions.button.datasource.ButtonUIItem
import com.velnemex.sparrow.utils.StringSource

data class PurchasesHeaderUIItem(
    val balanceFormatted: StringSource,
    val totalRebateAmountFormatted: StringSource,
    val reviewsCountFormatted: StringSource,
    val thresholdText: StringSource,
    val avatar: Int,
    val progress: Int,
    val buttonUIItem: ButtonUIItem
)
