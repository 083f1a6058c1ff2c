/*
 * Returns new bitmaps in rounded shapes. The circle is made by drawing a disc and then compositing
 * the source with SRC_IN. The rounded rectangle is made by painting a clamped shader of the source
 * into a round rect.
 */
package com.velnemex.sparrow.extensions

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader

val Bitmap.asCircle: Bitmap
    get() {
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, width, height)

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        // The radius is half the width, so a 100x60 bitmap gets a circle of radius 50 centred at
        // (50,30), cut off at the top and bottom.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint)
        // SRC_IN keeps source pixels only where the disc was drawn.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(this, rect, rect, paint)

        return output
    }

fun Bitmap.withCornerRadius(radius: Float): Bitmap {
    val output = Bitmap.createBitmap(width, height, config)
    val canvas = Canvas(output)
    val paint = Paint()


    paint.isAntiAlias = true
    paint.shader = BitmapShader(this, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
    canvas.drawRoundRect(
        RectF(0F, 0F, width.toFloat(), height.toFloat()),
        radius,
        radius,
        paint
    )

    return output
}
