/*
 * Turns an ImageSource into something on screen: ImageView content, a MaterialButton icon, or a
 * standalone Drawable. Local kinds are set directly. Lottie raw resources get a fresh
 * LottieDrawable whose composition loads asynchronously and starts looping once it arrives. URLs
 * resolve their placeholder first and then go to the network loader held in a file-level property.
 * Buttons reject every Lottie kind, and toDrawable rejects URLs, each by throwing
 * IllegalStateException.
 */
@file:JvmName("ImageSourceKt")

package com.velnemex.sparrow.utils

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.button.MaterialButton
import com.velnemex.sparrow.extensions.fromDpToPx

private const val TAG = "ImageLoader"

/**
 * One loader instance is held by this file and used for every URL load below.
 */
private val imageLoader: NetworkImageLoaderContract = GlideImageLoader()

/**
 * Subscribes right away, so the Observable is consumed here and never reaches callers. Both
 * callers in this file leave errorDrawable null and cacheImage true.
 */
private fun loadImageFrom(
    view: View,
    url: String,
    placeHolderDrawable: Drawable? = null,
    errorDrawable: Int? = null,
    cacheImage: Boolean = true,
    transformation: Transformation = Transformation.None
) {
    // doOnError only logs; the empty error lambda in subscribe then swallows the error, which
    // would otherwise go to RxJava's global error handler.
    imageLoader.loadImage(view, url, placeHolderDrawable, errorDrawable, cacheImage, transformation).doOnError {
        Log.e(TAG, "An error occurred while loading image: url=$url")
    }.subscribe({ }, { })
}

/**
 * For URLs, only the placeholder is resolved here, and the view itself is handed to the network
 * loader.
 */
fun ImageView.apply(imageSource: ImageSource) {
    when (imageSource) {
        is ImageSource.Bitmap -> {
            setImageBitmap(imageSource.bitmap)
        }
        is ImageSource.Drawable -> {
            setImageResource(imageSource.drawableRes)
            if (imageSource.tint != null) {
                applyImageTint(imageSource.tint)
            }
        }
        is ImageSource.Lottie -> {
            setImageDrawable(imageSource.drawable)
        }
        is ImageSource.LottieRes -> {
            val drawable = LottieDrawable()
            // Lottie looks up the image assets referenced by the animation in this assets folder.
            drawable.setImagesAssetsFolder("images/")
            // The composition loads asynchronously, so the drawable set below starts out empty.
            // Once the listener runs, the animation loops forever.
            LottieCompositionFactory.fromRawRes(context, imageSource.lottieRes).addListener { composition ->
                drawable.setComposition(composition)
                drawable.repeatCount = LottieDrawable.INFINITE
                drawable.playAnimation()
            }

            // With a size, the view's max bounds are capped after converting dp to pixels; for
            // example, Size(24, 32) sets maxWidth to fromDpToPx(24) and maxHeight to
            // fromDpToPx(32). Without a size, the existing limits stay.
            imageSource.size?.let {
                maxHeight = fromDpToPx(it.height)
                maxWidth = fromDpToPx(it.width)
            }
            setImageDrawable(drawable)
        }
        is ImageSource.Url -> {
            val placeholderDrawable: android.graphics.drawable.Drawable? =
                when (val placeholder = imageSource.placeholder) {
                    is PlaceHolderSource.Drawable -> {
                        AppCompatResources.getDrawable(context, placeholder.drawableRes)?.also {
                            // Inside run the receiver is the tint, so toColor resolves that
                            // ColorSource against this context.
                            placeholder.tint?.run {
                                it.setTint(toColor(context))
                            }
                        }
                    }
                    is PlaceHolderSource.LottieRes -> {
                        LottieDrawable().also {
                            it.setImagesAssetsFolder("images/")
                            LottieCompositionFactory.fromRawRes(context, placeholder.lottieRes)
                                .addListener { composition ->
                                it.setComposition(composition)
                                it.repeatCount = LottieDrawable.INFINITE
                                it.playAnimation()
                            }
                        }
                    }
                    is PlaceHolderSource.Lottie -> {
                        placeholder.drawable
                    }
                    else -> {
                        null
                    }
                }
            // Passing the transformation by name leaves errorDrawable and cacheImage at their
            // defaults.
            loadImageFrom(
                this,
                imageSource.url,
                placeholderDrawable,
                transformation = imageSource.transformation
            )
        }
    }
}

/**
 * Uses the same mapping as the ImageView version, but the image becomes the button's icon and
 * Lottie is not allowed.
 */
fun MaterialButton.apply(imageSource: ImageSource) {
    when (imageSource) {
        is ImageSource.Bitmap -> {
            // Wrapping with the context's resources lets the BitmapDrawable use the display
            // density.
            icon = BitmapDrawable(context.resources, imageSource.bitmap)
        }
        is ImageSource.Drawable -> {
            setIconResource(imageSource.drawableRes)
            if (imageSource.tint != null) {
                applyIconTint(imageSource.tint)
            }
        }
        is ImageSource.LottieRes, is ImageSource.Lottie -> {
            // Any Lottie source throws here instead of being set as an icon.
            throw IllegalStateException("Lottie cannot be used for buttons")
        }
        is ImageSource.Url -> {
            val placeholderDrawable: android.graphics.drawable.Drawable? =
                when (val placeholder = imageSource.placeholder) {
                    is PlaceHolderSource.Drawable -> {
                        // Unlike the ImageView path, a null from getDrawable fails with a
                        // NullPointerException instead of dropping the placeholder.
                        AppCompatResources.getDrawable(context, placeholder.drawableRes)!!.also {
                            placeholder.tint?.run {
                                it.setTint(toColor(context))
                            }
                        }
                    }
                    is PlaceHolderSource.LottieRes, is PlaceHolderSource.Lottie -> {
                        throw IllegalStateException("Lottie cannot be used for buttons")
                    }
                    else -> {
                        null
                    }
                }
            loadImageFrom(
                this,
                imageSource.url,
                placeholderDrawable,
                transformation = imageSource.transformation
            )
        }
    }
}

/**
 * Builds a drawable without any view. For Lottie resources, the returned drawable stays empty
 * until its composition arrives.
 */
fun ImageSource.toDrawable(context: Context): android.graphics.drawable.Drawable? {
    return when (this) {
        is ImageSource.Bitmap -> BitmapDrawable(context.resources, bitmap)
        is ImageSource.Drawable -> {
            val drawable = AppCompatResources.getDrawable(context, drawableRes)
            if (tint != null && drawable != null) {
                // The context-taking tint variant is used because there is no view here. A null
                // drawable is returned as is.
                drawable.applyImageTint(tint, context)
            }
            drawable
        }
        is ImageSource.LottieRes -> {
            val drawable = LottieDrawable()
            drawable.setImagesAssetsFolder("images/")
            LottieCompositionFactory.fromRawRes(context, lottieRes).addListener { composition ->
                drawable.setComposition(composition)
                drawable.repeatCount = LottieDrawable.INFINITE
                drawable.playAnimation()
            }
            drawable
        }
        is ImageSource.Lottie -> {
            // Returns the instance stored in the source, so every caller shares its playback
            // state.
            drawable
        }
        is ImageSource.Url -> {
            // A URL cannot produce a drawable synchronously here, so any Url source throws.
            throw IllegalStateException("Url not supported in toDrawable()")
        }
    }
}
