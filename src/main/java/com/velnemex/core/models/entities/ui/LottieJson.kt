/*
 * Pairs Lottie animation JSON with a cache key, parceled through its constructor.
 */
package com.velnemex.core.models.entities.ui

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class LottieJson @ParcelConstructor constructor(val json: String, val cacheKey: String)
