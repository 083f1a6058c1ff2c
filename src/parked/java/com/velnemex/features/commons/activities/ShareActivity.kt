/*
 * Activity that hosts a ShareFragment for a Share passed in its intent. newIntent wraps the Share
 * with Parceler and stores a tracking page name. onCreate unwraps the Share and puts the fragment
 * in the container. The screen-view event is chosen from the page name, and finishing slides the
 * screen out toward the bottom.
 */
package com.velnemex.features.commons.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.velnemex.R
import com.velnemex.core.models.entities.share.Share
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.features.commons.fragments.ShareFragment
import org.parceler.Parcels

class ShareActivity : BaseActivity() {

    override val trackingScreenViewEvent: Event.Screen?
        get() {
            // The match ignores case, so "Referral" gives Event.Screen.Referral.Share. An unknown
            // or missing page name leaves this null, and then no screen event is returned.
            var screenViewEvent: Event.Screen? = null
            (intent?.extras?.get(TRACKING_PAGE_NAME_KEY) as? String)?.let {
                     screenViewEvent =
                         when {
                             it.equals(TRACKING_OFFER, true) -> Event.Screen.OfferInStore.Share
                             it.equals(TRACKING_REFERRAL, true) -> Event.Screen.Referral.Share
                             it.equals(TRACKING_BLP, true) -> Event.Screen.BrandLandingPage.Share
                             else -> null
                         }
            }
            return screenViewEvent
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_share)

        // Reverses the Parcels.wrap done in newIntent under the same SHARE_KEY extra.
        val share: Share = Parcels.unwrap(intent?.extras?.get(SHARE_KEY) as? Parcelable)
        val shareFragment: ShareFragment = ShareFragment.newInstance(share)
        supportFragmentManager.beginTransaction().replace(R.id.shareFragmentContainer, shareFragment, ShareFragment.NAME).commit()

    }

    override fun finish() {
        super.finish()

        // Called after super.finish: 0 means no enter animation for the screen below, and this
        // screen slides out to the bottom.
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    companion object {

        private const val SHARE_KEY = "SHARE_KEY"
        private const val TRACKING_PAGE_NAME_KEY = "tracking_page_name"

        /**
         * These public values are the page names that callers pass to newIntent as
         * trackingPageName.
         */
        const val TRACKING_OFFER = "offer"
        const val TRACKING_REFERRAL = "referral"
        const val TRACKING_BLP = "brand_landing_page"

        @JvmStatic
        fun newIntent(activity: Activity, share: Share, trackingPageName: String): Intent {
            return Intent(activity, ShareActivity::class.java).apply {
                putExtra(SHARE_KEY, Parcels.wrap<Share>(share))
                putExtra(TRACKING_PAGE_NAME_KEY, trackingPageName)
            }
        }
    }
}
