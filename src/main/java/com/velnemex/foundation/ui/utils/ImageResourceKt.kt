@file:JvmName("ImageResourceKt")

package com.velnemex.foundation.ui.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImageResource(imageResource: ImageResource) {
    when (imageResource) {
        is ImageResource.Local -> {}
        is ImageResource.Remote -> {
            val requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.IMMEDIATE)

            // Passing the view ties the request to the lifecycle of its host.
            Glide.with(this).load(imageResource.imageUrl)
                .apply(requestOptions)
                .into(this)
        }
    }
}
