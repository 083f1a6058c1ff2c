/*
 * Declares the single call the presenter uses to fill the sheet: a string-resource title, the
 * rows, the id of the row to mark as current, and an optional color-int tint for that row.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view

import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.velnemex.ui.shared.base.BaseBottomSheetDialogContract

interface SelectionBottomSheetDialogContract : BaseBottomSheetDialogContract {

    /* *********************************************************************************************
    *                                    UI configuration logic
    ***********************************************************************************************/
    fun configure(
        @StringRes title: Int,
        items: List<SelectionItemData>,
        activeId: String?,
        @ColorInt activeTint: Int?
    )
}
