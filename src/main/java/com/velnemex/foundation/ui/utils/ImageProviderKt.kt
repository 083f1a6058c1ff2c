/*
 * Shows an ImageProvider in an ImageView. A local drawable is set directly. A remote URL is loaded
 * through Glide, cached on disk as the decoded resource and requested at immediate priority, with
 * a placeholder only when one is given.
 */
@file:JvmName("ImageProviderKt")

package com.velnemex.foundation.ui.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadFromImageProvider(imageProvider: ImageProvider) {
    when (imageProvider) {
        is ImageProvider.Local -> setImageResource(imageProvider.drawable)
        is ImageProvider.Remote -> {
            var requestOptions = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.IMMEDIATE)
            imageProvider.placeholder?.let { requestOptions = requestOptions.placeholder(it) }

            // Passing the view ties the request to the lifecycle of its host.
            Glide.with(this).load(imageProvider.imageUrl)
                .apply(requestOptions)
                .into(this)
        }
    }
}
