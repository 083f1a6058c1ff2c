/*
 * Shows a form for a bank sort code and account number, and sends every input event to an injected
 * presenter, which reports back through the PaymentBacsViewContract methods. The presenter is
 * built with this fragment as its parameter. It is set up in onCreate with the back-to-profile
 * argument and told about the view in onViewCreated, after all listeners are attached. Each edit
 * goes through a text watcher to the presenter, and the text it returns replaces the field content
 * when it differs. Submit reads both field values and passes them on, and error states, snackbars,
 * button enablement and navigation are left for the presenter to call.
 */
package com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.view

import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.velnemex.R
import com.velnemex.databinding.FragmentPaymentBacsBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.paymentMethod.paymentBacs.presenter.PaymentBacsPresenter
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PaymentBacsFragment :
  BaseFragment(R.layout.fragment_payment_bacs), PaymentBacsViewContract {

  companion object {
    private const val BACK_TO_PROFILE = "backToProfileHome"
    /**
     * DigitsKeyListener instances built from these strings limit typed characters to digits plus
     * the asterisk, and the sort code also accepts a dash.
     */
    private const val SORT_CODE_VALID_CHARACTERS = "0123456789-*"
    private const val ACCOUNT_NUMBER_VALID_CHARACTERS = "0123456789*"

    /**
     * The flag goes into the arguments bundle so it is still there if the fragment is recreated,
     * and onCreate reads it back.
     */
    fun newInstance(backToProfileHome: Boolean): Fragment = Bundle()
      .apply { putBoolean(BACK_TO_PROFILE, backToProfileHome) }
      .let { PaymentBacsFragment().apply { arguments = it } }
  }

  private val binding by viewBinding(FragmentPaymentBacsBinding::bind)
  /**
   * parametersOf(this) hands this fragment to the presenter's Koin definition, so the presenter
   * can call the view contract. Injection is lazy, so it first resolves in onCreate.
   */
  private val presenter: PaymentBacsPresenter by inject { parametersOf(this) }
  private val stringProvider: StringProviderContract by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A fragment created without arguments, or without this key, is treated as false.
    presenter.setup(
      arguments?.getBoolean(BACK_TO_PROFILE) ?: false
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.paymentBacsSubmitButton.setOnClickListener { onSubmitClicked() }
    // Returning false leaves the keyboard's default action handling in place. Submit from the
    // keyboard only runs when the button is enabled, so it follows the same enablement the
    // presenter controls.
    binding.paymentBacsAccountNumberTextField.setOnEditorActionListener { _, _, _ ->
      if (binding.paymentBacsSubmitButton.isEnabled) {
        onSubmitClicked()
      }
      false
    }

    // One listener serves both fields. It returns false so the touch is not consumed, and focus
    // and cursor placement still happen.
    val textInputTouchListener: (View, MotionEvent) -> Boolean = { _, _ ->
      presenter.onBacsTouched()
      false
    }
    binding.paymentBacsAccountNumberTextField.setOnTouchListener(textInputTouchListener)
    binding.paymentBacsSortCodeTextField.setOnTouchListener(textInputTouchListener)
    // Only rewrite the field when the formatted value differs, to avoid re-triggering the watcher endlessly
    binding.paymentBacsSortCodeTextField.addTextChangedListener(createTextWatcher {
      // The watcher passes the Editable. Replacing its whole range makes this watcher run again
      // with the new text.
      presenter.onSortCodeUpdated(it.toString())
        .takeIf { sortCodeFormatted -> sortCodeFormatted != it.toString() }
        ?.let { sortCodeFormatted ->
          it.replace(0, it.length, sortCodeFormatted)
        }
    })
    binding.paymentBacsAccountNumberTextField.addTextChangedListener(createTextWatcher {
      presenter.onAccountNumberUpdated(it.toString())
        .takeIf { accountNumberFormatted -> accountNumberFormatted != it.toString() }
        ?.let { accountNumberFormatted ->
          it.replace(0, it.length, accountNumberFormatted)
        }
    })
    binding.paymentBacsSortCodeTextField.setKeyListener(
      DigitsKeyListener.getInstance(SORT_CODE_VALID_CHARACTERS))
    binding.paymentBacsAccountNumberTextField.setKeyListener(
      DigitsKeyListener.getInstance(ACCOUNT_NUMBER_VALID_CHARACTERS))
    presenter.onViewCreated()
  }

  /**
   * Reads both fields at click time and leaves all validation to the presenter. Both the button
   * and the keyboard action use it.
   */
  private fun onSubmitClicked() {
    presenter.onSubmitClicked(
      binding.paymentBacsSortCodeTextField.fieldValue!!,
      binding.paymentBacsAccountNumberTextField.fieldValue!!
    )
  }

  /**
   * The header title is set on every resume, so it comes back after returning from another screen.
   * Nothing happens if the host activity is not a HeaderNavigator.
   */
  override fun onResume() {
    (requireActivity() as? HeaderNavigator)?.setHeaderTitle(
      StringSource.Res(R.string.bank_account_header_label)
    )
    super.onResume()
  }

  /**
   * The presenter passes a string resource id, which is resolved through the injected string
   * provider.
   */
  override fun setSecurityInformation(securityInformationRes: Int) {
    binding.paymentBacsSecurityInformationTextView.text =
      stringProvider.getString(securityInformationRes)
  }

  override fun setSortCode(sortCode: String) { binding.paymentBacsSortCodeTextField.fieldValue = sortCode }

  override fun setAccountNumber(accountNumber: String) { binding.paymentBacsAccountNumberTextField.fieldValue = accountNumber }

  /**
   * requireContext and requireView throw when the view does not exist, so this must only be called
   * while the fragment's view is alive.
   */
  override fun showSortCodeErrorMessage() = InformationAlertView(
    context = requireContext(), information = InformationAlertView.Information(
      message = StringSource.Res(R.string.bank_account_error_sort_code_label),
      icon = ImageSource.Drawable(R.drawable.warning),
      backgroundColor = ColorSource.Res(R.color.pink)
    )
  ).showAsInformationSnackBar(requireView(), Snackbar.LENGTH_SHORT)

  override fun showAccountNumberErrorMessage() = InformationAlertView(
    context = requireContext(), information = InformationAlertView.Information(
      message = StringSource.Res(R.string.bank_account_error_account_number_label),
      icon = ImageSource.Drawable(R.drawable.warning),
      backgroundColor = ColorSource.Res(R.color.pink)
    )
  ).showAsInformationSnackBar(requireView(), Snackbar.LENGTH_SHORT)

  /**
   * Only the field's error state changes here, with no message, so the presenter can highlight a
   * field without a snackbar.
   */
  override fun showSortCodeError() { binding.paymentBacsSortCodeTextField.isOnError = true }

  override fun showAccountNumberError() { binding.paymentBacsAccountNumberTextField.isOnError = true }

  override fun hideSortCodeError() { binding.paymentBacsSortCodeTextField.isOnError = false }

  override fun hideAccountNumberError() { binding.paymentBacsAccountNumberTextField.isOnError = false }

  override fun resetBacsFields() {
    binding.paymentBacsSortCodeTextField.fieldValue = ""
    binding.paymentBacsAccountNumberTextField.fieldValue = ""
  }

  /**
   * A disabled button also loses its elevation and looks flat. An enabled one takes the
   * tiny_elevation dimension in pixels.
   */
  override fun enableSubmit(enabled: Boolean) {
    binding.paymentBacsSubmitButton.isEnabled = enabled
    binding.paymentBacsSubmitButton.elevation =
      if (enabled) resources.getDimension(R.dimen.tiny_elevation) else 0f
  }

  override fun goToBack() = onBackPressed()

  /**
   * Finishes the whole host activity instead of going back one screen as goToBack does.
   */
  override fun goToStartDestination() = requireActivity().finish()
}
