/*
 * Drives the add-card flow by swapping fragments in the activity's empty container: scan, then
 * program list, then check screen, then confirmation. As with the other coordinator, the companion
 * `instance` must be set through `initialize`. The add process activity does this on each
 * creation, and reading it earlier throws. The back-stack choice of each screen decides what back
 * does in the activity. Screens shown without a stack entry reach the activity's empty-stack
 * branch, which finishes or asks for confirmation.
 */
package com.velnemex.features.loyaltycards.coordinator

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.velnemex.R
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.extensions.showFragment
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.fragments.LoyaltyCardCheckScreenFragment
import com.velnemex.features.loyaltycards.fragments.LoyaltyCardConfirmationFragment
import com.velnemex.features.loyaltycards.fragments.LoyaltyCardsScanFragment
import com.velnemex.features.loyaltycards.fragments.LoyaltyProgramListFragment

class LoyaltyCardAddCardCoordinator(
        private val activity: FragmentActivity
) {

    companion object {
        lateinit var instance: LoyaltyCardAddCardCoordinator

        fun initialize(activity: FragmentActivity) {
            instance = LoyaltyCardAddCardCoordinator(activity)
        }
    }

    fun start() = showScan()

    fun showScan() {
        // The scan screen is not added to the back stack, so back from it finishes the activity
        // directly.
        activity.showFragment(LoyaltyCardsScanFragment.newInstance(), false, id = R.id.activity_empty_container)
    }

    /**
     * The caller decides `addToBackStack`. When it is true, back returns to the previous screen
     * instead of reaching the activity's exit logic.
     */
    fun showProgramList(barcode: String, barcodeType: BarcodeType, addMode: AddMode, addToBackStack: Boolean) {
        activity.showFragment(
                LoyaltyProgramListFragment.newInstance(barcode, barcodeType, addMode),
                addToBackStack,
                id = R.id.activity_empty_container
        )
    }

    fun showCheckScreen(loyaltyCard: LoyaltyCardCreation, addMode: AddMode) {
        // A null name with `POP_BACK_STACK_INCLUSIVE` pops every entry. The check screen then sits
        // alone, so back prompts for abandonment rather than returning to earlier screens.
        activity.supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        activity.showFragment(
                LoyaltyCardCheckScreenFragment.newInstance(loyaltyCard, addMode),
                false,
                id = R.id.activity_empty_container
        )
    }

    fun showConfirmation() {
        // Like the scan screen, this has no stack entry, so back finishes without a prompt.
        activity.showFragment(LoyaltyCardConfirmationFragment.newInstance(), false, id = R.id.activity_empty_container)
    }

    fun finish() {
        activity.finish()
    }
}
