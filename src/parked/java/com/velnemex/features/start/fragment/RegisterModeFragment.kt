/*
 * Shows the registration mode choice, where the user picks email or Facebook sign-up. onCreate
 * builds a RegisterModePresenter from Koin dependencies, and onViewCreated sets the labels and
 * sends both button clicks to it. The presenter answers through the IRegisterModeView methods,
 * which hand navigation to the host activity as an IRegisterNavigationController. onDestroyView
 * tells the presenter the view is gone.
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
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.start.data.RegisterData
import com.velnemex.features.start.listener.IRegisterNavigationController
import com.velnemex.features.start.presenters.IRegisterModeView
import com.velnemex.features.start.presenters.RegisterModePresenter
import com.velnemex.sparrow.atoms.SparrowButton
import io.reactivex.Single
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.named
import kotlin.jvm.JvmStatic

class RegisterModeFragment : BaseFragment(), IRegisterModeView {

	override val trackingScreenViewEvent: Event.Screen.Register.ModeSelection
		get() = Event.Screen.Register.ModeSelection

	/**
	 * Resolved on first access, which is in onViewCreated when the labels are set.
	 */
	private val stringProvider: IStringProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
		getKoinScope().get<IStringProvider>()
	}

	/**
	 * Assigned in onCreate, so it is ready before the click listeners and onDestroyView use it.
	 */
	private lateinit var presenter: RegisterModePresenter

	companion object {

		const val NAME: String = "REGISTER_MODE_FRAGMENT"

		@JvmStatic
		fun newInstance(): RegisterModeFragment {
			return RegisterModeFragment()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// RegisterData comes from the Koin scope with id "Register", reusing that scope if it is
		// already open, so this presenter shares one RegisterData instance with everything else
		// resolving from the same scope.
		presenter =
				RegisterModePresenter(
						this@RegisterModeFragment,
						requireActivity(),
						getKoinScope().get<ISchedulerProvider>(),
						getKoinScope().get<IFacebookManager>(),
						getKoinScope().get<AnalyticInterface>(),
						getKoinScope().get<IFacebookHandler>(),
						getKoin().getOrCreateScope("Register", named("Register Scope")).get<RegisterData>())
	}

	override fun getLayout(): Int = R.layout.fragment_register_mode

	/**
	 * Every label comes from stringProvider, and each button click is forwarded to the presenter.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		requireView().findViewById<TextView>(R.id.registerModeTitle).text =
				stringProvider.getString(R.string.register_mode_information_label)
		requireView().findViewById<TextView>(R.id.registerModeJoke).text =
				stringProvider.getString(R.string.register_mode_joke_label)
		requireView()
				.findViewById<SparrowButton>(R.id.emailButton)
				.apply {
					text = stringProvider.getString(R.string.register_mode_email_button)
					setOnClickListener { presenter.onEmailModeClicked() }
				}
		requireView()
				.findViewById<SparrowButton>(R.id.facebookButton)
				.apply {
					text = stringProvider.getString(R.string.register_mode_facebook_button)
					setOnClickListener { presenter.onFacebookModeClicked() }
				}
	}

	override fun onDestroyView() {
		// Runs before the base class tears down the view.
		presenter.onViewDestroyed()
		super.onDestroyView()
	}

	/**
	 * The cast fails if there is no host activity or it does not implement
	 * IRegisterNavigationController; the other navigation methods below cast the same way.
	 */
	override fun goToEmail() {
		(activity as IRegisterNavigationController).showRegisterEmail()
	}

	override fun goToNewsletterChoice() {
		(activity as IRegisterNavigationController).showNewsletterChoice()
	}

	override fun finishWithAccountCreatedResult() {
		(activity as IRegisterNavigationController).finishWithAccountCreatedResult()
	}

	/**
	 * The positive button reuses the email button label, so the choice offers email sign-up after
	 * Facebook could not supply an email.
	 */
	override fun showFacebookUnavailableErrorPopup(): Single<Boolean> {
		return alertDisplayer.showChoice(
				message = appContext.getString(R.string.common_error_facebook_email_unavailable_label),
				positiveButtonText = appContext.getString(R.string.register_mode_email_button),
				negativeButtonText = appContext.getString(R.string.error_facebook_email_unavailable_close_button))
	}
}
