/*
 * Top cache-management screen. ImageCacheSettingsPresenter builds the content and calls
 * goToImageCacheListSettings when its image list button is pressed. This fragment passes that
 * request on to the hosting activity through the ResourcesSettingsListener captured in onAttach.
 */
package com.velnemex.features.explorer.resources.fragments

import android.content.Context
import com.velnemex.R
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.explorer.resources.listeners.ResourcesSettingsListener
import com.velnemex.features.explorer.resources.presenters.ImageCacheSettingsPresenter
import com.velnemex.features.explorer.resources.presenters.views.IImageCacheSettingsView

class ImageCacheSettingsFragment : ExplorerFragment<ImageCacheSettingsPresenter>(), IImageCacheSettingsView {

    private var mActivityListener: ResourcesSettingsListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host does not implement the listener, so the button press is then ignored.
        mActivityListener = context as? ResourcesSettingsListener
    }

    override fun initPresenter() {
        // The presenter calls back into this fragment as its IImageCacheSettingsView.
        presenter = ImageCacheSettingsPresenter(this)
    }

    override val headerLabel: String get() = getString(R.string.cache_management_header_label)

    override fun goToImageCacheListSettings() {
        mActivityListener?.showImageCacheListSettings()
    }

    companion object {
        fun newInstance() = ImageCacheSettingsFragment()
    }
}
