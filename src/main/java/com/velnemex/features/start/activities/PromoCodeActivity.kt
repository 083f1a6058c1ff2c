/*
 * Runs the promo-code flow inside one fragment container and ends with a result or a decision
 * about where to go next. On first creation it shows WelcomeOfferCodeFragment. Through the
 * PromoCodeListener callbacks it swaps in AnonymousWelcomeFragment on the back stack, opens the
 * help-center web view, or returns a chosen node id to the caller. The shared hasMarketChanged
 * flag is cleared on entry and read on exit: if it is set, the user goes home instead of the
 * activity just finishing.
 */
package com.velnemex.features.start.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velnemex.R
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.model.api.WebViewConfiguration
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extension.showFragment
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.ui.feature.webview.view.WebViewFragment
import com.velnemex.features.start.fragment.AnonymousWelcomeFragment
import com.velnemex.features.start.fragment.WelcomeOfferCodeFragment
import com.velnemex.features.start.listeners.PromoCodeListener
import org.koin.android.ext.android.get
import com.velnemex.core.models.entities.settings.WebViewConfiguration as HelpCenterWebViewConfiguration

class PromoCodeActivity : BaseActivity(), PromoCodeListener {

    /**
     * Init view with the welcome offer code fragment
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_fragment);
        // Clears the flag on entry so the exit decision in goToBack reflects only market changes
        // made while this activity was open.
        ApplicationStore.getInstance().dataStore.hasMarketChanged.set(false)
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // here would put a duplicate on screen.
        if (savedInstanceState == null) {
            val fragment: Fragment = WelcomeOfferCodeFragment.newInstance()
            this.supportFragmentManager.beginTransaction().replace(R.id.main_fragment_container, fragment, "PROMO_CODE_FRAGMENT").commit()
        }

    }

    /**
     * Override interface goToAnonymousWelcome method with main container fragment action
     */
    override fun goToAnonymousWelcome(welcomeOffer: WelcomeOffer, promoCode: String) {
        val fragment: Fragment = AnonymousWelcomeFragment.newInstance(welcomeOffer, promoCode)
        // It is added to the back stack so that Back returns to the code-entry fragment instead of
        // leaving the activity.
        this.supportFragmentManager.beginTransaction().replace(R.id.main_fragment_container, fragment, "ANONYMOUS_WELCOME_FRAGMENT").addToBackStack("ANONYMOUS_WELCOME_FRAGMENT").commit()
    }

    override fun goToWelcomeCodeHelpCenter() {
        // The help-center URL depends on the zone of the current market, which comes from the
        // repository resolved through Koin.
        val url = HelpCenterWebViewConfiguration.WELCOME_CODE.url(get<MarketRepositoryContract>().getMarket().zone)
        showFragment(WebViewFragment.newInstance(WebViewConfiguration.EXTERNAL, url))
    }

    override fun onBackPressed() {
        val fm: FragmentManager = this.supportFragmentManager
        // While fragments are stacked, Back pops one. Once none are left, goToBack chooses between
        // going home and finishing.
        if (fm.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            this.goToBack()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId === android.R.id.home) {
            // The toolbar up arrow is handled here only when no fragment is stacked. Otherwise it
            // falls through to the default handling.
            if (this.supportFragmentManager.backStackEntryCount == 0) {
                this.goToBack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun goToBack() {
        if (ApplicationStore.getInstance().dataStore.hasMarketChanged.get()) {
            this.goToHome()
        } else {
            this.finish()
        }
        // The flag is deleted after it is read so that a later launch does not inherit a stale
        // value.
        ApplicationStore.getInstance().dataStore.hasMarketChanged.delete()
    }

    override fun goToNode(nodeId: Long) {
        val intent = Intent()
        // The caller reads the node id under RESULT_DATA_NODE_ID when the result is RESULT_OK.
        intent.putExtra(RESULT_DATA_NODE_ID, nodeId)
        this.setResult(RESULT_OK, intent)
        this.finish()
    }

    companion object {

        /* 1.1 Misc --------------------------------------------------------------------------------------------------- */

        const val REQUEST_PROMO_CODE_SET = 1234
        const val RESULT_DATA_NODE_ID = "node_id"

        /* 2.3 INTENT GETTERS ----------------------------------------------------------------------------------------- */

        @JvmStatic
        fun newIntent(activity: Activity): Intent {
            return Intent(activity, PromoCodeActivity::class.java)
        }
    }
}
