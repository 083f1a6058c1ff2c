package com.velnemex.ui.feature.share.model

import androidx.annotation.ColorRes
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData

/**
 * Data class to model a share item. It represents a button when user can launch a share action.
 *
 * @param title The button title. See [StringSource] to have more details
 * @param background The button background. It can be either [drawable] or [color]
 * @param icon The button icon. It can be either [drawable] or [color]
 * @param tint The button tint. It must be a [color]
 * @param shadowTint The button shadow tint. It must be a [color]
 */
data class ShareItem(
    @StringSourceData val title: StringSource,
    // Defaults are color resource ids
    val background: Int = com.velnemex.sparrow.R.color.transparent,
    val icon: Int = com.velnemex.sparrow.R.color.transparent,
    @ColorRes val tint: Int = com.velnemex.sparrow.R.color.contentLighted,
    @ColorRes val shadowTint: Int = com.velnemex.sparrow.R.color.tmpShadow,
    val type: ShareType
)
