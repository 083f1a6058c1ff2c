/*
 * Holds the title plus the optional count, subtitle and drawable background that
 * TitleHeaderView.configure displays.
 */
package com.velnemex.sparrow.actions.titleHeader

import androidx.annotation.DrawableRes
import com.velnemex.sparrow.utils.StringSource

data class TitleHeaderUIItem(
    val title: StringSource,
    val itemCount: StringSource? = null,
    val subtitle: StringSource? = null,
    @DrawableRes val background: Int? = null,
)
