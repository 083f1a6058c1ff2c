/*
 * Entry screen for resource settings. ResourcesSettingsPresenter builds a single button that calls
 * goToCache, and this fragment passes the call to the hosting activity's ResourcesSettingsListener
 * to open the cache settings.
 */
package com.velnemex.features.explorer.resources.fragments

import android.content.Context
import com.velnemex.R
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.explorer.resources.listeners.ResourcesSettingsListener
import com.velnemex.features.explorer.resources.presenters.ResourcesSettingsPresenter
import com.velnemex.features.explorer.resources.presenters.views.IResourcesSettingsView

class ResourcesSettingsFragment : ExplorerFragment<ResourcesSettingsPresenter>(), IResourcesSettingsView {

    private var mActivityListener: ResourcesSettingsListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null if the host is not a ResourcesSettingsListener; goToCache then does nothing.
        mActivityListener = context as? ResourcesSettingsListener
    }

    override fun initPresenter() {
        presenter = ResourcesSettingsPresenter(this)
    }

    override val headerLabel: String get() = getString(R.string.settings_resources_label)

    override fun goToCache() {
        mActivityListener?.showCacheSettings()
    }

    companion object {
        fun newInstance() = ResourcesSettingsFragment()
    }
}
