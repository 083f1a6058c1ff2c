/*
 * A screen for changing the password: it sends each edit of the old-password and new-password
 * fields to the presenter, and the presenter answers through PasswordSettingsViewContract to mark
 * fields, toggle the submit button, show error banners or navigate away. Submitting reads both
 * fields and calls onSubmitClicked, either from the button or from an editor action on the
 * new-password field. The fragment only forwards events and applies state; it keeps no state of
 * its own beyond its bindings.
 */
package com.velnemex.ui.feature.profile.personalInformation.changePaasword.view

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.FragmentPasswordSettingsBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.SettingsNavigator
import com.velnemex.ui.feature.profile.personalInformation.changePaasword.presenter.PasswordSettingsPresenter
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class PasswordSettingsFragment :
    BaseFragment(R.layout.fragment_password_settings),
    PasswordSettingsViewContract {

    private val binding by viewBinding(FragmentPasswordSettingsBinding::bind)
    /**
     * Koin builds the presenter with this fragment as its parameter, so the presenter's view is
     * this instance.
     */
    private val presenter: PasswordSettingsPresenter by inject {
        parametersOf(this)
    }
    /**
     * The host activity must implement SettingsNavigator; otherwise the cast throws the first time
     * this property is read.
     */
    private val settingsNavigator: SettingsNavigator by lazy { requireActivity() as SettingsNavigator }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.passwordSettingsOldPasswordField.addTextChangedListener(
            createTextWatcher {
                presenter.oldPasswordUpdated(it.toString())
            }
        )
        binding.passwordSettingsNewPasswordField.addTextChangedListener(
            createTextWatcher {
                presenter.newPasswordUpdated(it.toString())
            }
        )
        // The action id is ignored, so any editor action on the new-password field submits.
        binding.passwordSettingsNewPasswordField.setOnEditorActionListener { _, _, _ ->
            presenter.onSubmitClicked(
                binding.passwordSettingsOldPasswordField.fieldValue.toString(),
                binding.passwordSettingsNewPasswordField.fieldValue.toString()
            )
            // Returning false leaves the action unconsumed, so the keyboard's default handling
            // still runs after submitting.
            false
        }
        binding.passwordSettingsSubmitButton.setOnClickListener {
            presenter.onSubmitClicked(
                binding.passwordSettingsOldPasswordField.fieldValue.toString(),
                binding.passwordSettingsNewPasswordField.fieldValue.toString()
            )
        }
        binding.passwordSettingsForgotPasswordButton.setOnClickListener {
            presenter.onForgotPasswordClicked()
        }
        // This runs only after every listener above is attached.
        presenter.onViewCreated()
    }

    /**
     * The safe cast means that under a host that is not a HeaderNavigator, the header title is
     * simply left unchanged.
     */
    override fun onResume() {
        (requireActivity() as? HeaderNavigator)?.setHeaderTitle(
            StringSource.Res(R.string.password_update_header_label)
        )
        super.onResume()
    }

    override fun highlightNewPassword() {
        binding.passwordSettingsNewPasswordField.isOnError = true
    }

    override fun unhighlightNewPassword() {
        binding.passwordSettingsNewPasswordField.isOnError = false
    }

    override fun highlightOldPassword() { binding.passwordSettingsOldPasswordField.isOnError = true }

    override fun unhighlightOldPassword() { binding.passwordSettingsOldPasswordField.isOnError = false }

    override fun disableSubmit() {
        binding.passwordSettingsSubmitButton.isEnabled = false
        // A disabled button is drawn flat, with zero elevation, and enableSubmit restores the
        // card_elevation dimension.
        binding.passwordSettingsSubmitButton.elevation = 0F
    }

    override fun enableSubmit() {
        binding.passwordSettingsSubmitButton.isEnabled = true
        binding.passwordSettingsSubmitButton.elevation = resources.getDimension(R.dimen.card_elevation)
    }

    override fun goToBack() {
        onBackPressed()
    }

    override fun goToForgotPassword() {
        // The origin value is passed on so the forgot-password screen can report where it was
        // opened from.
        settingsNavigator.showForgotPassword(TrackingEventType.Action.Profile.ClickOnForgotPassword.Origin.Password.value)
    }

    override fun showInvalidFormatBanner(@StringSourceData errorMessage: StringSource) {
        // The alert is shown as a snackbar on this fragment's root view, so it can only be called
        // while the view exists.
        InformationAlertView(
            requireContext(),
            InformationAlertView.Information(
                errorMessage,
                ImageSource.Drawable(R.drawable.ic_warning_white_24dp),
                ColorSource.Res(R.color.status_error)
            )
        ).showAsInformationSnackBar(requireView())
    }
}
