/*
 * Connects a password-change screen to a presenter that decides what the screen shows. onCreate
 * builds the presenter from the fragment's Koin scope, with this fragment as its view.
 * onViewCreated then forwards each edit in the old and new password fields, plus submit and
 * forgot-password actions, to that presenter. The presenter responds through the
 * PasswordSettingsView methods below: it toggles error highlighting on either field, enables or
 * disables submit, and shows an error banner. onCreate must run before onViewCreated, because the
 * listeners use the lateinit presenter.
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
import com.velnemex.features.preferences.navigators.PasswordSettingsNavigator
import com.velnemex.features.preferences.presenters.PasswordSettingsPresenter
import com.velnemex.features.preferences.presenters.PasswordSettingsView
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.atoms.SparrowLabelButton
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.molecules.SparrowPasswordTextField
import com.velnemex.sparrow.utils.BannerToastBuilder
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

class PasswordSettingsFragment : BaseFragment(), PasswordSettingsView {

    private val stringProvider: IStringProvider by inject()

    /**
     * Set only in onCreate. Any listener or lifecycle call that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: PasswordSettingsPresenter

    override val layout = R.layout.fragment_password_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These dependencies come from the fragment's Koin scope and are passed to the presenter
        // by hand, while stringProvider is injected lazily.
        val schedulerProvider = getKoinScope().get<ISchedulerProvider>()
        val navigator = getKoinScope().get<PasswordSettingsNavigator>()
        val userManager = getKoinScope().get<IUserManager>()
        presenter = PasswordSettingsPresenter(this, navigator, userManager, schedulerProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each text change sends the full current text, not a delta, so the presenter always sees
        // the whole old password.
        requireView().findViewById<SparrowPasswordTextField>(
                R.id.passwordSettingsOldPasswordField)
                .addTextChangedListener(
                        createTextWatcher { s ->
                            presenter.oldPasswordUpdated(s.toString())
                        })
        requireView().findViewById<SparrowPasswordTextField>(
                R.id.passwordSettingsNewPasswordField)
                .addTextChangedListener(
                        createTextWatcher { s ->
                            presenter.newPasswordUpdated(s.toString())
                        })
        // The keyboard action on the new-password field submits the same way the button does.
        // Returning false leaves the event unconsumed, so the editor's default handling of the
        // action still runs.
        requireView().findViewById<SparrowPasswordTextField>(
                R.id.passwordSettingsNewPasswordField)
                .setOnEditorActionListener { _: TextView, _: Int, _: KeyEvent? ->
                    presenter.onSubmitClicked(
                            requireView().findViewById<SparrowPasswordTextField>(
                                    R.id.passwordSettingsOldPasswordField)
                                    .fieldValue.toString(),
                            requireView().findViewById<SparrowPasswordTextField>(
                                    R.id.passwordSettingsNewPasswordField)
                                    .fieldValue.toString())
                    false
                }
        requireView().findViewById<SparrowButton>(R.id.passwordSettingsSubmitButton)
                .setOnClickListener {
                    // Both values are read from the fields at click time rather than taken from
                    // what the watchers last reported.
                    presenter.onSubmitClicked(
                            requireView().findViewById<SparrowPasswordTextField>(
                                    R.id.passwordSettingsOldPasswordField)
                                    .fieldValue.toString(),
                            requireView().findViewById<SparrowPasswordTextField>(
                                    R.id.passwordSettingsNewPasswordField)
                                    .fieldValue.toString())
                }
        requireView().findViewById<SparrowLabelButton>(
                R.id.passwordSettingsForgotPasswordButton)
                .setOnClickListener {
                    presenter.onForgotPasswordClicked()
                }
        // Called after every listener is attached, so the presenter's first callbacks find a fully
        // wired view.
        presenter.onViewCreated()
    }

    override fun onResume() {
        val activity = requireActivity()
        // The header title is set only when the host is GlobalSettingsNavigatorActivity; under any
        // other host it is left as is.
        if (activity is GlobalSettingsNavigatorActivity) {
            activity.setHeaderTitle(resources.getString(R.string.password_update_header_label))
        }
        super.onResume()
    }

    override fun onDestroyView() {
        // Runs before super so the presenter is told first. The view callbacks use requireView(),
        // which throws once the fragment no longer has a view.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    /**
     * setOnError(true) marks the field as invalid; the matching unhighlight method clears it with
     * false.
     */
    override fun highlightNewPassword() {
        requireView().findViewById<SparrowPasswordTextField>(
                R.id.passwordSettingsNewPasswordField)
                .setOnError(true)
    }

    override fun unhighlightNewPassword() {
        requireView().findViewById<SparrowPasswordTextField>(
                R.id.passwordSettingsNewPasswordField)
                .setOnError(false)
    }

    override fun highlightOldPassword() {
        requireView().findViewById<SparrowPasswordTextField>(
                R.id.passwordSettingsOldPasswordField)
                .setOnError(true)
    }

    override fun unhighlightOldPassword() {
        requireView().findViewById<SparrowPasswordTextField>(
                R.id.passwordSettingsOldPasswordField)
                .setOnError(false)
    }

    override fun disableSubmit() {
        val submitButton = requireView().findViewById<SparrowButton>(
                R.id.passwordSettingsSubmitButton)
        submitButton.isEnabled = false
        // A disabled button is drawn flat. enableSubmit restores the elevation from elevation_6,
        // which getDimension returns in pixels.
        submitButton.elevation = 0f
    }

    override fun enableSubmit() {
        val submitButton = requireView().findViewById<SparrowButton>(
                R.id.passwordSettingsSubmitButton)
        submitButton.isEnabled = true
        submitButton.elevation = resources.getDimension(R.dimen.elevation_6)
    }

    override fun showInvalidFormatBanner(@StringRes errorMessage: Int) {
        // The presenter passes a string resource id, which is resolved here and shown in the
        // error-styled banner.
        val errorMsg = stringProvider.getString(errorMessage)
        BannerToastBuilder.build(
                errorMsg,
                requireContext(),
                R.style.SparrowBanner_Error).show()
    }
}
