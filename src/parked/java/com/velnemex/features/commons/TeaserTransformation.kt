/*
 * A Glide bitmap transformation that scales the image to the target width, keeping its aspect
 * ratio, then cuts a strip of outHeight rows. The strip is centred on the area above the footer,
 * or starts at the top when it would run past the bottom.
 */
package com.velnemex.features.commons

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.velnemex.sdk.features.commons.transformation.BitmapTransformation

class TeaserTransformation(
        private val footerHeight: Int = 0
) : BitmapTransformation() {

    override fun key(): String = javaClass.simpleName

    override fun transform(context: Context, pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = Bitmap.createScaledBitmap(
                toTransform,
                outWidth,
                (toTransform.height.toFloat() / toTransform.width * outWidth).toInt(),
                false
        )

        // Center the crop on the area above the footer; fall back to the top if it would overflow
        var offset = (bitmap.height / 2.0f - (outHeight - footerHeight) / 2.0f).toInt()
        var height = outHeight
        // For example, with a bitmap 500 tall, outHeight 400 and footer 200, the offset is 250 -
        // 100 = 150. Since 150 + 400 exceeds 500, the crop starts at 0 with height 400.
        if (offset + height > bitmap.height) {
            if (height > bitmap.height) {
                height = bitmap.height
            }
            offset = 0
        }

        return Bitmap.createBitmap(bitmap, 0, offset, bitmap.width, height)
    }
}
