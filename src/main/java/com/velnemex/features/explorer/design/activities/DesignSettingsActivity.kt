/*
 * Hosts the design settings screen: on creation it inflates a generic fragment container and shows
 * DesignSettingsFragment, and newIntent builds the intent that starts it.
 */
package com.velnemex.features.explorer.design.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.velnemex.R
import com.velnemex.extension.showFragment
import com.velnemex.features.explorer.design.fragments.DesignSettingsFragment
import com.velnemex.features.explorer.main.activities.ExplorerActivity

class DesignSettingsActivity : ExplorerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment)
        // Shown without a back stack entry, as the screen's root content.
        showFragment(DesignSettingsFragment.newInstance(), toBackstack = false)
    }

    companion object {
        fun newIntent(activity: Activity): Intent = Intent(activity, DesignSettingsActivity::class.java)
    }

}
