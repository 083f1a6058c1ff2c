/*
 * Hosts the resources settings screens in one activity: onCreate sets a fragment layout and shows
 * the root settings fragment, and each ResourcesSettingsListener callback swaps in one of the
 * image cache settings fragments through showFragment.
 */
package com.velnemex.features.explorer.resources.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.extension.showFragment
import com.velnemex.features.explorer.main.activities.ExplorerActivity
import com.velnemex.features.explorer.resources.fragments.ImageCacheFullScreenSettingsFragment
import com.velnemex.features.explorer.resources.fragments.ImageCacheListSettingsFragment
import com.velnemex.features.explorer.resources.fragments.ImageCacheSettingsFragment
import com.velnemex.features.explorer.resources.fragments.ResourcesSettingsFragment
import com.velnemex.features.explorer.resources.listeners.ResourcesSettingsListener

/**
 * Resources settings activity
 */
class ResourcesSettingsActivity : ExplorerActivity(), ResourcesSettingsListener {

    companion object {
        /**
         * Builds an explicit intent for this activity with no extras; starting it is left to the
         * caller.
         */
        fun newIntent(activity: Activity): Intent {
            return Intent(activity, ResourcesSettingsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // setContentView runs first so the layout is in place before any fragment is shown; the
        // root fragment passes false as the second argument, while the other screens use
        // showFragment's default for it.
        showFragment(ResourcesSettingsFragment.newInstance(), false)
    }

    override fun showCacheSettings() {
        showFragment(ImageCacheSettingsFragment.newInstance())
    }

    override fun showImageCacheListSettings() {
        showFragment(ImageCacheListSettingsFragment.newInstance())
    }

    /**
     * The path name goes to the fragment's factory as given, with no check here.
     */
    override fun showImageCacheFullScreenSettings(pathName: String) {
        showFragment(ImageCacheFullScreenSettingsFragment.newInstance(pathName))
    }
}
