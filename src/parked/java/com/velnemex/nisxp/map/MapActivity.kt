/*
 * Hosts a shops fragment in a single container. It passes the fragment the offer id and heading
 * that newIntent puts into the launching intent, and it can open the help center.
 */
package com.velnemex.nisxp.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velnemex.R
import com.velnemex.features.commons.activities.BaseLocalizedActivity
import com.velnemex.features.profile.navigators.HelpCenterNavigatorActivity
import com.velnemex.features.shops.fragments.ShopsFragment

class MapActivity: BaseLocalizedActivity() {

    companion object {
        private const val KEY_OFFER_ID = "keyIdentifier_offerId"
        private const val KEY_HEADING_TEXT = "keyIdentifier_headingText"

        /**
         * onCreate reads both extras back with these same private keys.
         */
        fun newIntent(context: Context, offerId: Long, heading: String) : Intent {
            return Intent(context, MapActivity::class.java).apply {
                putExtra(KEY_OFFER_ID, offerId)
                putExtra(KEY_HEADING_TEXT, heading)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)

        // getLong yields 0 if the key is absent but extras exist, and the whole argument is null
        // only when the intent carries no extras.
        val shopFragment = ShopsFragment(intent.extras?.getLong(KEY_OFFER_ID),
            intent.extras?.getString(KEY_HEADING_TEXT))
        // This runs on every creation, including recreation, so any restored fragment in the
        // container is replaced by a new one.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.mapContainer, shopFragment)
            .commit()
    }

    fun showHelpCenter(){
        startActivity(HelpCenterNavigatorActivity.newIntent(this))
    }
}
