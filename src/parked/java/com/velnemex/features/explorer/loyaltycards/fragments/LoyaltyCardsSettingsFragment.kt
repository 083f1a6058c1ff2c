package com.velnemex.features.explorer.loyaltycards.fragments

import androidx.lifecycle.lifecycleScope

import com.velnemex.R
import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCard
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.extensions.getAppContext
import com.velnemex.extensions.showFragment
import com.velnemex.extensions.toast
import com.velnemex.features.commons.views.alert.EditTextAlert
import com.velnemex.features.commons.views.alert.EditTextAlertResult
import com.velnemex.features.explorer.main.TextDisplayFragment
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.explorer.testing.presenters.LoyaltyCardsSettingsPresenter
import com.velnemex.features.explorer.testing.presenters.views.ILoyaltyCardsSettingsView
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.features.loyaltycards.activities.LoyaltyCardFullScreenActivity
import com.velnemex.features.loyaltycards.fragments.LoyaltyCardCheckScreenFragment
import com.velnemex.features.loyaltycards.fragments.LoyaltyCardConfirmationFragment
import com.velnemex.features.loyaltycards.fragments.LoyaltyCardListFragment
import com.velnemex.features.loyaltycards.fragments.LoyaltyCardsScanFragment
import com.velnemex.features.loyaltycards.fragments.LoyaltyProgramListFragment
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.ui.shared.model.AlertPopUpResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.launch

/**
 * Explorer screen whose presenter calls open the loyalty-card screens, alerts and popups below.
 */
class LoyaltyCardsSettingsFragment : ExplorerFragment<LoyaltyCardsSettingsPresenter>(), ILoyaltyCardsSettingsView {

    override fun getHeaderLabel() = "Loyalty cards"

    override fun initPresenter() {
        mPresenter = LoyaltyCardsSettingsPresenter(this)
    }

    override fun showScan() {
        activity?.showFragment(LoyaltyCardsScanFragment.newInstance())
    }

    override fun showUnknownProgramAlert() {
        // With no fragment manager, nothing is shown. The alert starts with "val" and takes at
        // most 10 characters. A toast reports which button was chosen, and errors are only
        // printed.
        fragmentManager?.let { fragmentManager ->
            EditTextAlert.show(
                fragmentManager = fragmentManager,
                title = getAppContext().getString(R.string.loyalty_cards_programs_choice_popup_title_label),
                hint = getAppContext().getString(R.string.loyalty_cards_programs_choice_popup_hint_label),
                initialValue = "val",
                maxNumberOfCharacters = 10,
                positiveButtonText = getAppContext().getString(R.string.loyalty_cards_programs_choice_popup_validation_button),
                cancelButtonText = getAppContext().getString(R.string.loyalty_cards_programs_choice_popup_cancel_button)
            ).subscribeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = {
                    when (it) {
                        is EditTextAlertResult.Positive -> {
                            activity?.toast("positive : ${it.value}")
                        }
                        is EditTextAlertResult.Negative -> {
                            activity?.toast("negative")
                        }
                        is EditTextAlertResult.Cancel -> {
                            activity?.toast("cancel")
                        }
                    }
                }, onError = {
                    it.printStackTrace()
                })
        }

    }

    /**
     * Shows the list built from the given cards rather than the no-argument variant used in
     * showRealCase.
     */
    override fun showMockCase(mockedList: List<LoyaltyCard>) {
        activity?.showFragment(LoyaltyCardListFragment.newInstance(mockedList))
    }

    override fun showRealCase() {
        activity?.showFragment(LoyaltyCardListFragment.newInstance())
    }

    override fun showText(text: String) {
        activity?.showFragment(
            TextDisplayFragment.newInstance(text)
        )
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    override fun showCardFullScreen(loyaltyCard: LoyaltyCard) {
        activity?.also {
            startActivity(LoyaltyCardFullScreenActivity.newIntent(it, loyaltyCard))
        }
    }

    override fun showCardViewSamples() {
        activity?.showFragment(LoyaltyCardViewSamplesFragment.newInstance())
    }

    override fun showCancelProcessPopUp() {
        // Because the popup result is handled in lifecycleScope, the wait is cancelled once the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            when (
                AlertPopUp.display(childFragmentManager,
                    title = getAppContext().getString(R.string.loyalty_cards_abandon_instructions_label),
                    confirmButtonText = getAppContext().getString(R.string.loyalty_cards_abandon_yes_button),
                    denyButtonText = getAppContext().getString(R.string.loyalty_cards_abandon_no_button)
                )) {
                // Only YES gives feedback. requireActivity throws if the fragment is no longer
                // attached.
                AlertPopUpResult.YES -> {
                    requireActivity().toast(AlertPopUpResult.YES.name)
                }
                AlertPopUpResult.NO -> {
                    // No need to handle it here
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showConfirmationScreen() {
        activity?.showFragment(LoyaltyCardConfirmationFragment.newInstance())
       }

    companion object {
         fun newInstance() =
            LoyaltyCardsSettingsFragment()

    }

    override fun showCheckScreen(loyaltyCard : LoyaltyCardCreation) {
        // Opens the check screen in MANUAL add mode for the given card.
        activity?.showFragment(LoyaltyCardCheckScreenFragment.newInstance(loyaltyCard,AddMode.MANUAL))
    }

    override fun showLoyaltyProgramListScreen() {
        // A fixed barcode value with CODE_128 in MANUAL mode opens the program list without going
        // through a scan.
        activity?.showFragment(LoyaltyProgramListFragment.newInstance("123456789",BarcodeType.CODE_128,AddMode.MANUAL))
    }

}
