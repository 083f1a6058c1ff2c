/*
 * Runs the start screen, with register, login and skip buttons, a tagline and a market selector.
 * Every click goes to StartHomePresenter, which calls back through the IStartHomeView methods to
 * show content, open a market picker or leave the screen. Registration and login open through
 * activity-result launchers, whose result codes become ResultProcess values sent back to the
 * presenter. A deeplink passed to newIntent rides on the intent data until goToHome copies it onto
 * the main navigation intent. Picker subscriptions are collected in compositeDisposable and
 * disposed in onDestroy.
 */
package com.velnemex.features.start.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.velnemex.R
import com.velnemex.core.managers.IDebugRepository
import com.velnemex.core.managers.IMarketHandler
import com.velnemex.core.managers.IMarketProvider
import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.core.providers.interfaces.IStringProvider
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.core.stores.IMarketStore
import com.velnemex.databinding.FragmentStartScreenBinding
import com.velnemex.extensions.appContext
import com.velnemex.extensions.hideSoftKeyboard
import com.velnemex.features.commons.activities.BaseLocalizedActivity
import com.velnemex.features.commons.interfaces.IMarketPickerView
import com.velnemex.features.commons.interfaces.ISchedulerProvider
import com.velnemex.features.start.presenters.IStartHomeView
import com.velnemex.features.start.presenters.ResultProcess
import com.velnemex.features.start.presenters.StartHomePresenter
import com.velnemex.helpers.ISoftNavHelper
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.nisxp.main.AdvancedNavigationActivity
import com.velnemex.sparrow.atoms.MarketChoiceAlert
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject

class StartHomeActivity : BaseLocalizedActivity(), IStartHomeView {
    companion object {
        private const val HAS_NODES_CACHED = "hasNodesCached"
        const val NAME = "START_HOME_FRAGMENT"

        @JvmOverloads
        fun newIntent(context: Context, hasNodesCached: Boolean, deeplinkToForward: Deeplink? = null): Intent {
            val intent = Intent(context, StartHomeActivity::class.java)
            intent.putExtra(HAS_NODES_CACHED, hasNodesCached)

            deeplinkToForward?.let {
                intent.data = deeplinkToForward.toUrl().toUri()
            }

            return intent
        }
    }

    /**
     * Assigned in onCreate, so nothing may touch it before setContentView runs.
     */
    lateinit var binding: FragmentStartScreenBinding
    private lateinit var presenter: StartHomePresenter
    private val stringProvider: IStringProvider by inject()
    private val softNavHelper: ISoftNavHelper by inject()
    private val marketStore: IMarketStore by inject()
    /**
     * Holds the market picker subscriptions so they end with the activity.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Launchers are registered as field initialisers, before the activity starts, as the result
     * API needs. RESULT_OK maps to ACCOUNT_CREATED and 54 to ACCOUNT_ALREADY_EXISTS. Any other
     * code, such as a cancel, is ignored and the presenter hears nothing.
     */
    private val registerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            RESULT_OK -> presenter.onProcessResult(ResultProcess.ACCOUNT_CREATED)
            // account already exists
            54 -> presenter.onProcessResult(ResultProcess.ACCOUNT_ALREADY_EXISTS)
        }
    }

    /**
     * RESULT_OK maps to LOGIN_SUCCESS and 5789 to INVALID_FACEBOOK_ACCOUNT. Other codes are
     * dropped.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            RESULT_OK -> presenter.onProcessResult(ResultProcess.LOGIN_SUCCESS)
            // invalid Facebook account
            5789 -> presenter.onProcessResult(ResultProcess.INVALID_FACEBOOK_ACCOUNT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentStartScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        expandViewUnderNavigationAndStatusBar()
        // Reset the market changed flag
        ApplicationStore.getInstance().dataStore.hasMarketChanged.set(false)

        // A missing intent, missing extras or a non-Boolean value all give false.
        val hasNodesCached = if (intent != null && intent.extras != null) {
            intent.extras?.get(HAS_NODES_CACHED) as? Boolean ?: false
        } else {
            false
        }

        // These are taken from the activity's Koin scope and passed straight to the presenter. The
        // injected fields above resolve lazily on first use instead.
        val iMarketHandler: IMarketHandler = getKoinScope().get()
        val iMarketProvider: IMarketProvider = getKoinScope().get()
        val iDebugRepository: IDebugRepository = getKoinScope().get()
        val iScheduler: ISchedulerProvider = getKoinScope().get()
        val iMarketStore: IMarketStore = getKoinScope().get()

        presenter = StartHomePresenter(this, hasNodesCached, iDebugRepository, iMarketHandler, iScheduler, iMarketProvider, iMarketStore)

        // Bottom padding equal to the soft navigation bar height keeps the selector's content
        // above that bar.
        if (softNavHelper.hasSoftNavBar(this@StartHomeActivity)) {
            val navBarHeight = softNavHelper.getSoftNavBarHeight(this@StartHomeActivity)
            binding.startScreenMarketSelector.setPadding(0, 0, 0, navBarHeight)
        }

        // The presenter starts before the labels and listeners are set up. showContent, which it
        // may trigger, sets the labels again anyway.
        presenter.onViewCreated()

        // init btns label
        initTexts()

        binding.startScreenRegisterButton.setOnClickListener { presenter.onRegistrationClicked() }
        binding.startScreenLoginButton.setOnClickListener { presenter.onLoginClicked() }
        binding.startScreenSkipButton.setOnClickListener { presenter.onSkipClicked() }
        binding.startScreenMarketSelector.setOnClickListener { presenter.onMarketSelectorClicked() }

        adaptTagLine()
    }

    /**
     * Called from onCreate and again from showContent, so the labels are reloaded whenever content
     * is shown.
     */
    fun initTexts() {
        binding.startScreenLoginButton.text = appContext.getString(R.string.start_login_button)
        binding.startScreenRegisterButton.text = appContext.getString(R.string.start_register_button)
        binding.startScreenSkipButton.text = appContext.getString(R.string.start_skip_button)
        binding.startScreenTaglineLabel.text = appContext.getString(R.string.start_tagline_label)
    }

    /**
     * Waits for the header logo to be laid out, then for the animated logo. Each listener removes
     * itself, so the check runs once. The tagline is hidden when the animated logo's top sits at
     * or above the header logo's bottom edge. For example, header y 100 plus height 80 gives 180:
     * an animated logo at y 170 hides the tagline, while one at y 200 keeps it.
     */
    private fun adaptTagLine() {
        binding.ivHeaderLogo.let { headerLogo ->
            headerLogo.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    headerLogo.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    binding.animatedLogo.let { animatedLogo ->
                        animatedLogo.viewTreeObserver.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    animatedLogo.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    val headerLogoStart = binding.ivHeaderLogo.y + binding.ivHeaderLogo.height

                                    if (binding.animatedLogo.y <= headerLogoStart) {
                                        binding.startScreenTaglineLabel.visibility = View.GONE
                                    }
                                }
                            },
                        )
                    }
                }
            })
        }
    }
    /**
     * Only the bar colours change here. No window layout flags are touched.
     */
    private fun expandViewUnderNavigationAndStatusBar() {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.nisxp_text_tertiary)
        window.statusBarColor = ContextCompat.getColor(this, R.color.nisxp_text_tertiary)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including each return from registration or login.
        TrackingHelper.logEvent(Event.Screen.Login.StartHome)
    }

    override fun onDestroy() {
        // The presenter is detached first. The keyboard is hidden for any focused view, and
        // dispose is skipped if it has already run.
        presenter.onViewDestroyed()
        currentFocus?.apply { hideSoftKeyboard(this@StartHomeActivity, this) }
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        super.onDestroy()
    }
    override fun onBackPressed() {
        // The presenter is told before the default handling, which closes the activity.
        presenter.onBackPressed()
        super.onBackPressed()
    }

    // region IStartHomeView

    override fun showContent(data: IStartHomeView.Data) {
        initTexts()
        // countryName is a string resource resolved through stringProvider, and it is shown next
        // to the market flag.
        binding.startScreenMarketSelector.setMarket(stringProvider.getString(data.market.countryName), data.market.flag)
    }

    override fun goToRegistration(directlyToEmail: Boolean) {
        // directlyToEmail picks the email registration intent. Otherwise the general registration
        // intent is used.
        val intent = if (directlyToEmail) {
            RegisterActivity.newRegisterEmailIntent(this)
        } else {
            RegisterActivity.newIntent(this)
        }
        registerLauncher.launch(intent)
    }

    override fun goToLogin(skipModeSelection: Boolean) {
        val intent = LoginActivity.newIntent(this, skipModeSelection)
        loginLauncher.launch(intent)
    }

    override fun goToBack() {
        // The market-changed flag is removed before leaving, here and in goToHome. The caller then
        // receives RESULT_OK.
        marketStore.hasMarketChanged.delete()
        setResult(RESULT_OK)
        finish()
    }

    override fun goToHome() {
        marketStore.hasMarketChanged.delete()
        val intent = AdvancedNavigationActivity.newIntent(this)
        // The forwarded deeplink is copied over. NEW_TASK with CLEAR_TASK replaces the whole task,
        // so this screen cannot be returned to.
        intent.data = this.intent.data
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(intent)
        finish()
    }

    override fun showMarketPicker(marketDataList: List<IMarketPickerView.MarketData>) {
        // Each market's name resource is resolved into its display text. The picker emits the
        // chosen item to the presenter, and addTo ties that subscription to compositeDisposable.
        val alertItem = marketDataList.map {
            MarketChoiceAlert.AlertMarketItem(it.id, it.flagDrawable, stringProvider.getString(it.name))
        }
        MarketChoiceAlert.show(supportFragmentManager, alertItem, stringProvider.getString(R.string.register_market_selection_title_label))
            .subscribe {
                presenter.onMarketSelected(it)
            }.addTo(compositeDisposable)
    }

    // endregion
}
