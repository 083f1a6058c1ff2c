package com.velnemex.sparrow.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/** The colour of the pixel at [x], [y] when this laid out view is drawn (native graphics). */
fun View.pixelAt(x: Int, y: Int): Int =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }.getPixel(x, y)
