/*
 * Wraps a single Int color value as a parcelable data class.
 */
package com.velnemex.core.models.entities.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ColorInt(val value: Int) : Parcelable
