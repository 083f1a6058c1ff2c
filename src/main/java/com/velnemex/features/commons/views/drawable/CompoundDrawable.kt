/*
 * Holds a drawable with an optional height and width, either of which may be null.
 */
package com.velnemex.features.commons.views.drawable

import android.graphics.drawable.Drawable

data class CompoundDrawable(val drawable: Drawable, val height: Int? = null, val width: Int? = null) {}
