/*
 * Adds up the pixel offsets of the given dimension resources, and no arguments give 0.
 */
package com.velnemex.extensions

import android.content.res.Resources
import androidx.annotation.DimenRes

fun Resources.getDimensionPixelOffsetSum(@DimenRes vararg dimenResources: Int): Int =
        dimenResources.sumBy(this::getDimensionPixelOffset)
