/*
 * Shows the Venmo phone-number form, with two phone fields, a title and a submit button, all
 * driven by a presenter that receives this fragment as its view. The fragment forwards touches,
 * text edits and submit clicks to the presenter. The presenter calls back through the contract
 * methods to fill fields, set flags, show errors, toggle submit or leave the screen. The presenter
 * is set up in onCreate, before onViewCreated asks it to fill the view.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.view

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.velnemex.R
import com.velnemex.databinding.FragmentPaymentVenmoBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.extensions.setSpansForString
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.paymentMethod.paymentVenmo.presenter.PaymentVenmoPresenter
import com.velnemex.ui.shared.base.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PaymentVenmoFragment : BaseFragment(R.layout.fragment_payment_venmo),
    PaymentVenmoViewContract {

    private val binding: FragmentPaymentVenmoBinding by viewBinding(FragmentPaymentVenmoBinding::bind)

    /**
     * Koin resolves the presenter lazily on first use and passes this fragment as its factory
     * parameter, so the presenter talks back through PaymentVenmoViewContract.
     */
    private val presenter: PaymentVenmoPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key falls back to false; newInstance is what writes the
        // flag.
        presenter.setup(arguments?.getBoolean(BACK_TO_PROFILE) ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The starred titles are in place before the presenter starts pushing state into the
        // fields.
        setRedStarsForPhoneTitles()
        presenter.onViewCreated()

        // Any touch on either field asks the presenter to clear both prefilled numbers; returning
        // false leaves the touch unconsumed, so the field still handles it normally.
        binding.paymentVenmoPhoneTextField.setOnTouchListener { _, _ ->
            presenter.onClearPrefilledPhoneNumber()
            presenter.onClearPrefilledConfirmPhoneNumber()
            false
        }

        binding.paymentVenmoConfirmPhoneTextField.setOnTouchListener { _, _ ->
            presenter.onClearPrefilledPhoneNumber()
            presenter.onClearPrefilledConfirmPhoneNumber()
            false
        }

        binding.paymentVenmoSubmitButton.setOnClickListener { presenter.onSubmitClicked() }
    }

    /**
     * Reapplies the header title on every resume; a host activity that does not implement
     * HeaderNavigator gets no title.
     */
    override fun onResume() {
        super.onResume()

        (requireActivity() as? HeaderNavigator)?.setHeaderTitle(
            StringSource.Res(R.string.venmo_header_label)
        )

    }

    override fun setTitle(titleRes: Int) {
        binding.paymentVenmoTitleTextView.applyStringSource(
            StringSource.Res(titleRes)
        )
    }

    override fun enableSubmit(enable: Boolean) {
        binding.paymentVenmoSubmitButton.isEnabled = enable
        // A disabled button also loses its elevation, dropping from the elevation_6 dimension to
        // 0.
        binding.paymentVenmoSubmitButton.elevation =
            if (enable) resources.getDimension(com.velnemex.sparrow.R.dimen.elevation_6) else 0f
    }

    /**
     * Clears only the validation state and message; the typed text stays, unlike resetPhoneNumber.
     */
    override fun clearPhoneNumber() {
        binding.paymentVenmoPhoneTextField.apply {
            isError = false
            isValid = false
            errorMessage = null
        }
    }

    override fun clearConfirmPhoneNumber() {
        binding.paymentVenmoConfirmPhoneTextField.apply {
            isValid = false
            isError = false
            errorMessage = null
        }
    }

    /**
     * Both fields receive the same flag drawable, so they show the same country.
     */
    override fun setPhoneNumberFlag(flag: Int) {
        binding.paymentVenmoPhoneTextField.iconStartRes = flag
        binding.paymentVenmoConfirmPhoneTextField.iconStartRes = flag
    }

    // region Value provider

    override fun setPhoneNumberTextWatcher(countrySymbol: String) {
        // Each edit goes to the presenter, which returns the formatted text. The field is
        // rewritten only when that differs, because replacing the Editable fires this watcher
        // again and the equality check ends that loop.
        binding.paymentVenmoPhoneTextField.addTextChangedListener(createTextWatcher { text ->
            val formatedText = presenter.onPhoneNumberUpdated(text.toString())
            formatedText.takeIf { text.toString() != it }?.let { text.replace(0, text.length, it) }
        })
        binding.paymentVenmoConfirmPhoneTextField.addTextChangedListener(createTextWatcher { text ->
            val formatedText = presenter.onConfirmPhoneNumberUpdated(text.toString())
            formatedText.takeIf { text.toString() != it }?.let { text.replace(0, text.length, it) }
        })
    }

    override fun setPhoneNumberValidationError(isValid: Boolean) {
        binding.paymentVenmoPhoneTextField.apply {
            this.isValid = isValid
            isError = !isValid
            errorMessage =
                if (!isValid) StringSource.Res(R.string.venmo_error_invalid_phone_number_label)
                else null
        }
    }

    override fun setConfirmPhoneNumberValidationError(isValid: Boolean) {
        binding.paymentVenmoConfirmPhoneTextField.apply {
            this.isValid = isValid
            isError = !isValid
            errorMessage =
                if (!isValid) StringSource.Res(R.string.venmo_error_invalid_phone_number_label)
                else null
        }
    }

    /**
     * Targets the confirm field like setConfirmPhoneNumberValidationError, but reports a mismatch
     * between the two numbers rather than an invalid format.
     */
    override fun setPhoneNumberConfirmationError(isValid: Boolean) {
        binding.paymentVenmoConfirmPhoneTextField.apply {
            isError = !isValid
            this.isValid = isValid
            errorMessage =
                if (!isValid) StringSource.Res(R.string.venmo_error_do_not_match_phone_number_label)
                else null
        }
    }

    /**
     * Empties the field's text, whereas clearPhoneNumber only resets its validation state.
     */
    override fun resetPhoneNumber() {
        binding.paymentVenmoPhoneTextField.fieldValue = ""
    }

    override fun resetConfirmPhoneNumber() {
        binding.paymentVenmoConfirmPhoneTextField.fieldValue = ""
    }

    // endregion Value provider

    override fun goToBack() {
        // Leaves this screen through the inherited onBackPressed, whereas goToStartDestination
        // closes the whole activity.
        onBackPressed()
    }

    override fun goToStartDestination() {
        requireActivity().finish()
    }

    override fun setPhoneNumber(phoneNumber: String) {
        binding.paymentVenmoPhoneTextField.fieldValue = phoneNumber
    }

    override fun setConfirmPhoneNumber(confirmPhoneNumber: String) {
        binding.paymentVenmoConfirmPhoneTextField.fieldValue = confirmPhoneNumber
    }

    //region customView

    private fun setRedStarsForPhoneTitles() {
        // Each title is the field label followed by the mandatory suffix, with the suffix passed
        // separately so setSpansForString can colour that part red. SPAN_EXCLUSIVE_EXCLUSIVE stops
        // the span from widening when text is inserted at its edges.
        val color = requireContext().getColor(com.velnemex.sparrow.R.color.red500)

        binding.paymentVenmoPhoneTextField.title =
            StringSource.SpannableString(
                SpannableStringBuilder().apply {
                    setSpansForString(
                        getString(R.string.venmo_phone_number_field_label) + getString(R.string.venmo_phone_number_field_label_mandatory),
                        getString(R.string.venmo_phone_number_field_label_mandatory),
                        listOf(ForegroundColorSpan(color)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            )

        binding.paymentVenmoConfirmPhoneTextField.title =
            StringSource.SpannableString(
                SpannableStringBuilder().apply {
                    setSpansForString(
                        getString(R.string.venmo_confirm_phone_number_field_label) + getString(
                            R.string.venmo_phone_number_field_label_mandatory
                        ),
                        getString(R.string.venmo_confirm_phone_number_field_label_mandatory),
                        listOf(ForegroundColorSpan(color)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            )
    }

    //endregion customView

    //region STATIC METHODS
    companion object {

        /**
         * Bundle key shared by newInstance and onCreate; fragment arguments survive recreation, so
         * the flag is read back after a restore too.
         */
        private const val BACK_TO_PROFILE = "backToProfileHome"

        fun newInstance(backToProfileHome: Boolean): Fragment =
            PaymentVenmoFragment().apply {
                arguments = bundleOf(
                    BACK_TO_PROFILE to backToProfileHome
                )
            }
    }
    //endregion STATIC METHODS
}
