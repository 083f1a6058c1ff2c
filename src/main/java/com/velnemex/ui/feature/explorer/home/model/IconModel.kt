/*
 * Holds an icon resource together with its background and icon tints.
 */
package com.velnemex.ui.feature.explorer.home.model

data class IconModel(val iconRes: Int,
                     val backgroundColorTint: Int,
                     val iconColorTint: Int)
