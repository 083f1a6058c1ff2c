/*
 * Lists the image cache entries. The presenter builds the menu and, when an item is tapped, calls
 * goToImageCacheFullScreen; this fragment passes that request on to the hosting activity through
 * ResourcesSettingsListener. The listener is captured in onAttach.
 */
package com.velnemex.features.explorer.resources.fragments

import android.content.Context
import com.velnemex.R
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.explorer.resources.listeners.ResourcesSettingsListener
import com.velnemex.features.explorer.resources.presenters.ImageCacheListSettingsPresenter
import com.velnemex.features.explorer.resources.presenters.views.IImageCacheFullScreenView

class ImageCacheListSettingsFragment : ExplorerFragment<ImageCacheListSettingsPresenter>(), IImageCacheFullScreenView {

    private var mActivityListener: ResourcesSettingsListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast leaves the field null when the host does not implement the listener, and
        // taps then do nothing.
        mActivityListener = context as? ResourcesSettingsListener
    }


    override fun initPresenter() {
        // The presenter is given this fragment as its view, which is how it reaches
        // goToImageCacheFullScreen.
        presenter = ImageCacheListSettingsPresenter(this)
    }

    override val headerLabel: String get() = getString(R.string.cache_management_image_list_header_label)

    override fun goToImageCacheFullScreen(pathName: String) {
        mActivityListener?.showImageCacheFullScreenSettings(pathName)
    }

    companion object {
        fun newInstance() = ImageCacheListSettingsFragment()
    }
}
