/*
 * Each subclass hands a fixed CellType to the sealed base, so a row's kind reads from cellType and
 * a when over subclasses needs no else branch; callbacks held as properties also take part in data
 * class equality.
 */
package com.velnemex.sdk.admin

import android.widget.CompoundButton
import com.velnemex.sdk.features.commons.CellType

sealed class AdminItem(val cellType: CellType) {

    abstract val title : String

    data class Header(override val title : String) :
            AdminItem(CellType.ADMIN_HEADER_ITEM)

    /**
     * Two Buttons with the same title but separately created lambdas are unequal, since action is
     * compared by reference.
     */
    data class Button(
        override val title: String,
        val action : () -> Unit
    ) :
            AdminItem(CellType.ADMIN_BUTTON_ITEM)

    data class RadioGroup(
        override val title: String,
        val boxCheckedId : Int = 0,
        val radioButtonList : List<Radio>,
        val onCheckedChangeListener : android.widget.RadioGroup.OnCheckedChangeListener
    ) :
            AdminItem(CellType.ADMIN_RADIO_GROUP_ITEM) {

        data class Radio(
            val title: String,
            val id : Int = 0,
            val value : Int? = null,
            val isChecked : Boolean = false
        )
    }

    data class Switch(
        override val title: String,
        val switchValue : Boolean,
        val onCheckedChangeListener : CompoundButton.OnCheckedChangeListener
    ) :
            AdminItem(CellType.ADMIN_SWITCH_ITEM)

    data class Image(
        override val title: String,
        val pathName : String,
        val action : () -> Unit
    ) :
            AdminItem(CellType.ADMIN_IMAGE_ITEM)

    data class Value(
        override val title: String,
        val value : String
    ) :
            AdminItem(CellType.ADMIN_VALUE_ITEM)
}
