/*
 * ProfileViewModel feeds the profile home screen, turning the stored user, current market, drawer
 * items and gamification goals into LiveData for the banner, menu, social network row and header
 * state. Navigation and side effects go out as Action values through actionProfile, and every one
 * of them passes through pushAction. As a lifecycle observer it runs initialize in onCreate, and
 * runs it again each time the refresh-profile flow emits. initialize starts two coroutines in the
 * given scope: one rebuilds menu items from goals and drawer items, the other builds the banner
 * and header state from the membership goal. Market switching and logout run through RxJava, and
 * their results come back as actions.
 */
package com.velnemex.ui.feature.profile.home.presenter

import android.app.Application
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.data.analytic.trackingEvent.UserProperty
import com.velnemex.data.manager.ConsentManagerContract
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.LoginContract
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.model.api.GenderType
import com.velnemex.data.model.api.MarketItem
import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.data.model.api.SocialNetwork
import com.velnemex.data.model.api.GamificationGoalFamily
import com.velnemex.data.model.api.UserGoal
import com.velnemex.data.model.api.analyticsUserProperty
import com.velnemex.data.model.exception.RetrofitException
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.GamificationStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.di.ApplicationStore
import com.velnemex.helper.AppBuildPropertiesProviderContract
import com.velnemex.helper.ApplicationHelperContract
import com.velnemex.helper.DateHelper
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sparrow.extensions.create
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.profile.home.model.LocalProfilePicture
import com.velnemex.ui.feature.profile.home.model.ProfileBanner
import com.velnemex.ui.feature.profile.home.model.ProfileMenuItem
import com.velnemex.ui.feature.profile.home.model.ProfileMenuItemKey
import com.velnemex.ui.feature.profile.home.model.ProfileSocialNetwork
import com.velnemex.ui.feature.profile.home.view.MarketSelectorState
import com.velnemex.ui.feature.profile.home.view.ProfileState
import com.velnemex.nisxp.node.utils.LifecycleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/**
 * Must be registered as an observer of a lifecycle owner, because in this class only onCreate
 * calls initialize. Without that, only profileSocialNetwork and the version strings ever get
 * values.
 */
class ProfileViewModel(
    private val application: Application,
    private val userStore: UserStoreContract,
    private val marketHandler: MarketRepositoryContract,
    private val dataStore: DataStore,
    private val loginHandler: LoginContract,
    private val userFlagHelper: UserFlagHelperContract,
    private val appBuildPropertiesProvider: AppBuildPropertiesProviderContract,
    private val applicationHelper: ApplicationHelperContract,
    private val trackingHelper: TrackingHelperContract,
    private val consentManager: ConsentManagerContract,
    private val gamificationManager: GamificationManager
) : AndroidViewModel(application), DefaultLifecycleObserver, KoinComponent {

    /**
     * Read from ApplicationStore on first access, which happens inside the first coroutine started
     * by initialize, not at construction.
     */
    private val gamificationStore: GamificationStore
            by lazy { ApplicationStore.gamificationStore }

    /**
     * Holds the subscription created by switchUserMarketTo.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Resolved through getApplication on each access, so colours and strings come from the
     * application context and not from an activity.
     */
    private val appContext: Context get() = getApplication<Application>().applicationContext

    // region LiveData

    private val _actionProfile: MutableLiveData<LifecycleEvent<Action>> = MutableLiveData()
    /**
     * pushAction writes this with setValue, so every push must happen on the main thread. The
     * coroutines and Rx callbacks below switch to the main thread before pushing.
     */
    val actionProfile: LiveData<LifecycleEvent<Action>> = _actionProfile

    private val _profileBanner = MutableLiveData<ProfileBanner>()
    val profileBanner: LiveData<ProfileBanner> = _profileBanner

    private val _profileMenuItem = MutableLiveData<List<ProfileMenuItem>>()
    val profileMenuItem: LiveData<List<ProfileMenuItem>> = _profileMenuItem

    private val _profileSocialNetwork = MutableLiveData<List<ProfileSocialNetwork>>()
        .apply {
            // Filled once, at construction, from the market current at that time. After a market
            // switch, switchUserMarketTo pushes RefreshApp instead of rebuilding this list. Each
            // item's click is routed to onSocialNetworkClick with its network.
            this.value = ProfileSocialNetwork
                .fromMarket(
                    market = marketHandler.getMarket(),
                    genericClickAction = {
                        onSocialNetworkClick(socialNetwork = it)
                    }
                )
        }
    val profileSocialNetwork: LiveData<List<ProfileSocialNetwork>> = _profileSocialNetwork

    /**
     * Computed on first read. In the dev variant it is the app version followed by a newline and
     * envRelease; in any other variant it is null.
     */
    val debugVersion: String? by lazy {
        when (appBuildPropertiesProvider.isDevVariant()) {
            true -> applicationHelper.appVersion + "\nenvRelease"
            else -> null
        }
    }

    /**
     * Keeps only the text before the first hyphen, so a version shaped like A-B gives A, and a
     * version without a hyphen is kept whole. Outside the prod variant it is null.
     */
    val prodVersion: String? by lazy {
        when (appBuildPropertiesProvider.isProdVariant()) {
            true -> applicationHelper.appVersion.split("-")[0]
            else -> null
        }
    }

    /**
     * Always one of three Connected variants; initProfileState chooses which.
     */
    private val _profileState = MutableLiveData<ProfileState>()
    val profileState: LiveData<ProfileState> = _profileState

    // endregion

    // region Initialisation

    suspend fun initialize(scope: CoroutineScope) {
        // Start here and Finish at the end are pushed around launching the two coroutines, not
        // around their work. async and launch return at once, so Finish arrives before any banner
        // or menu data.
        pushAction(Action.Loading.Start)
        // The banner and state are built from this snapshot. retrieveProfilePicture and
        // onProfilePictureClick read userStore.user again at their own time.
        val user = userStore.user
        log("UserInfo -> ${userStore.user.email}")

        // The Deferred is never awaited. The collect keeps running as long as the given scope is
        // active.
        scope.async(context = Dispatchers.Default) {
            // Skips emissions of goals identical to the last handled ones
            var lastGoalsHash: Long = -1L

            // The filter runs before combine, so a goals emission with an unchanged hash never
            // reaches it. combine emits only after both sources have emitted once. After that,
            // every drawer-items change emits again, paired with the last goals that passed, so
            // the menu is rebuilt even when the goals are unchanged.
            gamificationStore.goalsObservable
                .asFlow()
                .filter { goals -> goals.hashCode().toLong() != lastGoalsHash }
                .combine(dataStore.drawerItems.asObservable().asFlow()) { goals, drawerItems -> goals to drawerItems }
                .collect { (goals, _) ->
                    lastGoalsHash = goals.hashCode().toLong()
                    // initProfileMenuItems sets LiveData with setValue, so it is moved onto the
                    // main thread.
                    withContext(Dispatchers.Main) {
                        // The club entry appears only when the goals list is non-null and
                        // non-empty; a null list counts as empty.
                        initProfileMenuItems(includeVelnemexClub = goals.goals.orEmpty().isNotEmpty())
                    }
                }
        }

        // Runs on IO and hops to the main thread only to publish.
        scope.launch(context = Dispatchers.IO) {
            // Holds the last published goal. The filter drops emissions equal to it, and the first
            // non-null goal always passes because this starts as null.
            var userGoal: UserGoal? = null
            // Called with force = true on every initialize.
            gamificationManager.getCurrentGoals(force = true)
                .asFlow()
                .map { it.getUserGoalForFamily(GamificationGoalFamily.MEMBERSHIP_STATUS) }
                .filter { it != userGoal }
                .catch { log("getCurrentGoals error: $it") }
                .collect {
                    userGoal = it
                    withContext(Dispatchers.Main) {
                        // The banner and header state are built from the same goal, so they always
                        // reflect the same membership level.
                        initProfileBanner(user, it)
                        initProfileState(
                            userName = user.firstName.orEmpty(),
                            userGoal = it
                        )
                    }
                }
        }

        pushAction(Action.Loading.Finish)
    }

    /**
     * With no userGoal, both lottie fields are null. Lotties here are paired with null, while
     * initProfileState pairs them with their cacheKey. The photo may be null, but it is always
     * paired with the click callback that leads to onProfilePictureClick.
     */
    private fun initProfileBanner(user: ProfileAPI, userGoal: UserGoal? = null) {
        log("initProfileBanner gender = ${user.gender} currentGoal = ${userGoal?.currentGoal?.key}")
        _profileBanner.value = ProfileBanner(
            bannerBackgroundLottie = userGoal?.currentGoal?.starsLottieJson?.let { it.json to null },
            profilePictureRes = retrieveProfilePicture(gender = user.gender),
            profilePictureUrl = user.facebookInfo?.photo to { onProfilePictureClick() },
            profileCurrentGoalLottie = userGoal?.currentGoal?.smallIconLottieJson?.let { it.json to null }
        )
    }

    /**
     * If a next goal exists, the result is WithGamificationProgress. Otherwise, a current goal
     * with both revokableAt set and uncompleted rules gives WithGamificationDescription. Every
     * other case, including a null current goal, gives WithGamificationStatus.
     */
    private fun initProfileState(userName: String, userGoal: UserGoal) {
        log("initProfileState userName = $userName currentGoal = ${userGoal.currentGoal?.key} nextGoal = ${userGoal.nextGoal?.key}")
        // The selector is shown only when the market has other markets to switch to. The click
        // reads the market again at click time, not at build time.
        val marketSelectorState =  MarketSelectorState(
            shouldShowMarketSelector = marketHandler.getMarket().marketsToSwitchTo.isNotEmpty(),
            currentMarketItem = marketHandler.getMarket(),
            clickAction = {
                marketHandler.getMarket().marketsToSwitchTo.let { marketItems ->
                    pushAction(Action.OpenMarketSelector(marketItems))
                }
            }
        )

        val currentLevel = userGoal.currentGoal?.name
        // The rule count of the next goal, never below 1. For example, 4 rules give 4, while 0
        // rules or no next goal give 1, so the second value of goalProgress is never 0.
        val totalLevelStep = userGoal.nextGoal?.rules?.size?.takeIf { it > 0 } ?: 1
        // Falls back to 0 when there is no next goal, and is paired with totalLevelStep in
        // goalProgress.
        val currentLevelStep = userGoal.nextGoal?.getOverallCompletion() ?: 0f

        _profileState.value = userGoal.nextGoal
            ?.let {
                log("initProfileState WithGamificationProgress")
                // The number of rules not yet met. It chooses the plural form and is also the
                // formatted count, so 2 such rules give the plural form with 2.
                val remainingStep = it.unCompletedRules.size
                val clubColor = appContext.getColor(com.velnemex.sparrow.R.color.clubSecondary)
                val remainingStepText = appContext.resources
                    .getQuantityString(
                        com.velnemex.R.plurals.profile_velnemex_club_progress_bar_subtitle_step_label,
                        remainingStep,
                        remainingStep)
                // Inserts the step text and the next goal's name into the subtitle string.
                val fullMessage = appContext.resources
                    .getString(
                        com.velnemex.R.string.profile_velnemex_club_progress_bar_subtitle_label,
                        remainingStepText,
                        it.name)
                // remainingStepText is the exact string formatted into fullMessage, so it is the
                // part coloured with clubColor.
                val levelDescription = SpannableStringBuilder().create(
                    fullString = fullMessage,
                    subString = remainingStepText,
                    spanStyle = ForegroundColorSpan(clubColor),
                    flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Both lotties here carry their cacheKey as the second value, and a click opens
                // the club screen.
                ProfileState.Connected.WithGamificationProgress(
                    userName = userName,
                    gamificationStatus = currentLevel,
                    description = levelDescription,
                    marketSelectorState = marketSelectorState,
                    currentGoalLottie = userGoal.currentGoal?.smallIconLottieJson
                        ?.let { animation -> animation.json to animation.cacheKey },
                    nextGoalLottie = it.smallIconLottieJson
                        ?.let { animation -> animation.json to animation.cacheKey },
                    goalProgress = currentLevelStep to totalLevelStep,
                    onClickAction = { pushAction(Action.Screen.VelnemexClub) }
                )
            } ?: run {
                // Both conditions must hold; a null currentGoal makes the whole expression false.
                when (userGoal.currentGoal?.revokableAt != null && userGoal.currentGoal?.unCompletedRules?.isNotEmpty() == true) {
                    true -> {
                        log("initProfileState WithGamificationDescription")
                        // revokableAt is non-null here because the condition above checked it. The
                        // time text is lowercased with Locale.ROOT before formatting, so the
                        // substring that create searches for matches the formatted message
                        // exactly.
                        val remainingTime = DateHelper.getTimeBetweenDateMessage(
                            userGoal.currentGoal?.revokableAt!!,
                            resources = application.resources)
                            .lowercase(Locale.ROOT)
                        val fullMessage = appContext.resources
                            .getString(
                                com.velnemex.R.string.profile_header_gamification_label,
                                remainingTime,
                                userGoal.currentGoal?.name)

                        // Same highlighting as the progress case, but with the BeigeAllokli
                        // colour.
                        val levelDescription = SpannableStringBuilder().create(
                            fullString = fullMessage,
                            subString = remainingTime,
                            spanStyle = ForegroundColorSpan(appContext.getColor(com.velnemex.R.color.BeigeAllokli)),
                            flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        ProfileState.Connected.WithGamificationDescription(
                            userName = userName,
                            gamificationStatus = currentLevel,
                            description = levelDescription,
                            marketSelectorState = marketSelectorState,
                            onClickAction = { pushAction(Action.Screen.VelnemexClub) }
                        )
                    }
                    else -> ProfileState.Connected.WithGamificationStatus(
                        userName = userName,
                        gamificationStatus = currentLevel,
                        marketSelectorState = marketSelectorState
                    )
                }
            }
    }

    /**
     * Merges the static keys with drawer items that have both an icon and a rank. It drops keys
     * for which createProfileMenuItemFromKey gives null and sorts by rank ascending. sortedBy is
     * stable, so on equal ranks the static items stay ahead of the custom ones.
     */
    private fun initProfileMenuItems(includeVelnemexClub: Boolean) {
        log("initProfileMenuItems includeVelnemexClub = $includeVelnemexClub")
        // Reads the store's current value with get() instead of using the value emitted by
        // combine; the combine in initialize only triggers this rebuild.
        val drawerItems = dataStore.drawerItems.get().drawerItems.orEmpty()
        val staticProfileMenuItems = getProfileStaticItems(includeVelnemexClub).map {
            ProfileMenuItemKey.createProfileMenuItemFromKey(it)
        }
        // The !! operators below rely on this filter having removed items without a rank or icon.
        val customProfileMenuItems = drawerItems
            .filter { it.getIcon() != null && it.rank != null }
            .map {
                ProfileMenuItem(
                    key = ProfileMenuItemKey.CustomKey(rank = it.rank!!, deeplink = it.getDeeplink()),
                    title = StringSource.String(it.label.orEmpty()),
                    iconRes = it.getIcon()!!.imageResId)
            }

        _profileMenuItem.value = (staticProfileMenuItems + customProfileMenuItems)
            .filterNotNull()
            .sortedBy { it.key.rank }
    }

    /**
     * Public items are always kept. Private items are removed when their condition fails. For
     * example, with the club excluded and dark mode off, the VelnemexClub, Display and Explorer
     * entries are removed.
     */
    private fun getProfileStaticItems(includeVelnemexClub: Boolean): List<ProfileMenuItemKey> {
        log("getProfileStaticItems includeVelnemexClub = $includeVelnemexClub")
        val publicItems = ProfileMenuItemKey.publicValues()
        val dynamicPrivateItems = ProfileMenuItemKey.privateValues().toMutableList().apply {
            if (includeVelnemexClub.not()) remove(ProfileMenuItemKey.PrivateItem.VelnemexClub)
            if (userFlagHelper.isDarkModeEnabled().not()) {
                remove(ProfileMenuItemKey.PrivateItem.Display)
            }
            if (!consentManager.isConsentRequired()) {
                remove(ProfileMenuItemKey.PrivateItem.ConsentSettings)
            }
            if (!userFlagHelper.isOneTrustEnabled()) {
                remove(ProfileMenuItemKey.PrivateItem.PrivacyChoicesPortal)
            }
            // The Explorer item is never shown
            remove(ProfileMenuItemKey.PrivateItem.Explorer)
        }
        // Public keys come first; the final order is set later by the sort in
        // initProfileMenuItems.
        return publicItems + dynamicPrivateItems
    }

    // endregion

    // region Actions
    fun switchUserMarketTo(newMarket: MarketItem) {
        // Does nothing when the chosen market equals the current one.
        log("onMarketSelected marketItem = $newMarket")

        if (newMarket != marketHandler.getMarket()) {
            // Work runs on io and callbacks on the main thread, as pushAction requires. Only a
            // RetrofitException becomes an Error action; other errors are only logged. On success
            // the analytics market property is set before RefreshApp is pushed.
            marketHandler.switchUserMarket(newMarket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        log(it.toString())
                        if (it is RetrofitException) {
                            pushAction(Action.Error(throwable = it))
                        }
                    },
                    onComplete = {
                        trackingHelper.setUserProperty(newMarket.analyticsUserProperty)
                        pushAction(Action.RefreshApp)
                    })
                .addTo(compositeDisposable)
        }
    }

    /**
     * Precondition: the current market must have an id for this network, otherwise the !! throws a
     * NullPointerException.
     */
    internal fun onSocialNetworkClick(socialNetwork: SocialNetwork) {
        log("onSocialNetworkClick socialNetwork = $socialNetwork")
        val socialNetworkId = marketHandler.getMarket().socialNetworkId(socialNetwork)!!

        // Both the app address and the web address use the market language, and both are passed to
        // the view along with a package name that may be null.
        val appPage = socialNetwork.appPage(
            socialNetworkId,
            marketHandler.getMarket().language)
        val webPage = socialNetwork.webPage(
            socialNetworkId,
            marketHandler.getMarket().language)
        // The event carries the enum name lowercased with the default locale.
        logEvent(TrackingEventType.Action.Profile.SocialNetworkOpened(socialNetwork.name.lowercase()))
        pushAction(
            action = Action.OpenSocialNetworkPage(
                deeplinkUri = appPage,
                httpUri = webPage,
                packageName = socialNetwork.appPackage())
        )
    }

    private fun manageDeeplink(deeplink: Deeplink) {
        log("manageDeeplink deeplink = $deeplink")
        pushAction(Action.OpenDeeplink(deeplink = deeplink))
    }

    /**
     * The tracking cleanup sits in doOnComplete, so it runs only after logout completes. await
     * suspends until then. Any exception is logged and ends the coroutine without navigating; only
     * success pushes Home, on the main thread.
     */
    fun onLogoutConfirmed() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                loginHandler
                    .logout()
                    .doOnComplete {
                        trackingHelper.logEvent(TrackingEventType.Action.Login.UserLogout)
                        // Remove user id
                        trackingHelper.setUserId(null)
                        // Remove user properties
                        trackingHelper.setUserProperty(UserProperty.NetworkAttribution(null))
                        trackingHelper.setUserProperty(UserProperty.GamificationStatus(null))
                    }
                    .await()
            } catch (exception: Exception) {
                log("Exception", exception)
                return@launch
            }
            withContext(Dispatchers.Main) {
                pushAction(Action.Screen.Home)
            }
        }
    }
    // endregion

    // region Pictures retrievers
    // retrieve one of the profile picture stored into drawables
    private fun retrieveProfilePicture(gender: GenderType): Int{
        // Uses the id of the current userStore.user, not the snapshot taken in initialize.
        return LocalProfilePicture.fromUserId(gender = gender, id = userStore.user.id)
            .pictureRes
    }
    // endregion

    // region Lifecycle
    override fun onCreate(owner: LifecycleOwner) {
        // launch returns at once, so this catch only sees failures in starting the coroutine.
        // Exceptions thrown inside it go to viewModelScope's handling.
        log("onCreate")
        try {
            viewModelScope.launch {
                // Initialize the view model
                initialize(scope = this)

                ApplicationStore.subjectBindingStore
                    .getRefreshProfileAPIFlow()
                    .collect {
                        // this is the outer coroutine, so the collectors started by each refresh
                        // become its children and live until viewModelScope is cancelled.
                        initialize(scope = this)
                    }
            }
        } catch (exception: Exception) {
            log("Exception", exception)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        log("onResume")
        // Logged on every resume, including returns from screens opened from here.
        logEvent(event = TrackingEventType.Screen.Profile.Home)
    }
    // endregion

    // region Analytics
    fun logEvent(event: TrackingEventType) {
        // Public, and also used by onSocialNetworkClick and onResume.
        log("logEvent event = $event")
        trackingHelper.logEvent(event = event)
    }
    // endregion

    // region Navigation
    sealed interface Action {
        /**
         * Destinations the view navigates to. Some are reached from menu keys, Home after logout,
         * and VelnemexClub from the header and the picture.
         */
        sealed interface Screen : Action {
            data object Home : Screen
            data object Help : Screen
            data object PrivacyPolicy : Screen
            data object VelnemexClub : Screen
            data object Payment : Screen
            data object Display : Screen
            data object FacebookSettings : Screen
            data object PersonalInformation : Screen
            data object PromoCode : Screen
            data object Explorer : Screen
            data object ContactPreferences : Screen
            data object PrivacySettings : Screen
            data object PrivacyChoicesPortal : Screen
        }

        /**
         * packageName may be null.
         */
        class OpenSocialNetworkPage(
            val deeplinkUri: String,
            val httpUri: String,
            val packageName: String?): Action

        /**
         * Emitted by manageDeeplink for custom drawer items.
         */
        class OpenDeeplink(val deeplink: Deeplink): Action

        class OpenMarketSelector(val marketItems: List<MarketItem>): Action

        /**
         * Pushed after a successful market switch.
         */
        data object RefreshApp : Action
        data object ShowMustLogInAlert : Action
        /**
         * Only a request from the menu; the sign-out itself is done in onLogoutConfirmed.
         */
        data object Logout : Action
        /**
         * switchUserMarketTo sets only throwable, leaving message null.
         */
        class Error(val message: String? = null, val throwable: Throwable) : Action

        /**
         * Bracket the launching of initialize's coroutines, not their results.
         */
        sealed interface Loading : Action {
            data object Start: Loading
            data object Finish: Loading
        }
    }
    /**
     * Each menu key maps to one action. ConsentSettings opens the PrivacySettings screen, custom
     * keys go through manageDeeplink, and VelnemexClubItem does nothing.
     */
    val onProfileMenuItemClick: (ProfileMenuItemKey) -> Unit = { profileMenuItemKey ->
        log("onProfileMenuItemClick $profileMenuItemKey")
        when(profileMenuItemKey) {
            ProfileMenuItemKey.PrivateItem.Payment            -> pushAction(Action.Screen.Payment)
            ProfileMenuItemKey.PrivateItem.Display            -> pushAction(Action.Screen.Display)
            ProfileMenuItemKey.PrivateItem.VelnemexClub       -> pushAction(Action.Screen.VelnemexClub)
            ProfileMenuItemKey.PrivateItem.Logout             -> pushAction(Action.Logout)
            ProfileMenuItemKey.PrivateItem.ContactPreferences -> pushAction(Action.Screen.ContactPreferences)
            ProfileMenuItemKey.PrivateItem.ConsentSettings    -> pushAction(Action.Screen.PrivacySettings)
            ProfileMenuItemKey.PrivateItem.PrivacyChoicesPortal -> pushAction(Action.Screen.PrivacyChoicesPortal)
            ProfileMenuItemKey.PrivateItem.PersonalInformation -> pushAction(Action.Screen.PersonalInformation)
            ProfileMenuItemKey.PrivateItem.FacebookSettings   -> pushAction(Action.Screen.FacebookSettings)
            is ProfileMenuItemKey.CustomKey                           -> manageDeeplink(profileMenuItemKey.deeplink)
            ProfileMenuItemKey.PublicItem.Help                -> pushAction(Action.Screen.Help)
            ProfileMenuItemKey.PublicItem.PrivacyPolicy       -> pushAction(Action.Screen.PrivacyPolicy)
            ProfileMenuItemKey.PrivateItem.Explorer           -> pushAction(Action.Screen.Explorer)
            ProfileMenuItemKey.PrivateItem.PromoCode          -> pushAction(Action.Screen.PromoCode)
            is ProfileMenuItemKey.VelnemexClubItem            -> Unit
        }
    }
    /**
     * Opens the integration settings only when facebookInfo exists and isIntegration is true. A
     * missing info or false opens the club screen.
     */
    internal fun onProfilePictureClick() {
        val facebookInfo = userStore.user.facebookInfo
        when (facebookInfo?.isIntegration ?: false) {
            true -> {
                log("Facebook isIntegration")
                pushAction(Action.Screen.FacebookSettings)
            }
            false -> {
                pushAction(Action.Screen.VelnemexClub)
            }
        }
    }
    /**
     * Uses setValue, so it must be called on the main thread.
     */
    internal fun pushAction(action: Action) {
        log("pushAction action = $action")
        _actionProfile.value = LifecycleEvent(content = action)
    }
    // endregion

    // region Utils
    fun log(message: String, exception: Exception? = null) {
        // No-op
    }
    // endregion
}
