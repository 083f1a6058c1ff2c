/*
 * Starts the explorer settings screen for a result when the view is clicked, so the result comes
 * back to the hosting BottomNavigationActivity.
 */
package com.velnemex.features.home.activities

import android.view.View
import com.velnemex.features.explorer.main.activities.ExplorerSettingsActivity

class ExplorerSettingsClickListener(private val activity: BottomNavigationActivity): View.OnClickListener {

	override fun onClick(view: View?) {
		// Request code for the explorer settings screen
		activity.startActivityForResult(ExplorerSettingsActivity.newIntent(activity), 7559)
	}
}
