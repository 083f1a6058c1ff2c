/*
 * Shows a header image loaded by Glide from the item's URL and stretched to the full screen width.
 * from inflates the ImageView, and bind starts a bitmap load into a single target that the holder
 * keeps. Once the bitmap arrives, that target resizes it, makes the view visible and sets the
 * image.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.cell

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velnemex.R
import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.HeaderImage

@Deprecated("Remove after offersList v2")
class HeaderImageViewHolder(private val view: ImageView) : RecyclerView.ViewHolder(view) {

    /**
     * Uses the width of the whole display, not the parent's width, and reads it once on first use.
     */
    private val displayWidth: Int by lazy { Resources.getSystem().displayMetrics.let { it.widthPixels }
    }

    companion object {
        fun from(parent: ViewGroup): HeaderImageViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_node_image_header, parent, false) as ImageView
            return HeaderImageViewHolder(view)
        }
    }

    fun bind(item: HeaderImage) {
        // A blank URL starts no load, and the view's visibility and image stay as they were.
        if (item.url.isNotBlank()) {
            Glide.with(view.context)
                .asBitmap()
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .load(item.url)
                .into(customTarget)
        }
    }

    // Scales the loaded bitmap to the screen width, keeping its aspect ratio.
    private val customTarget = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // A 1200x600 bitmap gives a scale factor of 2.0, so on a 1080-pixel-wide display the
            // height becomes 540.
            val scaleFactor = resource.run { width.toFloat() / height }
            val scaledHeight = (displayWidth / scaleFactor).toInt()

            // The view is made visible only once a bitmap has actually loaded.
            view.visibility = View.VISIBLE
            view.setImageBitmap(Bitmap.createScaledBitmap(resource, displayWidth, scaledHeight, true))
        }

        override fun onLoadCleared(placeholder: Drawable?) {}
    }

}
