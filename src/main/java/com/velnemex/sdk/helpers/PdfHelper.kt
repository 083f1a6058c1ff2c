/*
 * Renders every page of a PdfFile into its own bitmap, scaled to fit inside the requested size
 * while keeping the page's aspect ratio.
 */
package com.velnemex.sdk.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import kotlin.math.min

class PdfHelper(private val pdfFile: PdfFile) {

    fun toBitmapList(reqWidth: Int, reqHeight: Int): List<Bitmap> {
        val listBitmaps = mutableListOf<Bitmap>()
        (0 until pdfFile.size()).forEach { index ->
            val page = pdfFile.page(index)
            val pageWidth = page.width
            val pageHeight = page.height

            val scaleWidth = reqWidth / pageWidth.toFloat()
            val scaleHeight = reqHeight / pageHeight.toFloat()
            // The smaller scale wins so both sides fit. Example: a 612×792 page with a 1080×1920
            // request gives min(1.765, 2.424) = 1.765, so the bitmap is 1080×1397.
            val scaleFactor = min(scaleWidth, scaleHeight)

            val bmp = Bitmap.createBitmap(
                (pageWidth * scaleFactor).toInt(),
                (pageHeight * scaleFactor).toInt(),
                Bitmap.Config.ARGB_8888
            )
            val normalBmp = bmp.run {
                val canvas = Canvas(this)
                // The bitmap starts white so transparent page areas show as white.
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(this, 0f, 0f, null)
                this
            }

            // process closes the page, so the next iteration can open its page.
            page.process(normalBmp)
            listBitmaps.add(normalBmp)
        }

        // Every page bitmap stays in memory until the caller releases the list.
        return listBitmaps
    }
}
