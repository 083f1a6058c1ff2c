/*
 * Drives the add-a-loyalty-card flow by putting its screens, one at a time, into the activity's
 * R.id.activity_empty_container: the scan screen, the program list, the check screen and the
 * confirmation screen. Screens call the single instance kept in the companion object, so
 * initialize must run before any of them read it. Only showProgramList lets the caller put its
 * screen on the back stack. showCheckScreen first clears the back stack, so Back cannot return
 * from the check screen to earlier steps.
 */
package com.velnemex.ui.feature.loyaltyCard

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.velnemex.R
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.extension.showFragment
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardCheckScreenFragment
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardConfirmationFragment
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardsScanFragment
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyProgramListFragment

class LoyaltyCardAddCardCoordinator(private val activity: FragmentActivity) {

    companion object {

        /**
         * Reading this before initialize has run throws UninitializedPropertyAccessException; each
         * initialize call replaces the earlier coordinator, and the new one holds a reference to
         * the given activity.
         */
        lateinit var instance: LoyaltyCardAddCardCoordinator

        fun initialize(activity: FragmentActivity) {
            instance = LoyaltyCardAddCardCoordinator(activity)
        }
    }

    /**
     * The flow always opens on the scan screen.
     */
    fun start() {
        showScan()
    }

    fun showScan() {
        activity.showFragment(
            fragment = LoyaltyCardsScanFragment.newInstance(),
            toBackstack = false,
            container = R.id.activity_empty_container
        )
    }

    /**
     * addToBackStack is the one back-stack flag the caller chooses, so Back can return to the
     * previous screen (for example the scan screen) when it is true.
     */
    fun showProgramList(
        barcode: String,
        barcodeType: BarcodeType,
        addMode: AddMode,
        addToBackStack: Boolean
    ) {
        activity.showFragment(
            fragment = LoyaltyProgramListFragment.newInstance(
                barcode,
                barcodeType,
                addMode
            ),
            toBackstack = addToBackStack,
            container = R.id.activity_empty_container
        )
    }

    /**
     * Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry, including
     * program-list entries added with addToBackStack set to true.
     */
    fun showCheckScreen(
        loyaltyCard: LoyaltyCardCreation,
        addMode: AddMode
    ) {
        // Clear the whole back stack before showing the check screen
        activity.supportFragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        activity.showFragment(
            fragment = LoyaltyCardCheckScreenFragment.newInstance(
                loyaltyCard,
                addMode
            ),
            toBackstack = false,
            container = R.id.activity_empty_container
        )
    }

    fun showConfirmation() {
        activity.showFragment(
            fragment = LoyaltyCardConfirmationFragment.newInstance(),
            toBackstack = false,
            container = R.id.activity_empty_container
        )
    }

    /**
     * Closes the hosting activity, which ends the whole flow.
     */
    fun finish() = activity.finish()
}
