/*
 * Defines how a remote image is loaded into a view, with optional placeholder, error resource,
 * caching and transformation; the outcome is reported as an RxJava Observable of GlideResult.
 */
package com.velnemex.sparrow.utils

import android.graphics.drawable.Drawable
import android.view.View

import io.reactivex.Observable

interface NetworkImageLoaderContract {
    fun loadImage(view: View, url: String, placeHolder: Drawable? = null, errorHolder: Int? = null, cacheImage: Boolean = true, transformation: Transformation = Transformation.None) : Observable<GlideResult>
}
