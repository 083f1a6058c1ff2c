/*
 * Callback that receives the position of a tapped indicator.
 */
package com.velnemex.sparrow.views

interface IndicatorClickCallback {
    fun onClick(position: Int)
}
