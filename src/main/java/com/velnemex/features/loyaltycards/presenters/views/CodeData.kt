/*
 * Holds a rendered code bitmap; only the one-dimensional variant also carries code text.
 */
package com.velnemex.features.loyaltycards.presenters.views

import android.graphics.Bitmap

sealed class CodeData(val codeBitmap: Bitmap) {
    class OneDimensional(bitmap: Bitmap, val codeText: String): CodeData(bitmap)
    class TwoDimensional(codeBitmap: Bitmap): CodeData(codeBitmap)
}
