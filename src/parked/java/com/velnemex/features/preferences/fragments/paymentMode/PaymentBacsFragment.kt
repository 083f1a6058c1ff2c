/*
 * Shows a form for entering a bank sort code and account number and hands every user action to a
 * PaymentBacsPresenter, which calls back through the IPaymentBacsView methods to fill fields, flag
 * errors and toggle the submit button. The presenter is built in onCreate from Koin-scoped
 * dependencies, so it must exist before onViewCreated wires listeners that call it. Each keystroke
 * in either field goes to the presenter, and the field is rewritten with whatever text it returns.
 * Submission reads both field values and passes them to the presenter, which decides the outcome
 * through the view callbacks.
 */
package com.velnemex.features.preferences.fragments.paymentMode

import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.velnemex.R
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.managers.IUserRepository
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.preferences.dataholders.BacsDataHolder
import com.velnemex.features.preferences.navigators.PaymentBacsNavigator
import com.velnemex.features.preferences.presenters.paymentMode.IPaymentBacsView
import com.velnemex.features.preferences.presenters.paymentMode.PaymentBacsPresenter
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.helpers.PaymentFormatter
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.molecules.SparrowTextField
import com.velnemex.sparrow.utils.BannerToastBuilder

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

class PaymentBacsFragment : BaseFragment(), IPaymentBacsView {

    // region Properties
    private lateinit var presenter: PaymentBacsPresenter
    /**
     * Holds the last error banner so a new error can cancel it first; only one banner is shown at
     * a time.
     */
    private var errorToast: Toast? = null

    // endregion
    // region Companion
    companion object {
        private const val BACK_TO_PROFILE: String = "backToProfileHome"
        /**
         * Fed to DigitsKeyListener, so the keyboard for the sort code accepts only these
         * characters; the account number set below omits the dash.
         */
        private const val SORT_CODE_VALID_CHARACTERS = "0123456789-*"
        private const val ACCOUNT_NUMBER_VALID_CHARACTERS = "0123456789*"

        /**
         * The flag is stored in the arguments bundle and not in a field, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(backToProfileHome: Boolean): Fragment {
            val bundle = Bundle()
            bundle.putBoolean(BACK_TO_PROFILE, backToProfileHome)
            val fragment = PaymentBacsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // endregion
    // region Dependency injection
    private val stringProvider: IStringProvider by inject()
    // endregion
    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a missing key both give false.
        val backToProfileHome: Boolean = arguments?.getBoolean(BACK_TO_PROFILE, false) ?: false
        val scope = getKoinScope()
        // Built here and not in onViewCreated, so the presenter outlives view recreation; any view
        // callback reached before onCreate would hit the uninitialised lateinit.
        presenter = PaymentBacsPresenter(
            this,
            backToProfileHome,
            manager = scope.get<IUserManager>(),
            analyticInterface = scope.get<AnalyticInterface>(),
            schedulerProvider = scope.get<ISchedulerProvider>(),
            userRepository = scope.get<IUserRepository>(),
            navigator = scope.get<PaymentBacsNavigator>(),
            paymentFormatter = scope.get<PaymentFormatter>(),
            bacsDataHolder = scope.get<BacsDataHolder>()
        )
    }

    override val layout = R.layout.fragment_payment_bacs

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SparrowButton>(R.id.paymentBacsSubmitButton)
            .setOnClickListener { onSubmitClicked() }

        // The keyboard action submits only when the button is enabled, so it follows the same gate
        // the presenter sets through enableSubmit. Returning false leaves the action to the
        // field's default handling.
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsAccountNumberTextField)
            .setOnEditorActionListener { _, _, _ ->
                if (requireView().findViewById<SparrowButton>(R.id.paymentBacsSubmitButton).isEnabled) {
                    onSubmitClicked()
                }
                false
            }

        // Returns false so the touch still reaches the field's own handling (focus, cursor
        // placement) after the presenter is told.
        val textInputTouchListener = { _: View, _: MotionEvent ->
            presenter.onBacsTouched()
            false
        }
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsAccountNumberTextField)
            .setOnTouchListener { v, event -> textInputTouchListener(v, event) }
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsSortCodeTextField)
            .setOnTouchListener { v, event -> textInputTouchListener(v, event) }

        // The presenter returns the masked form of the raw text. The text is replaced only when it
        // differs, so the change notification from the replace brings back text that is already
        // masked and stops there. For example, if the masked result differs from the typed text,
        // one replace happens and the following pass makes no change.
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsSortCodeTextField)
            .addTextChangedListener(
                createTextWatcher { editable ->
                    val masked = presenter.onSortCodeUpdated(editable.toString())
                    if (masked != editable.toString())
                        editable.replace(0, editable.length, masked)
                }
            )

        requireView().findViewById<SparrowTextField>(R.id.paymentBacsAccountNumberTextField)
            .addTextChangedListener(
                createTextWatcher { editable ->
                    val masked = presenter.onAccountNumberUpdated(editable.toString())
                    if (masked != editable.toString())
                        editable.replace(0, editable.length, masked)
                }
            )
        // Keyboard input is restricted here, but setFieldValue and the presenter's masking can
        // still put any text into the field.
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsSortCodeTextField)
            .keyListener = DigitsKeyListener.getInstance(SORT_CODE_VALID_CHARACTERS)
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsAccountNumberTextField)
            .keyListener = DigitsKeyListener.getInstance(ACCOUNT_NUMBER_VALID_CHARACTERS)

        presenter.onViewCreated()
    }

    /**
     * Both values are force-unwrapped, so a null from getFieldValue throws before the presenter is
     * called.
     */
    private fun onSubmitClicked() {
        val sortCode: String =
            requireView().findViewById<SparrowTextField>(R.id.paymentBacsSortCodeTextField).getFieldValue()!!
        val accountNumber: String =
            requireView().findViewById<SparrowTextField>(R.id.paymentBacsAccountNumberTextField).getFieldValue()!!
        presenter.onSubmitClicked(sortCode, accountNumber)
    }

    override fun onResume() {
        (requireActivity() as? GlobalSettingsNavigatorActivity)?.setHeaderTitle(resources.getString(R.string.bank_account_header_label))
        super.onResume()
        presenter.onViewResumed()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the presenter is released only when the fragment itself
        // is torn down, not on each view destruction.
        presenter.onViewDestroyed()
    }
    // endregion

    override fun setSecurityInformation(securityInformationRes: Int) {
        requireView().findViewById<TextView>(R.id.paymentBacsSecurityInformationTextView)
            .text = stringProvider.getString(securityInformationRes)
    }

    override fun setSortCode(sortCode: String) {
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsSortCodeTextField).setFieldValue(sortCode)
    }

    override fun setAccountNumber(accountNumber: String) {
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsAccountNumberTextField).setFieldValue(accountNumber)
    }

    override fun showSortCodeErrorMessage() {
        // Cancelling first keeps repeated errors from queueing several banners one after another.
        errorToast?.cancel()
        errorToast = BannerToastBuilder.build(stringProvider.getString(R.string.bank_account_error_sort_code_label), requireContext(), R.style.SparrowBanner_Error)
        errorToast?.show()
    }

    override fun showAccountNumberErrorMessage() {
        errorToast?.cancel()
        errorToast = BannerToastBuilder.build(stringProvider.getString(R.string.bank_account_error_account_number_label), requireContext(), R.style.SparrowBanner_Error)
        errorToast?.show()
    }

    override fun showSortCodeError() {
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsSortCodeTextField).setOnError(true)
    }

    override fun showAccountNumberError() {
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsAccountNumberTextField).setOnError(true)
    }

    override fun hideSortCodeError() {
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsSortCodeTextField).setOnError(false)
    }

    override fun hideAccountNumberError() {
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsAccountNumberTextField).setOnError(false)
    }

    /**
     * Clears the text only; error states set by showSortCodeError or showAccountNumberError are
     * left as they are.
     */
    override fun resetBacsFields() {
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsSortCodeTextField).setFieldValue("")
        requireView().findViewById<SparrowTextField>(R.id.paymentBacsAccountNumberTextField).setFieldValue("")
    }

    override fun enableSubmit(enabled: Boolean) {
        requireView().findViewById<SparrowButton>(R.id.paymentBacsSubmitButton).apply {
            isEnabled = enabled
            // A disabled button is flattened to zero elevation; an enabled one takes the
            // elevation_6 dimension, read from resources in pixels.
            elevation = if (enabled) this@PaymentBacsFragment.resources.getDimension(R.dimen.elevation_6) else 0f
        }
    }

}
