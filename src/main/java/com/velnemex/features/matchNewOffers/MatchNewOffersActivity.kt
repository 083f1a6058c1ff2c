/*
 * Screen that places a new-offers fragment in its container and supplies an intent for starting
 * itself.
 */
package com.velnemex.features.matchNewOffers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.features.commons.activities.BaseActivity

class MatchNewOffersActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_match_new_offers)
        // Runs on every creation, including after recreation, so any fragment restored into the
        // container is swapped for a fresh one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.matchNewOffersContainer, MatchNewOffersFragment())
            .commit()
    }

    companion object {
        fun newIntent(activity: Activity) = Intent(activity, MatchNewOffersActivity::class.java)
    }

}
