/*
 * Runs a screen for entering a SEPA bank account IBAN, and hands formatting, validation and
 * submission to a presenter. onCreate builds the presenter from injected dependencies and a
 * back-to-profile flag read from the fragment arguments. User input (button taps, keyboard action,
 * touches and text edits) and lifecycle events are forwarded to the presenter. The presenter
 * answers through the view methods, which fill or clear the field, toggle the error state and
 * enable submission. The error banner is kept in a field so a new one replaces the last.
 */
package com.velnemex.features.preferences.fragments.paymentMode

import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.velnemex.R
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.preferences.navigators.PaymentSepaNavigator
import com.velnemex.features.preferences.presenters.paymentMode.IPaymentSepaView
import com.velnemex.features.preferences.presenters.paymentMode.PaymentSepaPresenter
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.helpers.PaymentFormatter
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.BannerToastBuilder

import kotlinx.android.synthetic.main.fragment_payment_sepa.*

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class PaymentSepaFragment : BaseFragment(), IPaymentSepaView {

  private lateinit var presenter: PaymentSepaPresenter

  private val stringProvider: IStringProvider by inject()
  private var errorToast: Toast? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If the arguments or the key are missing, the flag falls back to false, so a fragment made
    // without newInstance acts as not returning to the profile home.
    val paymentSepaBackToProfile = arguments?.getBoolean(BACK_TO_PROFILE, false) ?: false
    val userRepository: IUserRepository = get()
    val userManager: IUserManager = get()
    val schedulerProvider: ISchedulerProvider = get()
    val analyticsManager: AnalyticInterface = get()
    val paymentFormatter: PaymentFormatter = get()
    val navigator: PaymentSepaNavigator = get()

    presenter = PaymentSepaPresenter(
      this,
      paymentSepaBackToProfile,
      userManager = userManager,
      analyticsManager = analyticsManager,
      schedulerProvider = schedulerProvider,
      userRepository = userRepository,
      navigator = navigator,
      paymentFormatter = paymentFormatter)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    paymentSepaSubmitButton.setOnClickListener {
      presenter.onSubmitClicked(paymentSepaIbanTextField.fieldValue!!)
    }
    // The listener returns ibanTouched's false, so the touch is not consumed and the field still
    // handles focus and cursor placement.
    paymentSepaIbanTextField.setOnTouchListener { v, event -> ibanTouched() }
    paymentSepaIbanTextField.addTextChangedListener(createTextWatcher(after = ::ibanChanged))
    paymentSepaIbanTextField.setOnEditorActionListener { _, _, _ ->
      if (paymentSepaSubmitButton.isEnabled) {
        presenter.onSubmitClicked(paymentSepaIbanTextField.fieldValue!!)
      }
      // Returning false leaves the action unhandled, so the keyboard's default behaviour still
      // runs. Submission happens only while the button is enabled, which mirrors the state the
      // presenter set.
      false
    }

    presenter.onViewCreated()
  }

  // Replace the field content with the formatted IBAN when it differs
  fun ibanChanged(editable: Editable) {
    // Replacing the text fires this watcher again. The comparison skips the replace when the
    // presenter's result equals the current text, which ends that re-entrant call.
    presenter.onIbanUpdated(editable.toString())
      .takeIf { it != editable.toString() }
      ?.let { editable.replace(0, editable.length, it) }
  }

  fun ibanTouched(): Boolean {
    presenter.onIbanTouched()
    return false
  }

  override fun onResume() {
    // The header title is set only when the host is GlobalSettingsNavigatorActivity, and this
    // happens before the presenter hears of the resume.
    requireActivity().let { activity ->
      if (activity is GlobalSettingsNavigatorActivity) {
        activity.setHeaderTitle(resources.getString(R.string.bank_account_header_label))
      }
    }
    super.onResume()
    presenter.onViewResumed()
  }

  override fun onDestroy() {
    super.onDestroy()
    presenter.onViewDestroyed()
  }

  override val layout: Int
    get() = R.layout.fragment_payment_sepa

  override fun setSecurityInformation(securityInformationRes: Int) {
    paymentSepaSecurityInformationTextView.text =
      stringProvider.getString(securityInformationRes)
  }

  override fun setIban(iban: String) {
    paymentSepaIbanTextField.fieldValue = iban
  }

  override fun showIbanError() {
    paymentSepaIbanTextField.setOnError(true)
    // Cancelling the previous banner first stops repeated invalid entries from stacking toasts.
    errorToast?.cancel()
    errorToast = BannerToastBuilder.build(
      stringProvider.getString(R.string.bank_account_error_invalid_iban_label),
      requireContext(),
      R.style.SparrowBanner_Error)
    errorToast?.show()
  }

  override fun hideIbanError() {
    paymentSepaIbanTextField.setOnError(false)
    errorToast?.cancel()
  }

  override fun enableSubmit(enable: Boolean) {
    paymentSepaSubmitButton.isEnabled = enable
    // getDimension returns pixels. The shadow is dropped to zero while the button is disabled.
    paymentSepaSubmitButton.elevation =
      if (enable) resources.getDimension(R.dimen.elevation_6) else 0f
  }

  override fun resetIbanField() {
    paymentSepaIbanTextField.fieldValue = ""
  }

  companion object {

    private const val BACK_TO_PROFILE = "backToProfileHome"

    /**
     * The flag is stored in the arguments bundle so it survives fragment recreation, and onCreate
     * reads it back under the same key.
     */
    fun newInstance(backToProfileHome: Boolean): Fragment {
      return PaymentSepaFragment().apply {
        arguments = Bundle().apply {
          putBoolean(BACK_TO_PROFILE, backToProfileHome)
        }
      }
    }
  }
}
