/*
 * Shows one cached image full screen. newInstance stores the file path in the fragment arguments,
 * and onViewCreated reads it back and has Glide load that path into the layout's image view. If
 * the fragment has no arguments, the hosting activity is finished instead.
 */
package com.velnemex.features.explorer.resources.fragments

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velnemex.R
import com.velnemex.features.commons.fragments.BaseFragment

class ImageCacheFullScreenSettingsFragment : BaseFragment() {

    override fun getLayout() = R.layout.image_cache_full_screen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            val pathName = getString(ARG_PATH_NAME)
            // Disk caching is turned off for this request, so viewing a cache entry does not add a
            // new entry to the disk cache being inspected; hardware bitmaps are disallowed as
            // well.
            val options = RequestOptions()
                    .disallowHardwareConfig()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            Glide.with(this@ImageCacheFullScreenSettingsFragment)
                    .load(pathName)
                    .apply(options)
                    .into(view.findViewById<ImageView>(R.id.imageCacheFullScreenImageView))
        } ?: activity?.finish()
    }

    companion object {
        private const val ARG_PATH_NAME = "pathname"
        fun newInstance(pathName: String) = ImageCacheFullScreenSettingsFragment().apply {
            // The path goes under ARG_PATH_NAME, the same key onViewCreated reads it back with.
            arguments = currentArguments.apply {
                putString(ARG_PATH_NAME, pathName)
            }
        }
    }
}
