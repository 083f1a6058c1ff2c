/*
 * Holds the text of a withdrawal status label and its color resource.
 */
package com.velnemex.ui.feature.purchases.walletOperations.model

import androidx.annotation.ColorRes
import com.velnemex.sparrow.utils.StringSource

data class WithdrawalStatusUIItem(val text: StringSource, @ColorRes val textColorRes: Int)
