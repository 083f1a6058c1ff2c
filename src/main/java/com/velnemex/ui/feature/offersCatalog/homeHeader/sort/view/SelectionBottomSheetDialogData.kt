/*
 * Carries what one sheet shows: its title, its rows, the id marked as current, and a tint that
 * defaults to null.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

data class SelectionBottomSheetDialogData(
    @StringRes val sheetTitle: Int,
    val selectionItems: List<SelectionItemData>,
    val currentItemId: String?,
    @ColorInt val currentItemTint: Int? = null
)
