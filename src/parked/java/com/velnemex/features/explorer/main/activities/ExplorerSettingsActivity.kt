/*
 * Hosts one settings fragment, picked by the Destination passed in the launching intent. newIntent
 * stores the destination, which may be null, as an extra; enums are Serializable, so it can travel
 * in the intent. onCreate sets the layout, reads the extra back, maps it to a fragment and shows
 * that fragment without adding it to the back stack. For SDK_TESTING, onCreate also starts the SDK
 * admin mode before it shows the menu.
 */
package com.velnemex.features.explorer.main.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.velnemex.R
import com.velnemex.extensions.showFragment
import com.velnemex.features.explorer.campaigns.fragments.CampaignsSettingsFragment
import com.velnemex.features.explorer.design.fragments.DesignSettingsFragment
import com.velnemex.features.explorer.developers.fragments.DevSettingsFragment
import com.velnemex.features.explorer.main.fragments.ExplorerSettingsFragment
import com.velnemex.features.explorer.onlineretail.fragments.OnlineRetailTestingFragment
import com.velnemex.features.explorer.resources.fragments.ResourcesSettingsFragment
import com.velnemex.features.explorer.testing.fragments.TestingSettingsFragment
import com.velnemex.sdk.VelnemexSdk

class ExplorerSettingsActivity : ExplorerActivity() {
    enum class Destination {
        ECC, CAMPAIGN, TESTING, RESOURCES, DESIGN, DEVELOPERS, SDK_TESTING
    }

    companion object {
        private const val DESTINATION_KEY = "DESTINATION_KEY"

        fun newIntent(
            activity: Activity,
            destination: Destination? = null
        ): Intent = Intent(activity, ExplorerSettingsActivity::class.java).apply {
            putExtra(DESTINATION_KEY, destination)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        // The lazy value is computed once, on its first read in the when below; as? turns a
        // missing extra or one of another type into null.
        val destination by lazy {
            val dest = intent?.extras?.get(DESTINATION_KEY)
            (dest as? Destination)
        }
        val fragment: Fragment = when (destination) {
            // ECC opens the online retail testing screen; no other destination leads there.
            Destination.ECC -> OnlineRetailTestingFragment.newInstance()
            Destination.TESTING -> TestingSettingsFragment.newInstance()
            Destination.CAMPAIGN -> CampaignsSettingsFragment.newInstance()
            Destination.RESOURCES -> ResourcesSettingsFragment.newInstance()
            Destination.DESIGN -> DesignSettingsFragment.newInstance()
            Destination.DEVELOPERS -> DevSettingsFragment.newInstance()
            Destination.SDK_TESTING -> {
                // Admin mode opens on top; the settings menu stays underneath
                VelnemexSdk.getInstance().startAdminMode(this)
                ExplorerSettingsFragment.newInstance()
            }
            else -> ExplorerSettingsFragment.newInstance()
        }
        showFragment(fragment, addToBackStack = false)
    }
}
