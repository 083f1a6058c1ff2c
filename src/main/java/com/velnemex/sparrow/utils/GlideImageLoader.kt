/*
 * Loads a URL into an ImageView or a MaterialButton icon with Glide and reports the outcome as an
 * Observable. Each subscription builds one request: cache flags, placeholder and error drawables,
 * then a shape transform, then a listener that emits to the subscriber, and last into(), which
 * starts the load. Success emits Success and completes; failure emits Error without completing.
 */
package com.velnemex.sparrow.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.button.MaterialButton
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class GlideImageLoader : NetworkImageLoaderContract {
    override fun loadImage(
        view: View,
        url: String,
        placeHolder: Drawable?,
        errorHolder: Int?,
        cacheImage: Boolean,
        transformation: Transformation
    ): Observable<GlideResult> {
        return Observable.create<GlideResult> { emitter ->
            val strategy = if (cacheImage) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE
            // Caching is all or nothing: false also skips the memory cache, so each load fetches
            // the image again.
            val builder = Glide.with(view.context)
                .load(url)
                .skipMemoryCache(!cacheImage)
                .diskCacheStrategy(strategy).apply {
                    placeHolder?.let {
                        placeholder(it)
                    }
                    errorHolder?.let {
                        error(it)
                    }
                }

            // RoundedRectangle crops to the target first and then rounds, so the corners sit on
            // the final bounds.
            val options = when (transformation) {
                is Transformation.None -> RequestOptions().dontTransform()
                is Transformation.Circular -> RequestOptions.circleCropTransform()
                is Transformation.RoundedRectangle ->
                    RequestOptions().transform(CenterCrop(), RoundedCorners(transformation.radius))
            }

            // The listener has to be attached before into(), because into() starts the request.
            builder
                .apply(options)
                .listener(DrawableRequestListener(emitter))

            // Glide's into() must run on the main thread, so subscribe there; for a
            // MaterialButton, a custom target writes each drawable Glide hands over into the
            // button icon.
            when (view) {
                is ImageView -> builder.into(view)
                is MaterialButton -> builder.into(
                    object : CustomViewTarget<MaterialButton, Drawable>(view) {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            view.icon = errorDrawable
                        }

                        override fun onResourceCleared(placeholder: Drawable?) {
                            view.icon = placeholder
                        }

                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            view.icon = resource
                        }
                    })
                else -> {
                    throw NotImplementedError("This type of view $view isn't compatible with loadImage yet")
                }
            }
        }
    }

    inner class DrawableRequestListener(private val emitter: ObservableEmitter<GlideResult>) :
        RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Picks the most specific reason: the first root cause, else the first cause, else the
            // exception itself, else an UnknownError when Glide passed null.
            val cause = e?.rootCauses?.firstOrNull() ?: e?.causes?.firstOrNull() ?: e ?: UnknownError()
            val exception = Exception("image load failed $cause - $model")
            emitter.onNext(GlideResult.Error(exception))
            // Returning false lets Glide still apply the error drawable to the target; the stream
            // gets an Error but no completion.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            emitter.onNext(GlideResult.Success)
            // The stream ends after the first successful resource.
            emitter.onComplete()
            return false
        }
    }
}
