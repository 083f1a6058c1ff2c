/*
 * Handles the check-eligibility click: it logs the tap, restores the current tab, syncs the SDK
 * demo flag and launches VerifyScanActivity through RxActivityResult. It then branches on the
 * returned result code to open the chosen offer or send the user to the profile tab.
 */
package com.velnemex.features.home.activities

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velnemex.NavMainDirections
import com.velnemex.R
import com.velnemex.core.models.entities.settings.WebViewConfiguration
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.popBackStackToStart
import com.velnemex.extensions.safeNavigate
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.features.scanner.activity.VerifyScanActivity
import rx_activity_result2.RxActivityResult

class VerifyScanClickListener(private val activity: BottomNavigationActivity) : View.OnClickListener {

	override fun onClick(view: View?) {
		TrackingHelper.logEvent(Event.Action.Verify.ClickOnCheckEligibility)

		activity.currentTabSelected?.let { activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = it }
		VelnemexSdk.getInstance().setDemoEnabled(ApplicationStore.getInstance().dataStore.demoMode.get())
		// Result codes other than 10 and 11, such as a cancel, do nothing.
		RxActivityResult.on(activity).startIntent(VerifyScanActivity.newIntent(activity)).subscribe { result ->
			when (result.resultCode()) {
				// Offer selected in the verify scan screen
				10 -> {
					// 0 is the default when the extra is absent, so a missing offer id leads to no
					// navigation.
					result.data().getLongExtra("offer_id", 0L).let {
						if (it != 0L) {
							// The offer id is mapped to its store node, and the presenter receives
							// the node's id rather than the offer id.
							val node = ApplicationStore.getInstance().getOfferStore().getNodeForOfferId(it)
							activity.presenter.onVerifyScanOfferClicked(node.id)
						}
					}
				}
				// No eligible offer: go to the profile tab
				11 -> {
					activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_profile
					// The back stack is cleared to its start before the web view is pushed, so the
					// no-eligible-offer page sits directly above the start destination.
					activity.currentController.popBackStackToStart()
					activity.currentController.safeNavigate(R.id.profileFragment, NavMainDirections.actionWebView(WebViewConfiguration.NO_ELIGIBLE_OFFER))
				}
			}
		}
	}
}
