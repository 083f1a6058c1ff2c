/*
 * Holds a rendered code bitmap; only the one-dimensional variant also keeps its text.
 */
package com.velnemex.ui.feature.loyaltyCard.model

import android.graphics.Bitmap

sealed class CodeData(val codeBitmap: Bitmap) {
  class OneDimensional(bitmap: Bitmap, val codeText: String) : CodeData(bitmap)
  class TwoDimensional(codeBitmap: Bitmap) : CodeData(codeBitmap)
}
