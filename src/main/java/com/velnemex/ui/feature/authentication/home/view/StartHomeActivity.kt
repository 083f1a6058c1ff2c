/*
 * Shows the start screen with login, registration and a market selector, and acts as the view for
 * StartHomePresenter, which it takes from the Koin scope with itself as parameter. Companion
 * factories build intents that clear the task and may carry a deeplink, a deactivated-account flag
 * or a start mode. onCreate reads these after wiring the clicks and can open registration or login
 * at once. Login and registration run through activity result launchers whose result codes become
 * ResultProcess values handed to the presenter.
 */
@file:OptIn(KoinInternalApi::class)

package com.velnemex.ui.feature.authentication.home.view

import android.app.Activity
import org.koin.core.annotation.KoinInternalApi
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RawRes
import com.velnemex.R
import com.velnemex.appConfig.AppConfig
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.MarketStoreContract
import com.velnemex.databinding.ActivityStartScreenBinding
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.extension.hideSoftKeyboard
import com.velnemex.extension.updateLocale
import com.velnemex.helper.DeepLinkHelper
import com.velnemex.helper.SoftNavHelperContract
import com.velnemex.sparrow.atoms.MarketChoiceAlert
import com.velnemex.sparrow.molecules.SparrowMarketSelectorView
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.DrawableSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.ui.feature.authentication.home.MarketPickerViewContract
import com.velnemex.ui.feature.authentication.home.model.RegistrationMode
import com.velnemex.ui.feature.authentication.home.model.ResultProcess
import com.velnemex.ui.feature.authentication.home.presenter.StartHomePresenter
import com.velnemex.ui.feature.authentication.login.LoginActivity
import com.velnemex.ui.feature.authentication.register.RegisterActivity
import com.velnemex.ui.feature.main.deprecated.view.AdvancedNavigationActivity
import com.velnemex.ui.shared.base.BaseLocalizedActivity
import com.velnemex.ui.shared.view.showAsInformationSnackBar
import io.reactivex.rxkotlin.addTo
import java.util.Locale
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

/**
 * Fraction of the animated logo's height that must fit between the tagline's bottom and the button
 * container for the tagline to stay visible.
 */
private const val LOGO_SPACE_MULTIPLIER = 0.5

class StartHomeActivity : BaseLocalizedActivity(), StartHomeViewContract {

    companion object {

        const val NAME = "START_HOME_FRAGMENT"
        private const val KEY_START_MODE = "keyStartMode"
        private const val KEY_REGISTER_START_STEP = "keyRegisterStartStepy"
        /**
         * Start mode values stored under KEY_START_MODE; an absent extra reads as 0 and matches
         * neither.
         */
        private const val START_MODE_REGISTER = 1
        private const val START_MODE_LOGIN = 2
        /**
         * Register step values stored under KEY_REGISTER_START_STEP; onCreate maps any value other
         * than REGISTER_MODE_SELECTION to market selection.
         */
        private const val REGISTER_MODE_SELECTION = 2
        private const val REGISTER_MARKET_SELECTION = 1
        private const val HAS_NODES_CACHED = "hasNodesCached"
        private const val HAS_DEACTIVATED_ACCOUNT = "hasDeactivatedAccount"

        /**
         * Public so that login intents can carry the same key; goToLogin reads it and removes it
         * from this activity's intent.
         */
        const val HAS_BEEN_LOGGED_OUT = "hasBeenLoggedOut"

        @JvmOverloads
        fun newIntent(context: Context, deeplinkToForward: Deeplink? = null): Intent {
            val intent = Intent(context, StartHomeActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK clears the task, so this activity starts with
                // no earlier screens below it.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            if (deeplinkToForward != null) {
                // The deeplink travels as the intent's data URI, built with the app scheme;
                // goToHome later passes this intent to DeepLinkHelper.copyDeepLink.
                intent.data = deeplinkToForward.toUri(AppConfig.scheme)
            }
            return intent
        }

        /**
         * Same clearing flags, plus the extra that makes onCreate show the account deletion
         * confirmation.
         */
        fun newResetIntent(context: Context): Intent {
            return Intent(context, StartHomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra(HAS_DEACTIVATED_ACCOUNT, true)
            }
        }

        /**
         * skipMarketChoice true stores step 2 (mode choice) and false stores step 1 (market
         * choice); onCreate turns the step into a RegistrationMode.
         */
        fun newRegisterIntent(context: Context, skipMarketChoice: Boolean): Intent {
            val intent = newIntent(context)
            intent.putExtra(KEY_START_MODE, START_MODE_REGISTER)
            val startRegisterStep = when (skipMarketChoice) {
                true -> REGISTER_MODE_SELECTION
                false -> REGISTER_MARKET_SELECTION
            }
            intent.putExtra(KEY_REGISTER_START_STEP, startRegisterStep)
            return intent
        }

        /**
         * The login start mode makes onCreate open login at once, and the logged-out flag is later
         * forwarded to the login screen by goToLogin.
         */
        fun newLoginIntent(context: Context, hasBeenLoggedOut: Boolean = false): Intent {
            val intent = newIntent(context)
            intent.putExtra(HAS_BEEN_LOGGED_OUT, hasBeenLoggedOut)
            intent.putExtra(KEY_START_MODE, START_MODE_LOGIN)
            return intent
        }

    }

    /**
     * Lazy, so Koin resolves the presenter on first use, with this activity passed as its view
     * parameter.
     */
    private val presenter: StartHomePresenter by lazy {
        getKoinScope().get { parametersOf(this) }
    }

    private val softNavHelper: SoftNavHelperContract by lazy {
        getKoinScope().get()
    }

    private val marketStore: MarketStoreContract by lazy {
        getKoinScope().get()
    }

    private val dataStore: DataStore by lazy {
        getKoinScope().get()
    }

    /**
     * Assigned in onCreate before anything touches views; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityStartScreenBinding

    override val trackingScreenViewEvent = TrackingEventType.Screen.Login.StartHome

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the result API requires. Result codes not listed here are ignored.
     */
    private val registerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> presenter.onProcessResult(ResultProcess.ACCOUNT_CREATED)
                RegisterActivity.RESULT_ACCOUNT_ALREADY_EXISTS ->
                    presenter.onProcessResult(ResultProcess.ACCOUNT_ALREADY_EXISTS)
                RegisterActivity.RESULT_BACK ->
                    presenter.onProcessResult(ResultProcess.BACK_PRESSED)
            }
        }

    /**
     * Only success and an invalid Facebook account are handled; any other code, cancel included,
     * leaves the screen as it is.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> presenter.onProcessResult(ResultProcess.LOGIN_SUCCESS)
                LoginActivity.RESULT_INVALID_FACEBOOK_ACCOUNT ->
                    presenter.onProcessResult(ResultProcess.INVALID_FACEBOOK_ACCOUNT)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartScreenBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // Each creation starts with the data store's market-changed flag set to false.
        dataStore.hasMarketChanged.set(false)
        // adapt bottom padding to fit with a soft nav bar
        if (softNavHelper.hasSoftNavBar(this)) {
            val softNavBarHeight = softNavHelper.getSoftNavBarHeight(this)
            // Uses half the nav bar height as bottom padding; for example, a 96 px bar gives 48
            // px.
            binding.startScreenMarketSelector.setPadding(0, 0, 0, softNavBarHeight / 2)
        }
        // Runs after the binding is set, because onViewCreated leads to showContent, which writes
        // to binding views.
        presenter.onViewCreated()
        val hasDeactivatedAccount: Boolean =
            intent?.extras?.getBoolean(HAS_DEACTIVATED_ACCOUNT) ?: false
        if (hasDeactivatedAccount) showToast()

        binding.startScreenRegisterButton.setOnClickListener {
            presenter.onRegistrationClicked(RegistrationMode.MARKET_SELECTION)
        }
        binding.startScreenLoginButton.setOnClickListener {
            presenter.onLoginClicked()
        }
        binding.startScreenMarketSelector.setOnClickListener {
            presenter.onMarketSelectorClicked()
        }

        // Runs after the click listeners are set; with no start mode extra, getInt returns 0 and
        // the screen waits for input.
        when (intent?.extras?.getInt(KEY_START_MODE)) {
            START_MODE_REGISTER -> {
                // Only step 2 opens mode choice; step 1 or a missing step opens market selection.
                val registerMode = when (intent?.extras?.getInt(KEY_REGISTER_START_STEP)) {
                    REGISTER_MODE_SELECTION -> RegistrationMode.MODE_SELECTION
                    else -> RegistrationMode.MARKET_SELECTION
                }
                presenter.onRegistrationClicked(registerMode)
            }
            START_MODE_LOGIN -> presenter.onLoginClicked()
        }
    }

    private fun showToast() {
        InformationAlertView(this, InformationAlertView.Information(StringSource.Res(R.string.account_deletion_confirmation_toast), ImageSource.Drawable(R.drawable.ic_my_mium_check), ColorSource.Res(R.color.ultra_violet_base))).showAsInformationSnackBar(binding.root)
    }

    private fun initTexts() {
        binding.startScreenLoginButton.setButtonText(StringSource.Res(R.string.start_login_button))
        binding.startScreenRegisterButton.setButtonText(StringSource.Res(R.string.start_register_button))
        binding.startScreenTaglineLabel.applyStringSource(StringSource.Res(R.string.start_tagline_label))
    }

    private fun adaptTagLine() {
        val view: View = binding.root
        // Waits for layout so that y and height are measured, and the listener removes itself so
        // that it runs once per call.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomAnimatedLogo = binding.startScreenTaglineLabel.y + binding.startScreenTaglineLabel.height
                val marginsTagline = binding.startScreenButtonContainer.y - bottomAnimatedLogo
                // For example, a logo 400 px tall gives 200; if only 150 px remain, the tagline is
                // hidden but keeps its space, because INVISIBLE does not collapse it.
                binding.startScreenTaglineLabel.visibility = if ((binding.animatedLogo.height * LOGO_SPACE_MULTIPLIER) > marginsTagline) View.INVISIBLE else View.VISIBLE
            }
        })
    }

    override fun onDestroy() {
        // Hides the keyboard for any focused view while the window still exists, before super
        // tears the activity down.
        currentFocus?.let { hideSoftKeyboard(it) }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The presenter calls back into goToBack, which sets RESULT_OK and finishes;
        // super.onBackPressed then runs on an activity that is already finishing.
        presenter.onBackPressed()
        super.onBackPressed()
    }

    /**
     * The presenter calls this at creation, after a market switch and after a flagged market
     * change; it resets the button and tagline texts, the selector and the welcome animation for
     * that market.
     */
    override fun showContent(market: MarketItem) {
        initTexts()
        val data = SparrowMarketSelectorView.MarketSelectorData(
            StringSource.Res(market.countryName),
            DrawableSource.Res(market.flag),
        )
        binding.startScreenMarketSelector.configure(data)
        updateWelcomeAnimation(market.welcomeAnimationRes)
        adaptTagLine()
    }

    override fun updateViewLocale(locale: Locale) {
        updateLocale(locale)
    }

    private fun updateWelcomeAnimation(@RawRes animation: Int) {
        binding.lottieView.setAnimation(animation)
        binding.lottieView.playAnimation()
    }

    /**
     * Each mode picks a different RegisterActivity entry, and the result comes back through
     * registerLauncher.
     */
    override fun goToRegistration(mode: RegistrationMode) {
        val intent = when (mode) {
            RegistrationMode.MARKET_SELECTION -> RegisterActivity.newIntent(this)
            RegistrationMode.MODE_SELECTION -> RegisterActivity.newRegisterModeChoiceIntent(this)
            RegistrationMode.EMAIL -> RegisterActivity.newRegisterEmailIntent(this)
        }
        registerLauncher.launch(intent)
    }

    override fun goToLogin(skipModeSelection: Boolean) {
        // Reads the flag from this activity's launch intent and removes it once copied, so only
        // the first login launch can carry hasBeenLoggedOut = true.
        val hasBeenLoggedOut = intent.getBooleanExtra(HAS_BEEN_LOGGED_OUT, false)
        val intent = LoginActivity.newIntent(this, skipModeSelection)
            .also {
                it.putExtra(HAS_BEEN_LOGGED_OUT, hasBeenLoggedOut)
                // this.intent is the activity's launch intent, not the login intent being built.
                this.intent.removeExtra(HAS_BEEN_LOGGED_OUT)
            }
        loginLauncher.launch(intent)
    }

    override fun goToBack() {
        // Deletes the store's market-changed flag before finishing with RESULT_OK.
        marketStore.hasMarketChanged.delete()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun goToHome() {
        marketStore.hasMarketChanged.delete()
        val intent = AdvancedNavigationActivity.newIntent(this)
        // Hands this activity's launch intent to DeepLinkHelper.copyDeepLink so the home screen
        // can receive its deeplink, then finishes this screen.
        DeepLinkHelper.copyDeepLink(this.intent, intent)
        startActivity(intent)
        finish()
    }

    override fun showMarketPicker(marketDataList: List<MarketPickerViewContract.MarketData>) {
        // Each AlertMarketItem keeps the MarketItem ordinal as its id, which comes back as
        // selectedItemId to onMarketSelected; the subscription is held in compositeDisposable.
        MarketChoiceAlert.show(
            supportFragmentManager,
            marketDataList.map { MarketChoiceAlert.AlertMarketItem(it.id, it.flagDrawable, StringSource.Res(it.name)) },
        )
            .subscribe { selectedItemId -> presenter.onMarketSelected(selectedItemId) }
            .addTo(compositeDisposable)
    }
}
