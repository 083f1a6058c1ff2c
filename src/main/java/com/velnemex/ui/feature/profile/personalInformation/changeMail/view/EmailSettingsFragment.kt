/*
 * Android fragment that implements the view contract for EmailSettingsPresenter, which Koin
 * injects with this fragment as its view. onViewCreated wires text watchers on both fields to the
 * presenter's update methods and sends the submit button and the password keyboard action to the
 * same submit handler. It then calls presenter.onViewCreated. The presenter calls back into the
 * contract methods here to toggle the button, mark fields and show a red banner. Navigation goes
 * through the host activity, which must be a SettingsNavigator.
 */
package com.velnemex.ui.feature.profile.personalInformation.changeMail.view

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.databinding.FragmentEmailSettingsBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.profile.HeaderNavigator
import com.velnemex.ui.feature.profile.SettingsNavigator
import com.velnemex.ui.feature.profile.personalInformation.changeMail.presenter.EmailSettingsPresenter
import com.velnemex.ui.shared.base.BaseFragment
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EmailSettingsFragment : BaseFragment(R.layout.fragment_email_settings), EmailSettingsViewContract {

    private val binding by viewBinding(FragmentEmailSettingsBinding::bind)
    /**
     * parametersOf(this) supplies this fragment as the presenter's view constructor argument.
     */
    private val presenter by inject<EmailSettingsPresenter> { parametersOf(this) }
    /**
     * The cast runs on first use, so a host that is not a SettingsNavigator fails only when forgot
     * password is tapped.
     */
    private val settingsNavigator: SettingsNavigator by lazy { requireActivity() as SettingsNavigator }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emailSettingsNewEmailField.addTextChangedListener(
            createTextWatcher {
                presenter.onNewEmailFieldUpdated(it.toString())
            }
        )
        binding.emailSettingsPasswordField.addTextChangedListener(
            createTextWatcher {
                presenter.onPasswordFieldUpdated(it.toString())
            }
        )
        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs after submit.
        binding.emailSettingsPasswordField.setOnEditorActionListener { _, _, _ ->
            presenter.onSubmitClicked(binding.emailSettingsNewEmailField.fieldValue!!, binding.emailSettingsPasswordField.fieldValue!!)
            false
        }
        binding.emailSettingsSubmitButton.setOnClickListener {
            presenter.onSubmitClicked(binding.emailSettingsNewEmailField.fieldValue!!, binding.emailSettingsPasswordField.fieldValue!!)
        }
        binding.emailSettingsForgotPasswordButton.setOnClickListener {
            presenter.onForgotPasswordClicked()
        }
        presenter.onViewCreated()
    }

    override fun onResume() {
        (requireActivity() as? HeaderNavigator)?.setHeaderTitle(StringSource.Res(R.string.email_update_header_label))
        super.onResume()
    }

    override fun enableSubmit() {
        binding.emailSettingsSubmitButton.isEnabled = true
        // Elevation marks the enabled state; disableSubmit drops it to 0 so the two states differ
        // visually.
        binding.emailSettingsSubmitButton.elevation = resources.getDimension(R.dimen.velnemex_elevation_2)
    }

    override fun disableSubmit() {
        binding.emailSettingsSubmitButton.elevation = 0f
        binding.emailSettingsSubmitButton.isEnabled = false
    }

    override fun goToBack() {
        onBackPressed()
    }

    override fun goToForgotPassword() {
        // Sends the same origin value the presenter logged with the tracking event.
        settingsNavigator.showForgotPassword(TrackingEventType.Action.Profile.ClickOnForgotPassword.Origin.Email.value)
    }

    override fun unhighlightNewEmailField() {
        binding.emailSettingsNewEmailField.isOnError = false
    }

    override fun unhighlightPasswordEmailField() {
        binding.emailSettingsPasswordField.isOnError = false
    }

    override fun highlightNewEmailField() {
        binding.emailSettingsNewEmailField.isOnError = true
    }

    override fun highlightPasswordField() {
        binding.emailSettingsPasswordField.isOnError = true
    }

    /**
     * A new red alert with an info icon is built on each call and shown as a snackbar on the
     * fragment's root view; both email-format and password-format errors land here.
     */
    override fun showInvalidFormatBanner(bannerMessage: StringSource) {
        InformationAlertView(
            requireContext(),
            InformationAlertView.Information(
                message = bannerMessage,
                icon = ImageSource.Drawable(R.drawable.ic_information_circle_white),
                backgroundColor = ColorSource.Res(R.color.color_red)
            )
        ).showAsInformationSnackBar(requireView())
    }
}
