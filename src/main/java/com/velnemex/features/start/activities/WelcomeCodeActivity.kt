/*
 * Runs the welcome-code flow in one fragment container. It starts on WelcomeCodeFragment, then
 * uses the navigation-controller callbacks to swap in the offer authentication screen, open the
 * help-center web view, or return a node id to the caller. The market store's hasMarketChanged
 * flag is set to false on creation and read when the user leaves from the first screen. That read
 * chooses between goToHome and a plain finish, and the flag is deleted afterwards. Back presses
 * and the toolbar home button reach that exit logic only once the fragment back stack is empty.
 */
package com.velnemex.features.start.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.velnemex.R
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.data.service.local.database.store.MarketStoreContract
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.start.fragment.WelcomeCodeFragment
import com.velnemex.features.start.fragment.WelcomeOfferAuthenticationFragment
import com.velnemex.features.start.listeners.IWelcomeCodeNavigationController
import com.velnemex.ui.shared.view.DeprecatedHeaderView
import org.koin.android.ext.android.inject
import com.velnemex.core.models.entities.settings.WebViewConfiguration as HelpCenterWebViewConfiguration

class WelcomeCodeActivity : BaseActivity(),
    IWelcomeCodeNavigationController {

    companion object {
        const val RESULT_DATA_NODE_ID = "node_id"
        const val REQUEST_PROMO_CODE_SET = 1234

        @JvmStatic
        fun newIntent(activity: Activity): Intent {
            return Intent(activity, WelcomeCodeActivity::class.java)
        }
    }

    private val marketStore: MarketStoreContract by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_nisxp)

        // Starting from false means goToBack sends the user home only if the market changes while
        // this flow is open.
        marketStore.hasMarketChanged.set(false)

        val fragment = WelcomeCodeFragment.newInstance()
        // This transaction has no addToBackStack, so this fragment is the root and leaving it goes
        // through goToBack.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                fragment,
                "WELCOME_CODE_FRAGMENT"
            ).commit()
    }

    fun setHeaderTitle(title: String) {
        findViewById<DeprecatedHeaderView>(R.id.headerView).setTitle(title)
    }

    override fun goToAnonymousWelcome(welcomeOffer: WelcomeOffer, promoCode: String) {
        val fragment = WelcomeOfferAuthenticationFragment.newInstance(welcomeOffer, promoCode)
        // This fragment is kept on the back stack so that back returns to the code entry screen
        // instead of leaving the activity.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragmentContainer,
                fragment,
                "ANONYMOUS_WELCOME_FRAGMENT"
            ).addToBackStack("ANONYMOUS_WELCOME_FRAGMENT")
            .commit()
    }

    override fun goToWelcomeCodeHelpCenter() {
        startActivity(HelpCenterWebViewConfiguration.WELCOME_CODE.newExternalWebViewIntent(this))
    }

    override fun onBackPressed() {
        // While an entry is on the back stack, the default handling pops it; with zero entries,
        // goToBack decides how to leave.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            goToBack()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is handled here only on the root screen; on the authentication screen it falls
        // through to the base handling.
        if (item.itemId == android.R.id.home && supportFragmentManager.backStackEntryCount == 0) {
            goToBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun goToBack() {
        if (marketStore.hasMarketChanged.get()) {
            goToHome()
        } else {
            finish()
        }
        // The flag is cleared after either branch, so a later run of this flow does not read an
        // old value.
        marketStore.hasMarketChanged.delete()
    }

    override fun goToNode(nodeId: Long) {
        // The caller reads the id under RESULT_DATA_NODE_ID, so nodeId 42 arrives as a Long extra
        // alongside RESULT_OK.
        val data = Intent()
        data.putExtra(RESULT_DATA_NODE_ID, nodeId)
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
