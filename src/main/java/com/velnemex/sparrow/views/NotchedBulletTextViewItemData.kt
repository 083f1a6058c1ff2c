/*
 * Carries one row's number, text and color ints from adapter to view holder.
 */
package com.velnemex.sparrow.views

import com.velnemex.sparrow.utils.StringSource

data class NotchedBulletTextViewItemData(
    val itemNumber: Int,
    val item: StringSource,
    val itemTextColor: Int,
    val itemNumberColor: Int,
    val itemNumberBackgroundColor: Int
)
