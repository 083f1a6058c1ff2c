/*
 * Hosts GamificationSettingsFragment inside the activity_fragment layout. Callers start the screen
 * with the explicit Intent that newIntent builds.
 */
package com.velnemex.features.explorer.gamification.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.extension.showFragment
import com.velnemex.features.explorer.gamification.fragments.GamificationSettingsFragment
import com.velnemex.features.explorer.main.activities.ExplorerActivity

class GamificationSettingsActivity : ExplorerActivity() {
    companion object {
        fun newIntent(activity: Activity): Intent {
            return Intent(activity, GamificationSettingsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        // setContentView has to run first, so that the fragment has the activity_fragment layout
        // to be shown in.
        showFragment(GamificationSettingsFragment.newInstance(), false)
    }

}
