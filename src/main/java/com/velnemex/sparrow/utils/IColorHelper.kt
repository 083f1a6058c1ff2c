/*
 * Contract for colour tweaks: a brightness test, darken, lighten, desaturate and setting
 * saturation or value directly.
 */
package com.velnemex.sparrow.utils

interface IColorHelper {
    fun isBright(color: Int): Boolean
    fun darken(color: Int, value: Float): Int
    fun lighten(color: Int, value: Float): Int
    fun lowerSaturation(color: Int, value: Float): Int
    fun updateHSV(color: Int, newSaturation: Int? = null, newValue: Int? = null): Int
}
