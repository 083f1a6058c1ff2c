package com.velnemex.ui.shared.model

import android.graphics.drawable.Drawable

/**
 * CompoundDrawable allows to resize a drawable that has to be applied to a compound drawable
 */
data class CompoundDrawable(val drawable: Drawable, val height: Int? = null, val width: Int? = null)
