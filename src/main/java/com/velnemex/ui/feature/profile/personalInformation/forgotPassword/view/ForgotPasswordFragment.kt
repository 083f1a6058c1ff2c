/*
 * Android screen that renders the reset form and forwards each user action to the presenter, which
 * calls back through the view contract to fill the field, toggle the button, show errors and end
 * the flow. The origin travels from newInstance through the arguments bundle into presenter.setup
 * in onCreate. Listeners are attached before presenter.onViewCreated is called. Completion of the
 * success alert is what leads to the hosting activity being finished.
 */
package com.velnemex.ui.feature.profile.personalInformation.forgotPassword.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.velnemex.R
import com.velnemex.databinding.FragmentForgotPasswordBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.helper.AlertDisplayerContract
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.personalInformation.forgotPassword.presenter.ForgotPasswordPresenter
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ForgotPasswordFragment : BaseFragment(R.layout.fragment_forgot_password), ForgotPasswordViewContract {

    private val binding by viewBinding(FragmentForgotPasswordBinding::bind)
    private val presenter: ForgotPasswordPresenter by inject { parametersOf(this) }
    private val stringProvider by inject<StringProviderContract>()
    /**
     * The alert displayer is built with requireContext, and being lazily injected it must not be
     * first read before the fragment is attached.
     */
    private val alertDisplayer by inject<AlertDisplayerContract> { parametersOf(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or key falls back to the label unknown, so origin is always
        // initialised before any submit.
        presenter.setup(arguments?.getString(FORGOT_PASSWORD_ORIGIN) ?: "unknown")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.forgotPasswordEmailTextField
                .addTextChangedListener(createTextWatcher { presenter.onTextChanged(it.toString()) })
        // fieldValue is asserted non-null, so a null value throws when the button is tapped.
        binding.forgotPasswordSubmitButton
                .setOnClickListener { presenter.onSubmitClicked(binding.forgotPasswordEmailTextField.fieldValue!!) }
        binding.forgotPasswordEmailTextField
                .setOnEditorActionListener { _, _, _ ->
                    if (binding.forgotPasswordSubmitButton.isEnabled) {
                        presenter.onSubmitClicked(binding.forgotPasswordEmailTextField.fieldValue!!)
                    }
                    // Returning false leaves the editor action unconsumed, so the keyboard's
                    // default handling still runs.
                    return@setOnEditorActionListener false
                }

        presenter.onViewCreated()
    }

    /**
     * Hosts that don't implement HeaderNavigator get no title; the safe cast yields null instead
     * of throwing.
     */
    override fun onResume() {
        (requireActivity() as? HeaderNavigator)
                ?.setHeaderTitle(StringSource.Res(R.string.forgot_password_header_label))
        super.onResume()
    }

    override fun setDefaultEmail(email: String) {
        binding.forgotPasswordEmailTextField.fieldValue = email
    }

    override fun backToSettings() {
        // Finishes the whole hosting activity, not just this fragment.
        requireActivity().finish()
    }

    override fun hideInvalidEmailFormatError() {
        binding.forgotPasswordEmailTextField.isOnError = false
    }

    override fun showInvalidEmailFormatError() {
        binding.forgotPasswordEmailTextField.isOnError = true

        InformationAlertView(
                requireContext(),
                InformationAlertView.Information(
                        message = StringSource.Res(R.string.common_error_format_email_label),
                        icon = ImageSource.Drawable(R.drawable.ic_decline),
                        backgroundColor = ColorSource.Res(R.color.velnemex_orange_color)
                )
        ).showAsInformationSnackBar(requireView())
    }

    override fun enableSubmit(enable: Boolean) {
        binding.forgotPasswordSubmitButton.isEnabled = enable
        // A disabled button drops to zero elevation; an enabled one uses the mainElevation
        // dimension.
        binding.forgotPasswordSubmitButton.elevation = if (enable) resources.getDimension(R.dimen.mainElevation) else 0f
    }

    override fun showResetPasswordSuccess() {
        // Once the Completable from showInfo completes, the presenter is told the success was
        // acknowledged and closes the screen; the subscription is held in the fragment's
        // compositeDisposable.
        alertDisplayer.showInfo(
                stringProvider.getString(R.string.title_activity_forgot_password),
                message = stringProvider.getString(R.string.forgot_password_email_sent_alert_content_label)
        )
                .subscribeBy(onComplete = { presenter.onResetPasswordSuccessAcknowledged() })
                .addTo(compositeDisposable)
    }

    companion object {
        private const val FORGOT_PASSWORD_ORIGIN = "forgotPasswordOrigin"

        /**
         * Builds the fragment with origin stored under FORGOT_PASSWORD_ORIGIN, the same key
         * onCreate reads back.
         */
        fun newInstance(origin: String): Fragment = ForgotPasswordFragment()
                .apply {
                    arguments = Bundle()
                            .also { it.putString(FORGOT_PASSWORD_ORIGIN, origin) }
                }
    }

}
