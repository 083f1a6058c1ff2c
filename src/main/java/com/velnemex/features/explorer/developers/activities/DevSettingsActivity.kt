/*
 * Hosts the developer settings screens in one fragment container. It opens on the developer
 * settings fragment and, as that fragment's DevSettingsListener, swaps in the install-key fragment
 * when asked.
 */
package com.velnemex.features.explorer.developers.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.extension.showFragment
import com.velnemex.ui.feature.explorer.developers.view.DevSettingsFragment
import com.velnemex.ui.feature.explorer.developers.view.InstallKeySettingsFragment
import com.velnemex.features.explorer.developers.listeners.DevSettingsListener
import com.velnemex.features.explorer.main.activities.ExplorerActivity

class DevSettingsActivity : ExplorerActivity(), DevSettingsListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // Runs on every onCreate, including recreation, and comes after setContentView so the
        // fragment container layout is already set.
        showFragment(DevSettingsFragment.newInstance(), false)
    }

    override fun showInstallKeySettings() {
        showFragment(InstallKeySettingsFragment.newInstance())
    }

    // Companion
    companion object {

        /**
         * Callers open this screen only through this intent, which carries no extras.
         */
        fun newIntent(activity: Activity): Intent {
            return Intent(activity, DevSettingsActivity::class.java)
        }
    }
}
