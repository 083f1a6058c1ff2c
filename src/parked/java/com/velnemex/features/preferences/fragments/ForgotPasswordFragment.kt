/*
 * Lets the user request a password-reset email from a settings screen, while a presenter decides
 * when the request can be sent and what follows. onCreate builds the presenter from dependencies
 * in the Koin scope. onViewCreated wires the email field and the submit button to it, then calls
 * presenter.onViewCreated, and onDestroyView tells it the view is gone. The presenter drives the
 * screen back through setDefaultEmail, enableSubmit and the error and success methods. The success
 * alert's completion is reported back to the presenter.
 */
package com.velnemex.features.preferences.fragments

import android.os.Bundle
import android.view.View
import com.velnemex.R
import com.velnemex.core.managers.ILoginHandler
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.IUserStore
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.preferences.iviews.ForgotPasswordView
import com.velnemex.features.preferences.navigators.ForgotPasswordNavigator
import com.velnemex.features.preferences.presenters.ForgotPasswordPresenter
import com.velnemex.features.profile.navigators.GlobalSettingsNavigatorActivity
import com.velnemex.sparrow.atoms.SparrowButton
import com.velnemex.sparrow.extensions.createTextWatcher
import com.velnemex.sparrow.molecules.SparrowTextField
import com.velnemex.sparrow.utils.BannerToastBuilder
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.getKoinScope

class ForgotPasswordFragment : BaseFragment(), ForgotPasswordView
{
    // Private data

    private lateinit var presenter: ForgotPasswordPresenter

    // Resolved on first use, which here happens only when the error banner or the success alert
    // needs text.
    private val stringProvider : IStringProvider by lazy {
        getKoinScope().get<IStringProvider>()
    }

    // BaseFragment

    override fun getLayout(): Int = R.layout.fragment_forgot_password

    // LifeCycle

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        val userStore: IUserStore = getKoinScope().get()
        val schedulerProvider: ISchedulerProvider = getKoinScope().get()
        val navigator: ForgotPasswordNavigator = getKoinScope().get()
        val loginHandler : ILoginHandler = getKoinScope().get()
        presenter = ForgotPasswordPresenter(this, userStore, schedulerProvider, loginHandler, navigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Every edit passes the whole current text of the field to the presenter, not just the
        // change.
        requireView().findViewById<SparrowTextField>(R.id.forgotPasswordEmailTextField)
            .addTextChangedListener(createTextWatcher { editable ->
                presenter.onTextChanged(editable.toString())
            })

        requireView().findViewById<SparrowButton>(R.id.forgotPasswordSubmitButton)
            .setOnClickListener {
                // The email is read from the field when the click happens rather than taken from
                // the last text the watcher saw.
                presenter.onSubmitClicked(requireView().findViewById<SparrowTextField>(R.id.forgotPasswordEmailTextField).fieldValue!!)
            }

        requireView().findViewById<SparrowTextField>(R.id.forgotPasswordEmailTextField)
            .setOnEditorActionListener { _, _, _ ->
                if (requireView().findViewById<SparrowButton>(R.id.forgotPasswordSubmitButton).isEnabled) {
                    presenter.onSubmitClicked(requireView().findViewById<SparrowTextField>(R.id.forgotPasswordEmailTextField).fieldValue!!)
                }
                return@setOnEditorActionListener false
            }

        presenter.onViewCreated()
    }

    override fun onResume()
    {
        if (requireActivity() is GlobalSettingsNavigatorActivity) {
            (requireActivity() as GlobalSettingsNavigatorActivity).setHeaderTitle(resources.getString(R.string.forgot_password_header_label))
        }

        super.onResume()
    }

    override fun onDestroyView() {
        // The presenter is told before the base class tears the view down, so the view still
        // exists while it reacts.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    // ForgotPasswordView

    override fun setDefaultEmail(email: String)
    {
        requireView().findViewById<SparrowTextField>(R.id.forgotPasswordEmailTextField).fieldValue = email
    }

    override fun hideInvalidEmailFormatError()
    {
        requireView().findViewById<SparrowTextField>(R.id.forgotPasswordEmailTextField).setOnError(false)
    }

    override fun showInvalidEmailFormatError()
    {
        // The field is flagged and a banner names the format problem; hideInvalidEmailFormatError
        // clears only the field flag, because the banner is a one-off toast.
        requireView().findViewById<SparrowTextField>(R.id.forgotPasswordEmailTextField).setOnError(true)
        BannerToastBuilder.build(
            stringProvider.getString(R.string.common_error_format_email_label),
            requireContext(),
            R.style.SparrowBanner_Error
        ).show()
    }

    override fun enableSubmit(enable: Boolean)
    {
        requireView().findViewById<SparrowButton>(R.id.forgotPasswordSubmitButton).isEnabled = enable
        // An enabled button is raised by the elevation_6 dimension, and a disabled one lies flat
        // at 0.
        requireView().findViewById<SparrowButton>(R.id.forgotPasswordSubmitButton).elevation =
            if (enable) resources.getDimension(R.dimen.elevation_6)
            else 0f
    }

    override fun showResetPasswordSuccess()
    {
        // When the alert stream completes, the presenter is told the success was acknowledged. The
        // subscription is added to the fragment's composite disposable so it is disposed together
        // with it.
        getAlertDisplayer().showInfo(
            title = stringProvider.getString(R.string.title_activity_forgot_password),
            message = stringProvider.getString(R.string.forgot_password_email_sent_alert_content_label)
        )
        .subscribeBy(onComplete = {
            presenter.onResetPasswordSuccessAcknowledged()
        }).addTo(getCompositeDisposable())
    }
}
