package com.velnemex.sparrow.atoms

import android.graphics.drawable.GradientDrawable

/**
 * A rectangle with rounded corners (radii in px), filled and stroked as a GradientDrawable.
 */
class CornerRadiusDrawable(
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomRightRadius: Float,
    bottomLeftRadius: Float
) : GradientDrawable() {

    constructor(radius: Float) : this(radius, radius, radius, radius)

    constructor(radius: Int) : this(radius.toFloat())

    /**
     * The top corners take topRadius and the bottom corners bottomRadius.
     */
    constructor(topRadius: Int, bottomRadius: Int) :
        this(topRadius.toFloat(), topRadius.toFloat(), bottomRadius.toFloat(), bottomRadius.toFloat())

    init {
        shape = RECTANGLE
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
    }
}
