/*
 * Shows a welcome offer's image and message and offers registration or login, leaving every
 * decision to WelcomeOfferAuthenticationPresenter. newInstance stores the offer and promo code as
 * arguments. They are read lazily and passed, with dependencies fetched from Koin, to a presenter
 * built in onCreate. Lifecycle events and button clicks go to the presenter, which calls back
 * through IWelcomeOfferAuthenticationView to render content, show an eligibility popup or
 * navigate. Authentication screens are started for a result that is reported back to the
 * presenter, and other navigation is forwarded to the host activity as an
 * IWelcomeCodeNavigationController.
 */
package com.velnemex.features.start.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.velnemex.R
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.core.managers.WelcomeCodeHandler
import com.velnemex.core.models.entities.user.WelcomeOffer
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.login.LoginActivity
import com.velnemex.ui.feature.authentication.register.RegisterActivity
import com.velnemex.features.start.activities.WelcomeCodeActivity
import com.velnemex.features.start.listeners.IWelcomeCodeNavigationController
import com.velnemex.features.start.presenters.AuthenticationType
import com.velnemex.features.start.presenters.IWelcomeOfferAuthenticationView
import com.velnemex.features.start.presenters.WelcomeOfferAuthenticationPresenter
import com.velnemex.ui.shared.view.AlertPopUp
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.shared.model.AlertPopUpResult
import com.velnemex.sparrow.atoms.SparrowButton
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import rx_activity_result2.RxActivityResult

class WelcomeOfferAuthenticationFragment : BaseFragment(), IWelcomeOfferAuthenticationView {

    companion object {

        const val NAME = "ANONYMOUS_WELCOME_FRAGMENT"

        private const val ARG_PROMO_CODE = "promo_code"
        private const val ARG_WELCOME_OFFER = "welcome_offer"

        /**
         * Both values are required: the lazy properties below throw if either key is missing from
         * the arguments.
         */
        fun newInstance(welcomeOffer: WelcomeOffer, promoCode: String): WelcomeOfferAuthenticationFragment {
            return WelcomeOfferAuthenticationFragment().apply {
                arguments = currentArguments.apply {
                    putParcelable(ARG_WELCOME_OFFER, welcomeOffer)
                    putString(ARG_PROMO_CODE, promoCode)
                }
            }
        }
    }

    /**
     * Resolved on first access, which happens in onCreate when the presenter is built. A missing
     * or wrongly typed argument throws IllegalArgumentException with the key as its message.
     */
    private val welcomeOffer by lazy {
        arguments?.get(ARG_WELCOME_OFFER) as? WelcomeOffer ?: throw IllegalArgumentException(ARG_WELCOME_OFFER)
    }
    private val promoCode by lazy {
        arguments?.get(ARG_PROMO_CODE) as? String ?: throw IllegalArgumentException(ARG_PROMO_CODE)
    }

    protected override fun getLayout() = R.layout.fragment_welcome_offer_authentication
    private val stringProvider : StringProviderContract by inject()

    /**
     * Assigned in onCreate and replaced after a successful authentication, so any view callback
     * that runs before onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var presenter: WelcomeOfferAuthenticationPresenter

    /**
     * The presenter is built here, before any view exists, so it is ready when onViewCreated
     * forwards to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val welcomeCodeHandler : WelcomeCodeHandler = get()
        val offersManager : OffersManagerContract = get()
        val schedulerProvider : SchedulerProviderContract = get()
        val marketHandler : MarketRepositoryContract = get()

        presenter = WelcomeOfferAuthenticationPresenter(
            this,
            welcomeOffer,
            promoCode,
            offersManager,
            marketHandler,
            schedulerProvider,
            welcomeCodeHandler
        )
    }

    /**
     * The header title is set only when the host is a WelcomeCodeActivity. Any other host is
     * silently left unchanged.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as? WelcomeCodeActivity)?.setHeaderTitle(resources.getString(R.string.code_confirmation_header_label))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is told the view exists before the two button listeners are attached.
        presenter.onViewCreated()

        requireView().findViewById<SparrowButton>(R.id.welcomeOfferAuthenticationRegisterButton).setOnClickListener {
            presenter.onRegistrationClicked()
        }

        requireView().findViewById<SparrowButton>(R.id.welcomeOfferAuthenticationLoginButton).setOnClickListener {
            presenter.onLoginClicked()
        }
    }

    override fun onDestroyView() {
        // The presenter is notified before super.onDestroyView, while the fragment's view is still
        // in place.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun showContent(data: IWelcomeOfferAuthenticationView.Data) {
        data.run {
            showWelcomeOfferImage(imageUrl)
            showWelcomeOfferMessage(message)
        }
    }

    private fun showWelcomeOfferImage(imageUrl: String?) {
        // RESOURCE keeps only the decoded, transformed image in the disk cache, not the downloaded
        // source data.
        val options = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        Glide.with(this@WelcomeOfferAuthenticationFragment)
            .load(imageUrl)
            .apply(options)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(requireView().findViewById<ImageView>(R.id.welcomeOfferAuthenticationImage))
    }

    private fun showWelcomeOfferMessage(message: String?) {
        requireView().findViewById<TextView>(R.id.welcomeOfferAuthenticationMessage).text = message
        // The sub-message is always the fixed instructions string, whatever data the presenter
        // supplies.
        requireView().findViewById<TextView>(R.id.welcomeOfferAuthenticationSubMessage).text = stringProvider.getString(R.string.code_confirmation_instructions_label)
    }

    override fun showNotEligibleMessage(message: String) {
        // The popup is awaited inside the fragment's lifecycleScope, so this coroutine is
        // cancelled if the fragment is destroyed before the user answers.
        lifecycleScope.launch {
            val answer = AlertPopUp.displayDeprecated(
                    childFragmentManager,
                    null,
                    null,
                    StringSource.String(message),
                    StringSource.String(stringProvider.getString(R.string.welcome_popup_not_eligible_ok_button)),
                    StringSource.String(stringProvider.getString(R.string.welcome_popup_not_eligible_knowmore_button))
            )
            // YES comes from the ok-labelled button and NO from the know-more button. Any other
            // result, such as a dismissal, does nothing.
            when (answer) {
                AlertPopUpResult.YES -> presenter.onNotEligibleAcknowledgement()
                AlertPopUpResult.NO -> presenter.onMoreDetailsClicked()
                else -> Unit
            }
        }
    }

    override fun goToAuthentication(authenticationType: AuthenticationType) {
        // Exhaustive over both AuthenticationType values, so adding a new type forces a branch
        // here.
        val intent = when (authenticationType) {
            AuthenticationType.REGISTER -> RegisterActivity.newIntent(requireActivity())
            AuthenticationType.LOGIN -> LoginActivity.newIntent(requireActivity())
        }
        // The result stream's subscription joins compositeDisposable and ends with it. Result
        // codes other than the two handled below, including cancellation, match no branch and are
        // ignored.
        RxActivityResult.on(this).startIntent(intent).subscribeBy(
                onNext = {
                    when (it.resultCode()) {
                        Activity.RESULT_OK -> {
                            // The presenter is rebuilt before reporting the successful authentication
                            val welcomeCodeHandler : WelcomeCodeHandler = get()
                            val offersManager : OffersManagerContract = get()
                            val schedulerProvider : SchedulerProviderContract = get()
                            val marketHandler : MarketRepositoryContract = get()
                            // The replacement gets the same offer and promo code with freshly
                            // fetched dependencies. Only then is it told the credentials
                            // succeeded.
                            presenter = WelcomeOfferAuthenticationPresenter(
                                this,
                                welcomeOffer,
                                promoCode,
                                offersManager,
                                marketHandler,
                                schedulerProvider,
                                welcomeCodeHandler
                            )
                            presenter.onCredentialsSuccess()
                        }
                        // Result code returned when the account already exists
                        RegisterActivity.RESULT_ACCOUNT_ALREADY_EXISTS -> presenter.onAccountAlreadyExists()
                    }
                },
                onError = { showErrorState(it) }
        ).addTo(compositeDisposable)
    }

    /**
     * Throws if the fragment is detached or the host activity does not implement
     * IWelcomeCodeNavigationController. The same holds for the three navigation methods below.
     */
    override fun goToWelcomeCodeHelpCenter() {
        (activity as IWelcomeCodeNavigationController).goToWelcomeCodeHelpCenter()
    }

    /**
     * The node id is passed to the host unchanged.
     */
    override fun goToNode(nodeId: Long) {
        (activity as IWelcomeCodeNavigationController).goToNode(nodeId)
    }

    override fun goToBack() {
        (activity as IWelcomeCodeNavigationController).goToBack()
    }

    override fun goToHome() {
        (activity as IWelcomeCodeNavigationController).goToHome()
    }
}
