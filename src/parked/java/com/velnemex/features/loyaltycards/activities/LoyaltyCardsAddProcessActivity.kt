/*
 * Hosts the add-card flow in one empty container, with `LoyaltyCardAddCardCoordinator` choosing
 * which fragment fills it. `onCreate` binds the coordinator to this activity and starts the scan
 * screen on first creation only. Back presses pop the fragment back stack when it has entries.
 * Otherwise the flow closes at once from the scan or confirmation screens, or after a confirmed
 * abandonment popup from any other screen. Entry slides in from the bottom and exit slides out to
 * it.
 */
package com.velnemex.features.loyaltycards.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.extensions.getAppContext
import com.velnemex.features.commons.activities.BaseActivity
import com.velnemex.features.loyaltycards.coordinator.LoyaltyCardAddCardCoordinator
import com.velnemex.features.loyaltycards.fragments.LoyaltyCardConfirmationFragment
import com.velnemex.features.loyaltycards.fragments.LoyaltyCardsScanFragment
import com.velnemex.nisxp.alert.AlertPopUp
import com.velnemex.nisxp.alert.utils.AlertPopUpResult
import kotlinx.coroutines.launch

class LoyaltyCardsAddProcessActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_bottom, 0)
        setContentView(R.layout.activity_empty)
        // Runs on every creation, including after recreation, so the shared coordinator always
        // points at the live activity. On restore, the fragment manager brings back the shown
        // fragment, so `start` is skipped.
        LoyaltyCardAddCardCoordinator.initialize(this)
        if (savedInstanceState == null) {
            LoyaltyCardAddCardCoordinator.instance.start()
        }
    }

    companion object {
        fun newIntent(activity: Activity) = Intent(activity, LoyaltyCardsAddProcessActivity::class.java)
    }

    override fun onBackPressed() {
        // An empty stack happens on screens shown without back-stack entries, such as the check
        // screen, which clears the stack before it is shown.
        if (supportFragmentManager.backStackEntryCount == 0) {
            when (supportFragmentManager.findFragmentById(R.id.activity_empty_container)) {
                is LoyaltyCardsScanFragment, is LoyaltyCardConfirmationFragment -> LoyaltyCardAddCardCoordinator.instance.finish()
                else ->
                    // Ask for confirmation before leaving the add process mid-way
                    lifecycleScope.launch {
                        // The popup result is awaited in `lifecycleScope`, so it is cancelled if
                        // the activity is destroyed. Only YES closes the flow, and any other
                        // result keeps the user on the current screen.
                        when (AlertPopUp.display(
                            supportFragmentManager,
                            message = getAppContext().getString(R.string.loyalty_cards_abandon_instructions_label),
                            positiveButtonTitle = getAppContext().getString(R.string.loyalty_cards_abandon_yes_button),
                            negativeButtonTitle = getAppContext().getString(R.string.loyalty_cards_abandon_no_button)
                        )) {
                            AlertPopUpResult.YES -> LoyaltyCardAddCardCoordinator.instance.finish()
                            else -> Unit
                        }
                    }
            }
        } else {
            // For example, a program list added with `addToBackStack` true returns to the screen
            // before it.
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * The exit animation is set right after `super.finish()`, matching the slide-in set in
     * `onCreate`.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }
}
