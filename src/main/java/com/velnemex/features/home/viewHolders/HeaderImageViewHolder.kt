package com.velnemex.features.home.viewHolders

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
import com.velnemex.nisxp.home.data.HeaderImage

/**
 * Loads a header image from a url and shows it at full screen width, with its height scaled to
 * keep the aspect ratio. The from factory inflates the layout as a bare ImageView. The bind method
 * starts a Glide bitmap load into one reused target, and that target resizes the bitmap and makes
 * the view visible.
 */
class HeaderImageViewHolder(private val view: ImageView) : RecyclerView.ViewHolder(view) {

    /**
     * Uses the system display metrics, which give the whole screen width rather than the parent's
     * width, and reads them once per holder.
     */
    private val displayWidth: Int by lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }

    private val customTarget = object: CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // Worked example: a 1200x600 bitmap gives a ratio of 2.0, so on a 1080 px wide screen
            // the height is 540.
            val aspectRatio: Float = resource.width / resource.height.toFloat()
            val height = (displayWidth / aspectRatio).toInt()

            // The view becomes visible only after a bitmap has arrived.
            view.visibility = View.VISIBLE
            view.setImageBitmap(Bitmap.createScaledBitmap(resource, displayWidth, height, true))
        }

        // Does nothing on clear, so the last bitmap set stays in the view.
        override fun onLoadCleared(placeholder: Drawable?) = Unit

    }

    fun bind(item: HeaderImage) {

        // A blank url starts no request and leaves the view unchanged.
        if (item.url.isNotBlank()) {
            Glide.with(view.context)
                    .asBitmap()
                    .apply(RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA))
                    .load(item.url)
                    .into(customTarget)
        }

    }

    companion object {
        fun from(parent: ViewGroup): HeaderImageViewHolder {
            return HeaderImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_node_image_header, parent, false) as ImageView)
        }
    }
}
