/*
 * Drives a promo-code entry screen: user input goes to WelcomeCodePresenter, and the presenter
 * calls back through IWelcomeCodeView to update the field, the submit button, error banners and
 * popups. Popup results are awaited in coroutines and sent back to the presenter as
 * acknowledgement or details requests. The presenter is started at the end of onViewCreated and
 * stopped in onDestroyView. The view accessors use requireView(), so any callback that arrives
 * while no view exists would throw.
 */
package com.velnemex.features.start.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.start.activities.WelcomeCodeActivity
import com.velnemex.features.start.presenters.IWelcomeCodeView
import com.velnemex.features.start.presenters.WelcomeCodePresenter
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.ui.shared.view.AlertPopUpView
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.BannerToastBuilder
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.molecules.SparrowTextField

class WelcomeCodeFragment : BaseFragment(), IWelcomeCodeView {
    /**
     * Looked up with findViewById on every access instead of being cached, so no reference
     * outlives a recreated view.
     */
    private val welcomeCodeTextField: SparrowTextField get() = requireView().findViewById(R.id.welcomeCodeTextField)
    private val welcomeCodeSubmitButton: SparrowButton get() = requireView().findViewById(R.id.welcomeCodeSubmitButton)

    companion object {
        fun newInstance() = WelcomeCodeFragment()
        const val NAME = "WELCOME_CODE_FRAGMENT"
    }

    private val stringProvider: StringProviderContract by inject()

    override fun getLayout(): Int = R.layout.fragment_welcome_code

    override fun getTrackingScreenViewEvent() = TrackingEventType.Screen.PromoCode.Redeem

    // Dependencies are resolved from the Koin scope when the fragment is created
    private var presenter: WelcomeCodePresenter = WelcomeCodePresenter(
        this,
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )

    /**
     * Keeps the last banner so that a repeated error cancels the previous toast before showing a
     * new one, and so hideInvalidCodeError can dismiss it.
     */
    private var errorToast: Toast? = null

    /**
     * The header is reset on every resume; because of the as? cast, a host that is not
     * WelcomeCodeActivity leaves the header unchanged.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as? WelcomeCodeActivity)?.setHeaderTitle(resources.getString(R.string.promo_code_header_label))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each edit sends the whole current text, not just the changed part.
        welcomeCodeTextField.addTextChangedListener(createTextWatcher(on = { text, _, _, _ ->
            presenter.onCodeUpdated(text.toString())
        }))

        // The keyboard action goes through the same enabled check as the button, so it cannot
        // submit what the button would refuse.
        welcomeCodeTextField.setOnEditorActionListener { _, _, _ ->
            if (welcomeCodeSubmitButton.isEnabled) {
                // fieldValue!! throws if the field holds null.
                presenter.onSubmitRequested(welcomeCodeTextField.fieldValue!!)
            }
            // Returning false reports the action as unhandled, so the default IME behaviour still
            // runs after submitting.
            false
        }

        welcomeCodeSubmitButton.setOnClickListener {
            // Only the button path hides the keyboard; the editor-action path leaves it open.
            hideSoftKeyboard()
            presenter.onSubmitRequested(welcomeCodeTextField.fieldValue!!)
        }

        // Called last, after the listeners are attached, so any initial state the presenter pushes
        // finds the views and handlers ready.
        presenter.onViewCreated()
    }

    override fun onDestroyView() {
        // The presenter is notified before super so the views still exist during its teardown.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun initPromoCodeDefaultValue(code: String) {
        welcomeCodeTextField.fieldValue = code
    }

    override fun enableSubmit(enabled: Boolean) {
        welcomeCodeSubmitButton.isEnabled = enabled
    }

    override fun showConfirmationPopUp(productImageUrl: String, productDescription: String) {
        // The popup result is awaited inside lifecycleScope, so the wait ends when the fragment's
        // lifecycle is destroyed.
        lifecycleScope.launch {
            val result = AlertPopUp.displayDeprecated(
                fragmentManager = childFragmentManager,
                alertIcon = AlertPopUpView.AlertIcon.UrlIcon(productImageUrl),
                alertTitle = null,
                alertSubtitle = StringSource.String(productDescription),
                alertMainButtonText = StringSource.Res(R.string.code_confirmation_popup_button)
            )

            // Only YES acknowledges the offer; any other result does nothing.
            when (result) {
                AlertPopUpResult.YES -> presenter.onUserAcknowledgedGrantedOffer()
                else -> {}
            }
        }
    }

    override fun showNotEligiblePopUp(message: String) {
        lifecycleScope.launch {
            val result = AlertPopUp.displayDeprecated(
                fragmentManager = childFragmentManager,
                alertIcon = null,
                alertTitle = null,
                alertSubtitle = StringSource.String(message),
                alertMainButtonText = StringSource.Res(R.string.welcome_popup_not_eligible_ok_button),
                alertSecondaryButtonText = StringSource.Res(R.string.welcome_popup_not_eligible_knowmore_button)
            )

            // Only NO leads to onMoreDetailsRequested; every other result, including YES, is
            // ignored.
            when (result) {
                AlertPopUpResult.NO -> presenter.onMoreDetailsRequested()
                else -> {}
            }
        }
    }

    override fun showInvalidCodeError() {
        errorToast?.cancel()
        errorToast = BannerToastBuilder.build(
            message = stringProvider.getString(R.string.promo_code_input_error_label),
            style = R.style.SparrowBanner_Error,
            context = requireContext()
        )
        errorToast?.show()
        // The error flag stays on the field until hideInvalidCodeError clears it.
        welcomeCodeTextField.isOnError = true
    }

    override fun hideInvalidCodeError() {
        errorToast?.cancel()
        welcomeCodeTextField.isOnError = false
    }
}
