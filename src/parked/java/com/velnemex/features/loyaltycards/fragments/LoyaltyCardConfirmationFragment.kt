/*
 * Final screen of the loyalty card add flow: its single button ends the whole flow through
 * LoyaltyCardAddCardCoordinator.
 */
package com.velnemex.features.loyaltycards.fragments

import android.os.Bundle
import android.view.View

import com.velnemex.R
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.loyaltycards.coordinator.LoyaltyCardAddCardCoordinator
import com.velnemex.sparrow.atoms.SparrowButton

class LoyaltyCardConfirmationFragment : BaseFragment(){
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// This listener has no throttle, unlike the check screen's buttons, so each tap reaches
		// finish on the coordinator.
		requireView().findViewById<SparrowButton>(R.id.loyaltyCardConfirmationScreenButton).setOnClickListener{
			LoyaltyCardAddCardCoordinator.getInstance().finish()
		}
	}

	override fun getLayout() = R.layout.activity_loyalty_card_confirmation_screen

	companion object {
		fun newInstance() = LoyaltyCardConfirmationFragment()
	}
}
