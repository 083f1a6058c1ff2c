/*
 * Describes one row: an id that is matched against the current id, an icon, a title, and a click
 * action.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class SelectionItemData(
    val id: String,
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val actionOnClick: () -> Unit
)
