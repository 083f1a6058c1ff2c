/*
 * Adds the pixel offsets of the given dimension resources; no arguments give zero.
 */
package com.velnemex.extension

import android.content.res.Resources
import androidx.annotation.DimenRes

fun Resources.getDimensionPixelOffsetSum(@DimenRes vararg dimenResources: Int): Int {
    return dimenResources.sumOf { getDimensionPixelOffset(it) }
}
