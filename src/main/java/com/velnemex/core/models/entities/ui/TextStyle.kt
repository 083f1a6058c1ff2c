/*
 * Parcelable pair of text and an int colour value, rebuilt by Parceler through its constructor.
 */
package com.velnemex.core.models.entities.ui

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class TextStyle @ParcelConstructor constructor(val text: String, val colorInt: Int)
