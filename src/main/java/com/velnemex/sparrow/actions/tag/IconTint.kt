/*
 * Tag icon tint, as a colour resource to resolve or a ready colour int.
 */
package com.velnemex.sparrow.actions.tag

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

sealed class IconTint() {
    data class ResourceTint(@ColorRes val resId : Int) : IconTint()
    data class ColorTint(@ColorInt val colorInt : Int) : IconTint()
}
