/*
 * Activity that hosts the testing settings screen: it sets a plain fragment layout and then places
 * a new TestingSettingsFragment in it.
 */
package com.velnemex.features.explorer.testing.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.velnemex.R
import com.velnemex.extension.showFragment
import com.velnemex.features.explorer.main.activities.ExplorerActivity
import com.velnemex.features.explorer.testing.fragments.TestingSettingsFragment

class TestingSettingsActivity : ExplorerActivity() {

    companion object {

        /**
         * Callers start this screen with the returned intent; it carries no extras.
         */
        fun newIntent(activity: Activity): Intent {
            return Intent(activity, TestingSettingsActivity::class.java)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)

        // The layout is set first so that it exists when the fragment is shown.
        showFragment(TestingSettingsFragment.newInstance(), false)
    }

}
