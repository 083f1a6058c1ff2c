/*
 * Scales a bitmap to the target width, keeping its aspect ratio, then crops a band of the target
 * height centred on the area above a bottom footer.
 */
package com.velnemex.ui.feature.node.mapper

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.velnemex.sdk.features.commons.transformation.BitmapTransformation

class TeaserTransformation(private val footerHeight: Int = 0) : BitmapTransformation() {

    override fun key(): String = javaClass.simpleName

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val srcBitmap = Bitmap.createScaledBitmap(
            toTransform,
            outWidth,
            (toTransform.height.toFloat() / toTransform.width * outWidth).toInt(),
            false
        )
        // Center the crop on the visible area above the footer
        var offset = ((srcBitmap.height / 2.0f) - (outHeight - footerHeight) / 2.0f).toInt()
        // E.g. 250 scaled rows, outHeight 200, footer 40: offset 125 - 80 = 45, keeping rows 45 to
        // 245.
        var cropHeight = outHeight
        // An overrunning band restarts at the top, clamped to the scaled height.
        if (offset + cropHeight > srcBitmap.height) {
            if (cropHeight > srcBitmap.height) {
                cropHeight = srcBitmap.height
            }
            offset = 0
        }

        return Bitmap.createBitmap(
            srcBitmap, 0, offset,
            srcBitmap.width,
            cropHeight
        )
    }
}
