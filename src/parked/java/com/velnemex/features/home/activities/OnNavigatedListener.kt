/*
 * Keeps the action bar's up button in step with navigation. Leaving a graph's start destination
 * shows the button and plays a show animation; returning to the start plays a hide animation and
 * only hides the button after the configured animation duration. The host's isHomeAsUpIndicator
 * flag records the intended state, and homeAsUpIndicatorDisposable holds the pending delayed hide
 * so that a later show can cancel it.
 */
package com.velnemex.features.home.activities

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.velnemex.R
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

internal class OnNavigatedListener(private val host: BottomNavigationActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val graph = controller.graph
        if (graph.startDestination != destination.id) {
            if (!host.isHomeAsUpIndicator) {
                // Cancels any pending hide, so leaving the start again before the delay ends keeps
                // the button visible.
                host.homeAsUpIndicatorDisposable?.dispose()
                host.isHomeAsUpIndicator = true
                host.supportActionBar?.setDisplayHomeAsUpEnabled(host.isHomeAsUpIndicator)
                val drawable =
                    AnimatedVectorDrawableCompat.create(host, R.drawable.ic_nav_up_show)
                host.supportActionBar?.setHomeAsUpIndicator(drawable)
                drawable?.start()
            }
        } else {
            if (host.isHomeAsUpIndicator) {
                // The flag is cleared before the delayed work is subscribed, so the completion
                // callback passes false and hides the button.
                host.isHomeAsUpIndicator = false
                // Play the hide animation, then hide the up button once it has finished
                host.homeAsUpIndicatorDisposable = Completable.fromAction {
                    val drawable =
                        AnimatedVectorDrawableCompat.create(host, R.drawable.ic_nav_up_hide)
                    host.supportActionBar?.setHomeAsUpIndicator(drawable)
                    drawable?.start()
                }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .delay(
                        host.resources.getInteger(R.integer.nav_up_animation_duration)
                            .toLong(), TimeUnit.MILLISECONDS
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        host.supportActionBar?.setDisplayHomeAsUpEnabled(host.isHomeAsUpIndicator)
                    }, {
                        it.printStackTrace()
                    })


            } else {
                host.supportActionBar?.setDisplayHomeAsUpEnabled(host.isHomeAsUpIndicator)
            }
        }
        // Asks the activity to rebuild its options menu after every destination change, whichever
        // branch ran.
        host.invalidateOptionsMenu()
    }

}
