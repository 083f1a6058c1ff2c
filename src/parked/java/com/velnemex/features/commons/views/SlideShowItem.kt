/*
 * Shows one slide show entry, an image above a caption, in a vertical layout that is inflated at
 * construction. configure must be called for each entry: it loads the image, sets the caption and
 * sends image clicks to the listener.
 */
package com.velnemex.features.commons.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.R
import com.velnemex.features.commons.adapters.SlideShowListener

class SlideShowItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.item_slide_show, this)

        orientation = VERTICAL
    }

    fun configure(imageUrl: String, caption: String, slideShowListener: SlideShowListener, position: Int) {
        // DATA writes the retrieved image data to disk before decoding, so later loads of the same
        // URL can be decoded from disk.
        Glide.with(context)
            .load(imageUrl)
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
            )
            .into(findViewById<ImageView>(R.id.slideshowItemImageView))

        // Each call replaces the listener, so a reused item reports the latest URL and position.
        findViewById<ImageView>(R.id.slideshowItemImageView).setOnClickListener {
            slideShowListener.onImageClicked(
                imageView = it,
                imageUrl = imageUrl,
                imagePosition = position
            )
        }

        findViewById<TextView>(R.id.slideshowItemCaptionTextView).text = caption
    }
}
