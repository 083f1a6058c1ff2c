/*
 * Shows the confirmation layout with a button that ends the add-card flow by calling finish on the
 * shared LoyaltyCardAddCardCoordinator instance; the fragment keeps no state beyond its binding.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.databinding.ActivityLoyaltyCardConfirmationScreenBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.ui.feature.loyaltyCard.LoyaltyCardAddCardCoordinator
import com.velnemex.ui.shared.base.BaseFragment

class LoyaltyCardConfirmationFragment :
    BaseFragment(R.layout.activity_loyalty_card_confirmation_screen) {

    /**
     * Binds the layout given to BaseFragment's constructor; it is read only in onViewCreated,
     * after that view exists.
     */
    private val binding: ActivityLoyaltyCardConfirmationScreenBinding by viewBinding(
        ActivityLoyaltyCardConfirmationScreenBinding::bind
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loyaltyCardConfirmationScreenButton.setOnClickListener {
            LoyaltyCardAddCardCoordinator.instance.finish()
        }
    }

    companion object {
        fun newInstance(): LoyaltyCardConfirmationFragment = LoyaltyCardConfirmationFragment()
    }
}
