/*
 * Hosts the screen where a user enters an IBAN, acting as a passive view that forwards input
 * events to the presenter and exposes setters the presenter calls back. The presenter is injected
 * with this fragment as its parameter. It is set up in onCreate with the back-to-profile flag read
 * from arguments, and told the view exists at the end of onViewCreated. Typing goes through the
 * presenter, which may return a reformatted IBAN that is written back into the field. Submitting,
 * by button or keyboard action, passes the field's current value, and the navigation calls either
 * go back or finish the hosting activity.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentSepa.view

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.velnemex.R
import com.velnemex.databinding.FragmentPaymentSepaBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.paymentMethod.paymentSepa.presenter.PaymentSepaPresenter
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PaymentSepaFragment:
    BaseFragment(R.layout.fragment_payment_sepa),
    PaymentSepaViewContract {

    private val binding: FragmentPaymentSepaBinding by viewBinding(FragmentPaymentSepaBinding::bind)
    /**
     * The presenter receives this fragment as its view, so it can drive the contract methods
     * below.
     */
    private val presenter: PaymentSepaPresenter by inject {
        parametersOf(this)
    }

    private val stringProvider: StringProviderContract by inject()

    companion object {
        private const val BACK_TO_PROFILE = "backToProfileHome"

        // Stores the flag in the fragment's arguments so it survives recreation; onCreate reads it
        // back.
        fun newInstance(backToProfileHome: Boolean): Fragment {
            val args = Bundle()
            args.putBoolean(BACK_TO_PROFILE, backToProfileHome)
            val fragment = PaymentSepaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the flag defaults to false.
        presenter.setup(backToProfileHome = arguments?.getBoolean(BACK_TO_PROFILE) ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.paymentSepaSubmitButton.setOnClickListener {
            presenter.onSubmitClicked(binding.paymentSepaIbanTextField.fieldValue!!)
        }

        binding.paymentSepaIbanTextField.setOnTouchListener { _, _ ->
            presenter.onIbanTouched()
            // Returning false leaves the touch unconsumed, so the field still gains focus and
            // places the cursor as usual.
            false
        }

        // Replaces the field content when the presenter reformats the IBAN
        binding.paymentSepaIbanTextField.addTextChangedListener(
            createTextWatcher(
                after = { editable ->
                    presenter.onIbanUpdated(editable.toString())?.let { newIban ->
                        if (newIban != editable.toString()) {
                            // Replacing the text fires this watcher again; the inequality check
                            // ends that loop once the presenter returns the text unchanged. For
                            // example, if "AB123" comes back as "AB12 3", the field is rewritten
                            // and the watcher runs once more with "AB12 3". A null result leaves
                            // the text as typed.
                            editable.replace(0, editable.length, newIban)
                        }
                    }
                }
            )
        )

        // The keyboard action submits only while the button is enabled, so it obeys the same
        // gating; returning false lets the default editor handling continue.
        binding.paymentSepaIbanTextField.setOnEditorActionListener { _, _, _ ->
            if (binding.paymentSepaSubmitButton.isEnabled) {
                presenter.onSubmitClicked(binding.paymentSepaIbanTextField.fieldValue!!)
            }
            false
        }

        presenter.onViewCreated()
    }

    override fun onResume() {
        // Runs on every resume and sets the title only when the hosting activity implements
        // HeaderNavigator.
        requireActivity().let {
            if (it is HeaderNavigator) {
                it.setHeaderTitle(StringSource.Res(R.string.bank_account_header_label))
            }
        }
        super.onResume()
    }

    override fun setSecurityInformation(@StringRes securityInformationRes: Int) {
        binding.paymentSepaSecurityInformationTextView.text =
            stringProvider.getString(securityInformationRes)
    }

    override fun setIban(iban: String) {
        binding.paymentSepaIbanTextField.fieldValue = iban
    }

    override fun showIbanError() {
        // hideIbanError clears only this flag; the snackbar shown here is not dismissed by it.
        binding.paymentSepaIbanTextField.isOnError = true
        InformationAlertView(
            requireContext(),
            InformationAlertView.Information(
                message = StringSource.Res(R.string.bank_account_error_invalid_iban_label),
                icon = ImageSource.Drawable(com.velnemex.sparrow.R.drawable.ic_error_filled),
                backgroundColor = ColorSource.Res(com.velnemex.sparrow.R.color.errorSecondary)
            )
        ).showAsInformationSnackBar(
            requireView(),
            Snackbar.LENGTH_SHORT
        )
    }

    override fun hideIbanError() {
        binding.paymentSepaIbanTextField.isOnError = false
    }

    override fun enableSubmit(enable: Boolean) {
        binding.paymentSepaSubmitButton.isEnabled = enable
        // A disabled button gets zero elevation and so looks flat.
        binding.paymentSepaSubmitButton.elevation =
            if (enable) resources.getDimension(com.velnemex.sparrow.R.dimen.elevation_6) else 0f
    }

    override fun resetIbanField() {
        binding.paymentSepaIbanTextField.fieldValue = ""
    }

    override fun goToBack() {
        onBackPressed()
    }

    override fun goToStartDestination() {
        // Ends the whole activity instead of only leaving this screen.
        requireActivity().finish()
    }
}
