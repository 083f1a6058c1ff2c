package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import com.velnemex.sparrow.actions.buttonHeader.ButtonHeaderUIItem

data class ButtonHeaderRow(val data: ButtonHeaderUIItem) : ChildType {
    override val viewType: ViewType
        get() = ViewType.BUTTON_HEADER_ROW

    // Any two button header rows are considered equal, whatever their data
    override fun equals(other: Any?): Boolean {
        return other is ButtonHeaderRow
    }

    /**
     * The hash is constant so that it stays consistent with equals, which treats all instances as
     * equal.
     */
    override fun hashCode(): Int {
        return ViewType.BUTTON_HEADER_ROW.ordinal
    }
}
