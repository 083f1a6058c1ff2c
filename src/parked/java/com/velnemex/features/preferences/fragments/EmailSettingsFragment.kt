/*
 * Shows a form for changing the account email, with a new-email field, a password field, a submit
 * button and a forgot-password button. Each edit passes the field's full text to a presenter,
 * which decides whether submit is enabled and which fields are highlighted, and may show an error
 * banner. The presenter is created in onCreate, so it exists before onViewCreated attaches the
 * listeners that call it. It is told about view teardown in onDestroyView before the superclass
 * runs.
 */
package com.velnemex.features.preferences.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.velnemex.R
import com.velnemex.core.managers.IUserManager
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.preferences.navigators.EmailSettingsNavigator
import com.velnemex.features.preferences.presenters.EmailSettingsPresenter
import com.velnemex.features.preferences.presenters.EmailSettingsView
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.utils.BannerToastBuilder
import kotlinx.android.synthetic.main.fragment_email_settings.*
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

class EmailSettingsFragment : BaseFragment(), EmailSettingsView {
    override val layout: Int = R.layout.fragment_email_settings
    private val stringProvider by inject<IStringProvider>()

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: EmailSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = EmailSettingsPresenter(
                this,
                getKoinScope().get<EmailSettingsNavigator>(),
                getKoinScope().get<IUserManager>(),
                getKoinScope().get<ISchedulerProvider>()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailSettingsNewEmailField.addTextChangedListener(createTextWatcher {
            // This fires on every text change, so the presenter sees each intermediate value
            // rather than only the final one.
            presenter.onNewEmailFieldUpdated(it.toString())
        })

        emailSettingsPasswordField.addTextChangedListener(createTextWatcher {
            presenter.onPasswordFieldUpdated(it.toString())
        })

        emailSettingsPasswordField.setOnEditorActionListener { _: TextView, _: Int, _: KeyEvent? ->
            presenter.onSubmitClicked(emailSettingsNewEmailField.fieldValue!!, emailSettingsPasswordField.fieldValue!!)
            // Returning false reports the action as unhandled, so the default editor-action
            // handling still runs after the submit.
            false
        }

        emailSettingsSubmitButton.setOnClickListener {
            presenter.onSubmitClicked(emailSettingsNewEmailField.fieldValue!!, emailSettingsPasswordField.fieldValue!!)
        }

        emailSettingsForgotPasswordButton.setOnClickListener{
            presenter.onForgotPasswordClicked()
        }

        // The presenter is notified only after all listeners are in place.
        presenter.onViewCreated()
    }

    override fun onResume() {
        (requireActivity() as? GlobalSettingsNavigatorActivity)?.let {
            it.setHeaderTitle(resources.getString(R.string.email_update_header_label))
        }
        super.onResume()
    }

    override fun enableSubmit() {
        emailSettingsSubmitButton.isEnabled = true
        // Elevation goes back up only when the button is enabled; disableSubmit sets it to zero,
        // so a disabled button appears flat.
        emailSettingsSubmitButton.elevation = resources.getDimension(R.dimen.elevation_6)
    }

    override fun disableSubmit() {
        emailSettingsSubmitButton.elevation = 0f
        emailSettingsSubmitButton.isEnabled = false
    }

    override fun onDestroyView() {
        // The presenter is notified before the superclass tears the view down.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun unhighlightNewEmailField() {
        // Each highlight and unhighlight method switches only its own field's error state through
        // setOnError; the presenter chooses which field and when.
        emailSettingsNewEmailField.setOnError(false)
    }

    override fun unhighlightPasswordEmailField() {
        emailSettingsPasswordField.setOnError(false)
    }

    override fun highlightNewEmailField() {
        emailSettingsNewEmailField.setOnError(true)
    }

    override fun highlightPasswordField() {
        emailSettingsPasswordField.setOnError(true)
    }

    override fun showInvalidFormatBanner(@StringRes bannerMessage: Int) {
        // The message is a string resource ID that is resolved here and shown as a banner in the
        // error style.
        BannerToastBuilder.build(
                stringProvider.getString(bannerMessage),
                requireContext(),
                R.style.SparrowBanner_Error
        ).show()
    }
}
