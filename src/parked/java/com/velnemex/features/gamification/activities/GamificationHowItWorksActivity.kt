/*
 * Shows a scrollable explanation screen and reveals an advantages button only once the user has
 * scrolled to the bottom. The close image finishes without setting a result, while the advantages
 * button finishes with RESULT_OK, so the caller can tell the two exits apart. Callers build the
 * launch intent with newIntent.
 */
package com.velnemex.features.gamification.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import com.velnemex.R
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.explorer.gamification.fragments.GamificationHowItWorksView
import com.velnemex.sparrow.atoms.VelnemexButton
import com.velnemex.sparrow.extensions.fadeIn
import io.reactivex.rxkotlin.subscribeBy

class GamificationHowItWorksActivity: BaseActivity() {

    override fun getTrackingScreenViewEvent(): Event.Screen.VelnemexClub.HowItWorks = Event.Screen.VelnemexClub.HowItWorks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gamification_how_it_works)

        findViewById<ImageView>(R.id.activityGamificationHowItWorksCloseImage).setOnClickListener { finish() }

        findViewById<VelnemexButton>(R.id.activityGamificationHowItWorksAdvantagesButton).setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }

        // Adds spacing_massive to the view's existing bottom padding, which lengthens the
        // scrollable content below it.
        findViewById<GamificationHowItWorksView>(R.id.activityGamificationHowItWorksView).apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                paddingBottom + resources.getDimensionPixelSize(R.dimen.spacing_massive)
            )
        }

        // Captured by the listener so the reveal and fade-in happen once, and it is never reset.
        var advantagesButtonIsVisible = false
        findViewById<ScrollView>(R.id.activityGamificationHowItWorksScrollView).viewTreeObserver.addOnScrollChangedListener {

            val scrollView = findViewById<ScrollView>(R.id.activityGamificationHowItWorksScrollView)
            // canScrollVertically(1) is false when no further downward scroll is possible. Because
            // this runs inside the scroll listener, it is checked only after a scroll change.
            if(!scrollView.canScrollVertically(1) && !advantagesButtonIsVisible){
                advantagesButtonIsVisible = true
                // The button is made visible before the 500 ms fade-in starts, and fade errors are
                // only printed.
                findViewById<VelnemexButton>(R.id.activityGamificationHowItWorksAdvantagesButton).visibility = View.VISIBLE
                findViewById<VelnemexButton>(R.id.activityGamificationHowItWorksAdvantagesButton).fadeIn(500)
                    .subscribeBy(onError = Throwable::printStackTrace)
            }
        }
    }

    companion object {
        fun newIntent(activity: Activity): Intent =
            Intent(activity, GamificationHowItWorksActivity::class.java)
    }

}
