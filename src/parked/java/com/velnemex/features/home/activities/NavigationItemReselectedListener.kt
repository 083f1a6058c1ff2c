/*
 * Handles a tap on the bottom navigation item that is already selected. For ordinary tabs it
 * matches the item against the host's navigation configuration list and either pops that tab's
 * controller back to its graph's start destination or, when already there, emits on the tab's
 * scroll-up subject. For the submission item it animates the verify and submission buttons away,
 * fades the background view, then selects the host's remembered tab again.
 */
package com.velnemex.features.home.activities

import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velnemex.R
import com.velnemex.extensions.fadeOut
import com.velnemex.extensions.translateY
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy

internal class NavigationItemReselectedListener(private val host: BottomNavigationActivity) : BottomNavigationView.OnNavigationItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
        if (item.itemId != R.id.navigation_submission) {
            // The loop does not stop at a match, so every configuration sharing this tab id is
            // acted on.
            for (configuration in host.navigationConfigurationList) {
                if (item.itemId == configuration.tabId) {
                    val navController = configuration.navController
                    // With no controller both ids are null and compare equal, so the else branch
                    // runs and only the scroll-up subject is notified.
                    val currentDest = navController?.currentDestination?.id
                    val startDest = navController?.graph?.startDestination
                    // Go back to the tab's start screen, or scroll up when already there
                    if (currentDest != startDest) {
                        navController?.popBackStack(
                            navController.graph.startDestination,
                            false
                        )
                    } else {
                        configuration.scrollUpSubject?.onNext(Unit)
                    }


                }
            }
        } else {
            val verifyButton = host.findViewById(R.id.verifyButton) as LinearLayout
            val submissionButton = host.findViewById(R.id.submissionButton) as LinearLayout
            // Both button animations run together; the background fade starts only after both
            // complete, and the tab switch only after the fade.
            Completable.mergeArray(verifyButton.translateY(
                300,
                600F,
                AccelerateInterpolator(2F)
            ), submissionButton.translateY(
                300,
                700F,
                AccelerateInterpolator(2F)
            ))
                .andThen(host.findViewById<View>(R.id.submissionBackgroundView)
                    .fadeOut(150))
                .subscribeBy(onComplete = {
                    host.currentTabSelected?.let {
                        // Setting the selected id moves the selection off the submission item; it
                        // is skipped when no tab is remembered.
                        host.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId =
                            it
                    }

                }, onError = {
                    it.printStackTrace()
                })
        }
    }

}
