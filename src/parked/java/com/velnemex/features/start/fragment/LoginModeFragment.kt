/*
 * Shows the login-mode choice screen: it fills the title, joke text and two buttons from the
 * string provider, then forwards email and Facebook taps to a LoginModePresenter that is built
 * once the view exists. The presenter calls back through ILoginModeView to navigate, finish or
 * show an error. Each of those callbacks hands off to the host activity cast to
 * ILoginNavigationController, so the host must implement that interface.
 */
package com.velnemex.features.start.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velnemex.R
import com.velnemex.core.managers.IFacebookHandler
import com.velnemex.core.managers.IFacebookManager
import com.velnemex.core.managers.analytics.AnalyticInterface
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.start.listener.ILoginNavigationController
import com.velnemex.features.start.presenters.ILoginModeView
import com.velnemex.features.start.presenters.LoginModePresenter
import com.velnemex.sparrow.atoms.SparrowButton
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.koin.android.ext.android.getKoinScope

class LoginModeFragment : BaseFragment(), ILoginModeView {

    /**
     * Assigned at the end of onViewCreated. The click lambdas read it only when tapped, which
     * happens after that assignment, but any access before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: LoginModePresenter
    /**
     * Resolved from the Koin scope on first use and then cached; SYNCHRONIZED makes concurrent
     * first reads share one instance.
     */
    private val stringProvider: IStringProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<IStringProvider>()
    }

    companion object {
        fun newInstance(): LoginModeFragment {
            return LoginModeFragment()
        }

        const val NAME = "LOGIN_MODE_FRAGMENT"
    }

    override fun getLayout(): Int {
        return R.layout.fragment_login_mode
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val loginModeTitle: TextView = requireView().findViewById(R.id.loginModeTitle) as TextView
        loginModeTitle.text =
            this.stringProvider.getString(R.string.login_mode_information_label)

        val loginModeJoke: TextView = requireView().findViewById(R.id.loginModeJoke) as TextView
        loginModeJoke.text =
            this.stringProvider.getString(R.string.login_mode_joke_label)

        val emailMode: SparrowButton = requireView().findViewById(R.id.emailButton) as SparrowButton
        emailMode.text = this.stringProvider.getString(R.string.login_mode_email_button)
        emailMode.setOnClickListener {
            this.presenter.onEmailModeClicked()
        }
        val facebookMode: SparrowButton =
            requireView().findViewById(R.id.facebookButton) as SparrowButton
        facebookMode.text = this.stringProvider.getString(R.string.login_mode_facebook_button)
        facebookMode.setOnClickListener {
            this.presenter.onFacebookModeClicked()
        }

        // Built after the listeners are attached. The presenter gets this view and the host
        // activity; requireActivity() throws if the fragment is not attached.
        this.presenter = LoginModePresenter(
            this,
            this.requireActivity(),
            getKoinScope().get<ISchedulerProvider>(),
            getKoinScope().get<IFacebookManager>(),
            getKoinScope().get<AnalyticInterface>(),
            getKoinScope().get<IFacebookHandler>()
        )
    }

    /**
     * Passes the Facebook token unchanged to the host's newsletter-choice navigation.
     */
    override fun goToNewsletterChoice(facebookToken: String) {
        (activity as ILoginNavigationController).goToNewsletterChoice(facebookToken)
    }

    /**
     * The true argument goes to showLoginEmail as it is; what it controls is defined by the
     * navigation controller.
     */
    override fun goToLoginEmail() {
        (activity as ILoginNavigationController).showLoginEmail(true)
    }

    override fun logInSuccess() {
        (activity as ILoginNavigationController).finishWithSuccess()
    }

    override fun showInvalidFacebookAccountMessage() {
        // Only a true result from the choice dialog finishes the activity with the invalid-account
        // result; false leaves the user on this screen. The subscription is tracked in the base
        // fragment's compositeDisposable rather than kept here.
        alertDisplayer.showChoice(
            message = stringProvider.getString(R.string.common_error_facebook_email_unavailable_label),
            positiveButtonTitle = stringProvider.getString(R.string.register_mode_email_button),
            negativeButtonTitle = stringProvider.getString(R.string.error_facebook_email_unavailable_close_button)
        ).subscribeBy(
            onSuccess = {
                if (it) {
                    (activity as ILoginNavigationController).finishWithInvalidFacebookAccountResult()
                }
            }
        ).addTo(compositeDisposable)
    }

    override fun getTrackingScreenViewEvent(): Event.Screen = Event.Screen.Login.ModeSelection
}
