/*
 * Hosts the add-card flow in an empty container layout and leaves its navigation to
 * LoyaltyCardAddCardCoordinator. The coordinator is initialized with this activity every time it
 * is created but started only on a fresh launch, so a recreated activity keeps the fragments it
 * restored. A back press first pops the back stack; at the root it either ends the flow at once or
 * asks the user to confirm.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.velnemex.R
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.loyaltyCard.LoyaltyCardAddCardCoordinator
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.ui.shared.view.AlertPopUp

import kotlinx.coroutines.launch

class LoyaltyCardsAddProcessActivity : BaseLocalizedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        // This must run before any access to LoyaltyCardAddCardCoordinator.instance, including in
        // onBackPressed.
        LoyaltyCardAddCardCoordinator.initialize(this)
        if (savedInstanceState == null) {
            LoyaltyCardAddCardCoordinator.instance.start()
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            val fragment = supportFragmentManager.findFragmentById(R.id.activity_empty_container)
            // From the scan or confirmation fragment, back ends the flow directly; from any other
            // root fragment, or when none is found, the user has to confirm abandoning first.
            if (fragment !is LoyaltyCardsScanFragment && fragment !is LoyaltyCardConfirmationFragment) {
                // The popup is awaited in a coroutine, so it is launched in lifecycleScope, which
                // cancels it if the activity is destroyed.
                lifecycleScope.launch {
                    val popUpResult = AlertPopUp.displayDeprecated(
                            this@LoyaltyCardsAddProcessActivity.supportFragmentManager,
                            alertIcon = null,
                            alertSubtitle = StringSource.Res(
                                    R.string.loyalty_cards_abandon_instructions_label
                            ),
                            alertMainButtonText = StringSource.Res(
                                    R.string.loyalty_cards_abandon_yes_button
                            ),
                            alertSecondaryButtonText = StringSource.Res(
                                    R.string.loyalty_cards_abandon_no_button
                            ),
                    )
                    // Only YES ends the flow; any other result leaves the current screen in place.
                    when (popUpResult) {
                        AlertPopUpResult.YES -> {
                            LoyaltyCardAddCardCoordinator.instance.finish()
                        }
                        else -> {}
                    }
                }
            } else LoyaltyCardAddCardCoordinator.instance.finish()
        } else supportFragmentManager.popBackStack()
    }

    /**
     * Every finish, including the one the coordinator triggers, plays the slide-out-to-bottom exit
     * with no enter animation for the screen underneath.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.slide_out_bottom)
    }

    companion object {
        fun newIntent(activity: Activity) = Intent(activity, LoyaltyCardsAddProcessActivity::class.java)
    }
}
