/*
 * Hosts a loyalty-card test menu whose presenter calls back into it to open the scan, list,
 * confirmation, check and program-list screens, show a card full screen, or display text. Most
 * handlers push a fragment through activity?.showFragment, so they do nothing while the fragment
 * has no activity. Two handlers try out popups instead: an edit-text alert whose outcome is
 * reported by toast, and an abandon confirmation awaited in lifecycleScope. The presenter is built
 * in initPresenter from this view and a dependency resolved through Koin.
 */
package com.velnemex.features.explorer.loyaltycards.fragments

import androidx.lifecycle.lifecycleScope

import com.velnemex.R
import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCard
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.extensions.getAppContext
import com.velnemex.extension.showFragment
import com.velnemex.extensions.toast
import com.velnemex.features.commons.views.alert.EditTextAlert
import com.velnemex.features.commons.views.alert.EditTextAlertResult
import com.velnemex.features.explorer.main.TextDisplayFragment
import com.velnemex.ui.feature.explorer.ExplorerFragment
import com.velnemex.features.explorer.testing.presenters.LoyaltyCardsSettingsPresenter
import com.velnemex.features.explorer.testing.presenters.views.ILoyaltyCardsSettingsView
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardFullScreenActivity
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardCheckScreenFragment
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardConfirmationFragment
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardListFragment
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyCardsScanFragment
import com.velnemex.ui.feature.loyaltyCard.view.LoyaltyProgramListFragment
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.sparrow.utils.StringSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class LoyaltyCardsSettingsFragment : ExplorerFragment<LoyaltyCardsSettingsPresenter>(), ILoyaltyCardsSettingsView {

    /**
     * Title shown in the explorer header for this menu.
     */
    override val headerLabel: String get() = "Loyalty cards"

    override fun initPresenter() {
        // Koin's get() resolves the presenter's second argument by its parameter type; the
        // fragment passes itself as the view.
        presenter = LoyaltyCardsSettingsPresenter(this, get())
    }

    override fun showScan() {
        activity?.showFragment(LoyaltyCardsScanFragment.newInstance())
    }

    override fun showUnknownProgramAlert() {
        // Without a fragment manager, the alert is not shown at all.
        fragmentManager?.let { fragmentManager ->
            EditTextAlert.show(
                manager = fragmentManager,
                title = getAppContext().getString(R.string.loyalty_cards_programs_choice_popup_title_label),
                editTextHint = getAppContext().getString(R.string.loyalty_cards_programs_choice_popup_hint_label),
                editTextValue = "val",
                editTextMaxLength = 10,
                primaryButtonText = getAppContext().getString(R.string.loyalty_cards_programs_choice_popup_validation_button),
                secondaryButtonText = getAppContext().getString(R.string.loyalty_cards_programs_choice_popup_cancel_button)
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
     * The list screen receives this ready-made list; showRealCase uses the factory with no
     * arguments instead.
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
     * The card travels in the intent built by newIntent, and nothing starts while there is no
     * activity.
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
        // Launching in lifecycleScope lets displayDeprecated suspend until the user answers, and
        // the wait is cancelled once the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            when (
                AlertPopUp.displayDeprecated(childFragmentManager,
                    null,
                    alertTitle = StringSource.Res(R.string.loyalty_cards_abandon_instructions_label),
                    alertMainButtonText = StringSource.Res(R.string.loyalty_cards_abandon_yes_button),
                    alertSecondaryButtonText = StringSource.Res(R.string.loyalty_cards_abandon_no_button)
                )) {
                // Only YES gives feedback, a toast of the enum name, and it needs the fragment to
                // still have its activity when the answer comes.
                AlertPopUpResult.YES -> {
                    requireActivity().toast(AlertPopUpResult.YES.name)
                }
                AlertPopUpResult.NO, AlertPopUpResult.QUIT -> {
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

    /**
     * Opens the check screen for the given creation data in manual add mode.
     */
    override fun showCheckScreen(loyaltyCard : LoyaltyCardCreation) {
        activity?.showFragment(LoyaltyCardCheckScreenFragment.newInstance(loyaltyCard,AddMode.MANUAL))
    }

    override fun showLoyaltyProgramListScreen() {
        // The program list always opens with the same fixed barcode value, the CODE_128 type and
        // manual add mode.
        activity?.showFragment(LoyaltyProgramListFragment.newInstance("123456789",BarcodeType.CODE_128,AddMode.MANUAL))
    }

}
