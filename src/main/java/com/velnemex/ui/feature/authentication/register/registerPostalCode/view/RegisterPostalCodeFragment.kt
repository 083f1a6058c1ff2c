/*
 * A registration step that collects a postal code, with the presenter deciding validity and the
 * fragment only rendering and forwarding input. The presenter is told in onViewCreated, and
 * configureView wires the text field's watcher, keyboard action and continue button so that every
 * edit and submission reaches the presenter. The presenter answers through the view contract: it
 * toggles the continue button, advances the host activity to the newsletter choice, or shows an
 * alert for an ineligible code. Alert subscriptions are tied to compositeDisposable from
 * BaseFragment.
 */
package com.velnemex.ui.feature.authentication.register.registerPostalCode.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.FragmentRegisterPostalcodeBinding
import com.velnemex.extension.hideSoftKeyboard
import com.velnemex.extension.showSoftKeyboard
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.AlertDisplayerContract
import com.velnemex.sparrow.extensions.accessibility.accessibilityCompat
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.utils.toString
import com.velnemex.ui.feature.authentication.register.RegisterNavigationControllerContract
import com.velnemex.ui.feature.authentication.register.registerPostalCode.presenter.RegisterPostalCodePresenter
import com.velnemex.ui.shared.base.BaseFragment
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RegisterPostalCodeFragment :
    BaseFragment(R.layout.fragment_register_postalcode), RegisterPostalCodeViewContract {

    private val binding by viewBinding(FragmentRegisterPostalcodeBinding::bind)
    /**
     * The fragment passes itself as the injection parameter, so the presenter is built holding
     * this view and can call the contract methods back.
     */
    private val presenter: RegisterPostalCodePresenter by inject { parametersOf(this) }
    /**
     * Resolved lazily with requireContext, so the first use must happen while the fragment is
     * attached, or requireContext throws.
     */
    private val alertDisplayer: AlertDisplayerContract by inject {
        parametersOf(
            requireContext()
        )
    }

    override val trackingScreenViewEvent: TrackingEventType.Screen.Register.PostalCode =
        TrackingEventType.Screen.Register.PostalCode

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun configureView() {
        with(binding) {
            registerPostalCodeTitle.applyStringSource(StringSource.Res(R.string.register_postal_code_heading_title))
            registerPostalCodeSubtitle.applyStringSource(StringSource.Res(R.string.register_postal_code_information_label))
            registerPostalCodeJoke.applyStringSource(StringSource.Res(R.string.register_postal_code_joke_label))
            registerPostalCodeContinueButton.setButtonText(StringSource.Res(R.string.register_postal_code_continue_button))
            (registerPostalCodeContinueButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                resources.getDimensionPixelSize(com.velnemex.sdk.R.dimen.spacing_lg)

            with(registerPostalCodeContinueButton) {
                // Reports the field's current value once before any typing, so the presenter can
                // set the button state for text that is already present.
                presenter.onPostalCodeUpdated(registerPostalCodeTextField.fieldValue.toString())
                // A null field value is submitted as an empty string rather than null.
                setOnClickListener { presenter.onNextClicked(registerPostalCodeTextField.fieldValue ?: "") }
            }

            registerPostalCodeTitle.accessibilityCompat({ _, info -> info.isHeading = true })
            with(registerPostalCodeTextField) {
                hintStringSource = StringSource.Res(R.string.register_postal_code_placeholder)
                // The keyboard's editor action submits the same way the button does; returning
                // true marks the action as handled.
                setOnEditorActionListener { view, _, _ ->
                    presenter.onNextClicked(view.text.toString())
                    true
                }
                // Replacing the Editable fires this watcher again, and on that second pass the
                // inequality check stops another rewrite if the presenter returns the text
                // unchanged.
                addTextChangedListener(createTextWatcher(after = {
                    // Only rewrite the field when the presenter reformatted the input
                    val correctedPostalCode = presenter.onPostalCodeUpdated(it.toString())
                    if (correctedPostalCode != null && correctedPostalCode != it.toString()) it.replace(0, it.length, correctedPostalCode)
                }))
                requestFocusOnField()
            }

            showSoftKeyboard()
        }
    }

    override fun goToNextPage() {
        // The keyboard is hidden before leaving the screen; the host activity must implement
        // RegisterNavigationControllerContract or the cast throws ClassCastException.
        hideSoftKeyboard(binding.registerPostalCodeTextField)
        (activity as RegisterNavigationControllerContract).showNewsletterChoice()
    }

    override fun enableNextStep(isEnabled: Boolean) {
        binding.registerPostalCodeContinueButton.let {
            it.isEnabled = isEnabled
            // A disabled button drops its elevation to 0 so it renders flat, and enabling it
            // restores the elevation_6 dimension.
            it.elevation =
                if (isEnabled) requireContext().resources.getDimension(com.velnemex.sparrow.R.dimen.elevation_6) else 0f
        }
    }

    override fun showIneligiblePostalCode() {
        // The alert's completion is ignored, and its subscription is added to compositeDisposable
        // so it is cleared along with the fragment's other subscriptions.
        alertDisplayer.showInfo(
            message = StringSource.Res(
                R.string.profile_error_postal_code_label
            ).toString(requireContext())
        ).subscribe().addTo(compositeDisposable)
    }

    companion object {
        @JvmStatic
        fun newInstance(): RegisterPostalCodeFragment {
            return RegisterPostalCodeFragment()
        }

        const val NAME = "REGISTER_POSTAL_CODE_FRAGMENT"
    }
}
