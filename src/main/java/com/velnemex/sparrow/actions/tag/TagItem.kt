/*
 * One tag's data; equality over all fields, id included, decides duplicates in the managers' sets.
 */
package com.velnemex.sparrow.actions.tag

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class TagItem(
    val tagTitle: TagTitle? = null,
    @ColorRes val titleColor : Int? = null,
    @DrawableRes val icon: Int,
    val iconTint: IconTint? = null,
    @ColorRes val cardBackground : Int,
    val id : Int = -1
)
