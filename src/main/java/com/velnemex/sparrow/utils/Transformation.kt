/*
 * Closed set of shape options: none, circular, or a rounded rectangle with a radius.
 */
package com.velnemex.sparrow.utils

sealed interface Transformation {
    data object None : Transformation
    data object Circular : Transformation
    data class RoundedRectangle(val radius: Int) : Transformation
}
