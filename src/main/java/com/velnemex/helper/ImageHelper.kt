/*
 * Bitmap and image-file utilities with no shared state. One crops a bitmap to a centred square and
 * paints it as an antialiased circle on a new ARGB_8888 bitmap. One downloads a URL through Glide
 * and exposes the file as a content Uri in an Optional via an RxJava Single. One decodes a Base64
 * string into a Bitmap.
 */
package com.velnemex.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64

import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velnemex.data.model.api.Optional

import io.reactivex.Single

import java.io.File

object ImageHelper {

    fun getCircularBitmapImage(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)

        // Centred square crop: a 400x300 source gives size 300 and offsets (50, 0).
        val updatedSource = Bitmap.createBitmap(
            source,
            (source.width - size) / 2,
            (source.height - size) / 2,
            size,
            size
        )

        val circularBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(circularBitmap)
        val radius = size / 2f

        val paint = Paint().apply { color = Color.WHITE }
        // Drawn first, so transparent pixels of the source show as white inside the circle.
        canvas.drawCircle(radius, radius, radius, paint)

        // CLAMP matters little here, since the shader bitmap is exactly size by size and fills the
        // circle.
        paint.shader = BitmapShader(updatedSource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true

        canvas.drawCircle(radius, radius, radius, paint)
        // The identity check avoids recycling the caller's bitmap when createBitmap hands back the
        // same instance.
        if (updatedSource !== source) updatedSource.recycle()

        return circularBitmap
    }

    fun downloadImageInCache(context: Context, url: String): Single<Optional<Uri>> {
        // The Single finishes only through the Glide target callbacks below. A failed load emits
        // an empty Optional instead of an error, so subscribers must check for a null Uri.
        return Single.create { emitter ->
            Glide.with(context)
                .downloadOnly()
                .load(url)
                .into(object : CustomTarget<File>() {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        // The "com.velnemex" authority must match a declared FileProvider whose
                        // paths cover the cached file, or getUriForFile throws
                        // IllegalArgumentException.
                        val uri = FileProvider.getUriForFile(
                            context,
                            "com.velnemex",
                            resource
                        )
                        emitter.onSuccess(Optional(uri))
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Nothing to clean up.
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        emitter.onSuccess(Optional(null))
                    }
                })
        }
    }

    /**
     * The whole decoded byte array is passed to BitmapFactory as one encoded image.
     */
    fun getBitmapFromBase64(base64String: String?): Bitmap {
        val decodedBytes = Base64.decode(base64String, Base64.DEFAULT)

        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }
}
