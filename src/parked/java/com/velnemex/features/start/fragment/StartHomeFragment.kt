package com.velnemex.features.start.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.percentlayout.widget.PercentRelativeLayout
import com.velnemex.R
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.extensions.appContext
import com.velnemex.features.commons.fragments.BaseFragment
import com.velnemex.features.home.activities.BottomNavigationActivity
import com.velnemex.ui.feature.authentication.login.LoginActivity
import com.velnemex.ui.feature.authentication.register.RegisterActivity
import com.velnemex.features.start.presenters.IStartHomeView
import com.velnemex.features.start.presenters.ResultProcess
import com.velnemex.features.start.presenters.StartHomePresenter
import com.velnemex.features.start.views.MarketSelectorView
import com.velnemex.helpers.DeviceHelper
import com.velnemex.sparrow.atoms.VelnemexButton
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import rx_activity_result2.RxActivityResult

class StartHomeFragment : BaseFragment(), IStartHomeView {
    //region ********** Values **********

    override val trackingScreenViewEvent: Event.Screen
        get() = Event.Screen.Login.StartHome

    private val deviceHelper = DeviceHelper()
    private lateinit var presenter: StartHomePresenter

    //endregion
    //************************************************************
    //region ********** overrides **********

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the bottom by the soft navigation bar height so the buttons are not drawn under it.
        if (deviceHelper.hasSoftNavBar(context)) {
            val navigationBarHeight = deviceHelper.getSoftNavBarHeight(context)

            requireView().findViewById<PercentRelativeLayout>(R.id.start_screen_percent_relative_layout)
                .setPadding(0, 0, 0, navigationBarHeight)
        }

        currentArguments
        // Falls back to false when the argument is missing or not a Boolean
        val hasNodesCached = arguments?.get(HAS_NODES_CACHED) as? Boolean ?: false
        presenter = StartHomePresenter(this, hasNodesCached)

        presenter.onViewCreated()

        val marketSelectionView = requireView().findViewById<MarketSelectorView>(R.id.marketSelectorView)
        marketSelectionView.setMarketSelectorListener(presenter)

        // Start screen view
        val studioClaimImage = requireView().findViewById<ImageView>(R.id.startScreenBaseline)
        studioClaimImage.setImageDrawable(AppCompatResources.getDrawable(appContext, R.drawable.img_claim))

        val loginButton = requireView().findViewById<VelnemexButton>(R.id.startScreenLoginButton)
        loginButton.text = appContext.getString(R.string.start_login_button)
        val signInButton = requireView().findViewById<VelnemexButton>(R.id.startScreenRegisterButton)
        signInButton.text = appContext.getString(R.string.start_register_button)
        val skipButton = requireView().findViewById<TextView>(R.id.startScreenSkipButton)
        skipButton.text = appContext.getString(R.string.start_skip_button)

        requireView().findViewById<VelnemexButton>(R.id.startScreenRegisterButton).setOnClickListener { presenter.onRegistrationClicked() }
        requireView().findViewById<VelnemexButton>(R.id.startScreenLoginButton).setOnClickListener { presenter.onLoginClicked() }
        requireView().findViewById<TextView>(R.id.startScreenSkipButton).setOnClickListener { presenter.onSkipClicked() }
    }

    override fun onDestroyView() {
        // presenter is lateinit and set in onViewCreated, so it must be called before the view is
        // torn down.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun showContent(data: IStartHomeView.Data) {
        requireView().findViewById<MarketSelectorView>(R.id.marketSelectorView).configure(data.market)
    }

    override fun getLayout(): Int = R.layout.fragment_start_screen

    override fun onBackPressed() {
        presenter.onBackPressed()
        // The presenter reacts first, then the default back handling runs.
        super.onBackPressed()
    }

    //endregion
    //*******************************************
    //region ********** IStartHomeView **********

    override fun goToRegistration(directlyToEmail: Boolean) {
        val intent =
                if (directlyToEmail)
                    RegisterActivity.newRegisterEmailIntent(activity)
                else
                    RegisterActivity.newIntent(activity)
        // The subscription is kept in compositeDisposable, and a stream error is shown through
        // showErrorState instead of reaching the presenter.
        RxActivityResult.on(this).startIntent(intent)
            .subscribeBy(
                onError = { throwable -> showErrorState(throwable) },
                onNext = { result ->
                    if (result.resultCode() == Activity.RESULT_OK) {
                        presenter.onProcessResult(ResultProcess.ACCOUNT_CREATED)
                    } else if (result.resultCode() == 54) {
                        presenter.onProcessResult(ResultProcess.ACCOUNT_ALREADY_EXISTS)
                    }
                }).addTo(compositeDisposable)
    }

    override fun goToLogin(skipModeSelection: Boolean) {
        val intent = LoginActivity.newIntent(requireActivity(), skipModeSelection)
        RxActivityResult.on(this).startIntent(intent)
            .subscribeBy(
                onError = { throwable -> showErrorState(throwable) },
                onNext = { result ->
                    if (result.resultCode() == Activity.RESULT_OK) {
                        presenter.onProcessResult(ResultProcess.LOGIN_SUCCESS)
                    } else if (result.resultCode() == 5789) {
                        presenter.onProcessResult(ResultProcess.INVALID_FACEBOOK_ACCOUNT)
                    }
                }).addTo(compositeDisposable)
    }

    override fun goToBack() {
        // Tells the caller that this screen finished with RESULT_OK before closing it; the
        // hasMarketChanged flag is then deleted.
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
        ApplicationStore.getInstance().getDataStore().hasMarketChanged.delete()
    }

    override fun goToHome() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.let { activity ->
            val intent = BottomNavigationActivity.newIntent(requireActivity())
            // Forwards the data URI of the intent that opened this screen, so the home screen
            // receives it too.
            intent.data = activity.intent.data
            // CLEAR_TASK with NEW_TASK leaves the home screen as the only activity in a fresh
            // task, so Back cannot return to this start screen.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
            activity.finish()
            ApplicationStore.getInstance().getDataStore().hasMarketChanged.delete()
        }
    }

    //endregion
    //************************************************************
    //region ********** Functions **********

    companion object {
        /**
         * Same key is written in newInstance and read back in onViewCreated.
         */
        private const val HAS_NODES_CACHED = "hasNodesCached"

        @JvmField val NAME = "START_HOME_FRAGMENT"

        @JvmStatic
        fun newInstance(hasNodesCached: Boolean) =
            StartHomeFragment().apply {
                // The flag is written into currentArguments, which is then set as this fragment's
                // arguments.
                val bundle = currentArguments
                bundle.putBoolean(HAS_NODES_CACHED, hasNodesCached)
                arguments = bundle
            }
    }

    //endregion
    //************************************************************
}
