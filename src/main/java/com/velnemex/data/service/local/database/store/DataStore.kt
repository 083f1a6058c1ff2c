/*
 * Exposes the app's locally persisted settings, session data and cached objects as typed reactive
 * preference handles backed by shared preferences. Each property getter asks the injected
 * rxSharedPreferences for a new Preference bound to one key, a default and, for objects, a
 * converter, so nothing is held in the class and reads and writes go straight to storage. Nullable
 * values are wrapped in Optional with Optional(null) as the default, while JSON-stored objects
 * default to an empty or seeded instance. Bulk wipes go through sharedPreferenceProvider instead,
 * selecting keys by flags on SharedPreferencesKeys for either a preferences clear or a session
 * reset.
 */
package com.velnemex.data.service.local.database.store

import com.f2prateek.rx.preferences2.Preference
import com.fasterxml.jackson.core.type.TypeReference
import com.velnemex.data.mapper.JsonPreferenceConverter
import com.velnemex.data.mapper.OptionalDateConverter
import com.velnemex.data.mapper.OptionalJsonPreferenceConverter
import com.velnemex.data.model.api.AnalyticsToastSettings
import com.velnemex.core.models.entities.offers.BackgroundFetchRefreshOffersResult
import com.velnemex.data.model.api.DrawerItems
import com.velnemex.data.model.api.FakeInstall
import com.velnemex.data.model.api.GamificationAchievementResult
import com.velnemex.data.model.api.GamificationGoals
import com.velnemex.data.model.api.GamificationOnboardingProgress
import com.velnemex.data.model.api.GamificationOnboardingState
import com.velnemex.data.model.api.GamificationProgressResult
import com.velnemex.data.model.api.GamificationProgressesPost
import com.velnemex.data.model.api.Issues
import com.velnemex.data.model.api.LastAgeRestrictionSelectionDates
import com.velnemex.data.model.api.OffersScopes
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.ProfileAPI
import com.velnemex.data.model.api.Puppet
import com.velnemex.data.model.api.UserFlag
import com.velnemex.data.model.localStorage.BrazePendingInAppMessages
import com.velnemex.data.model.localStorage.SearchAddress
import com.velnemex.data.model.localStorage.SharedPreferencesKeys
import com.velnemex.data.repository.RxSharedPreferencesContract
import com.velnemex.data.service.local.localStorage.ApplicationAppearanceStoreContract
import com.velnemex.data.service.local.localStorage.SharedPreferenceProviderContract
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date
import kotlin.reflect.KClass

/**
 * One object implements several store contracts, so every one of them reads and writes the same
 * key space while each caller sees only the contract it depends on. Dependencies are resolved
 * lazily by Koin on first use, so Koin must be started before any property here is read.
 */
class DataStore : KoinComponent, MarketStoreContract, ContinuityStoreContract, DataPersistenceStoreContract, DebugStoreContract, LocationStoreContract, PuppetStore, ApplicationAppearanceStoreContract {

    //region Injected variables
    private val rxSharedPreferences: RxSharedPreferencesContract by inject()
    /**
     * Used for removal by plain key name in clearPreferences and removeSession, where keys are
     * passed as strings rather than as typed preferences.
     */
    private val sharedPreferenceProvider: SharedPreferenceProviderContract by inject()
    //endregion
    
    // region Market
    override val hasMarketChanged:Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.HAS_MARKET_CHANGED.keyName)

    override val marketCountrySymbol: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.MARKET_COUNTRY_SYMBOL.keyName)

    override val marketLanguage: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.MARKET_LANGUAGE.keyName)

    override val defaultEmail: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.EMAIL_DISPLAYED.keyName)

    override val isUnlockHiddenMarkets: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.UNLOCK_HIDDEN_MARKETS.keyName)

    /**
     * isUserLoggedIn derives the signed-in state from this value, treating any non-empty string as
     * signed in.
     */
    override val accessToken: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.ACCESS_TOKEN.keyName)

    override val profileInfo: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.PROFILE_INFO.keyName)
    /**
     * Starts as Optional(null) until a profile is written; the converter maps between the stored
     * JSON and the wrapped ProfileAPI, so readers must handle the empty Optional.
     */
    override val userPreference: Preference<Optional<ProfileAPI>>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.USER_INFO.keyName, Optional(null), OptionalJsonPreferenceConverter(ProfileAPI::class))

    /**
     * Optional(null) means no failed refresh has been recorded; OptionalDateConverter handles both
     * the empty and the set date under the same key.
     */
    override val offerLastRefreshFailDate: Preference<Optional<Date>>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.LAST_REFRESH_FAIL_DATE_OPTIONAL.keyName, Optional(null), OptionalDateConverter())

    override val offersLastRefreshDate: Preference<Optional<Date>>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.LAST_OFFERS_LIST_REFRESH.keyName,Optional(null), OptionalDateConverter())

    override val lastVersionCleanedCache: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.LAST_VERSION_CLEANED_CACHE.keyName)

    /**
     * Removes every key whose SharedPreferencesKeys entry has cleanOnClearPreference set, then
     * each cache refresh date listed in cacheRefreshDatePolicies.
     */
    override fun clearPreferences() {
        sharedPreferenceProvider.removeAll(SharedPreferencesKeys.values().filter { it.cleanOnClearPreference }.map{it.keyName})
        // The cache refresh date keys are built at runtime from CACHE_REFRESH_DATE plus a policy
        // name, so they are deleted one by one through the same Preference that writes them; a
        // policy missing from cacheRefreshDatePolicies keeps its date after a clear.
        cacheRefreshDatePolicies.forEach { getCacheRefreshDate(it).delete() }
    }

    //endregion

    //region Continuity
    override val mapLegendHasBeenClosed: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.MAP_LEGEND_HAS_BEEN_CLOSED.keyName, false)

    override val isContinuityOffersEnforced: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.FORCE_CONTINUITY.keyName)

    /**
     * Defaults to a freshly constructed Issues when no JSON has been stored.
     */
    override val latestIssues: Preference<Issues>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.APP_ISSUES.keyName, Issues(), JsonPreferenceConverter(Issues::class))

    override val displayIds: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.DISPLAY_IDS.keyName)

    override val offersStateDemoMode: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.OFFERS_STATE_DEMO_MODE.keyName)

    /**
     * Defaults to a freshly constructed OffersScopes when no JSON has been stored.
     */
    override val offersVisibility: Preference<OffersScopes>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.OFFERS_VISIBILITY.keyName,
                OffersScopes(),
                JsonPreferenceConverter(OffersScopes::class))

    /**
     * Falls back to DEFAULT_IMAGE_CACHE_STRATEGY when nothing has been stored for this key.
     */
    override val diskCacheSelectedId: Preference<Int>
        get() = rxSharedPreferences.getInteger(SharedPreferencesKeys.ADMIN_DISK_CACHE_SELECTED_ID.keyName, DEFAULT_IMAGE_CACHE_STRATEGY)

    override val showHiddenOffers: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.SHOW_HIDDEN_OFFERS.keyName)

    override val locationPermissionUndefined: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.LOCATION_PERMISSION_UNDEFINED.keyName, false)

    /**
     * Unlike the surrounding properties, this exposes the plain value rather than a Preference, so
     * callers cannot subscribe to changes through it.
     */
    override var lastAddressSelected: Optional<SearchAddress>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.LAST_SEARCH_ADDRESS.keyName, Optional(null), OptionalJsonPreferenceConverter(SearchAddress::class)).get()
        set(value) {
            // Builds a fresh Preference with the same key, default and converter as the getter, so
            // a written value is read back through the same JSON mapping.
            rxSharedPreferences.getObject(SharedPreferencesKeys.LAST_SEARCH_ADDRESS.keyName, Optional(null), OptionalJsonPreferenceConverter(SearchAddress::class)).set(value)
        }
    //endregion

    //LocationStore
    override val locationPreOptInDismissedDate: Preference<Optional<Date>>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.PRE_OPT_IN_LOCATION_DISMISSED_DATE.keyName, Optional(null), OptionalDateConverter())

    //region PuppetStore
    override val currentPuppet: Preference<Optional<Puppet>>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.CURRENT_PUPPET.keyName, Optional(null), OptionalJsonPreferenceConverter(Puppet::class))

    //endregion

    //region DataPersistenceStore
    val userFlags: Preference<Optional<List<UserFlag>>>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.USER_FLAGS.keyName,
                Optional(null),
                OptionalJsonPreferenceConverter(object: TypeReference<List<UserFlag>>() {}.javaClass.kotlin as KClass<List<UserFlag>>))

    /**
     * Deprecated at warning level, so existing callers still compile but get a warning pointing
     * them to UserInfo.
     */
    @Deprecated(message = "Get user id from UserInfo instead",
            level = DeprecationLevel.WARNING)
    val userIdentifier: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.USER_IDENTIFIER.keyName)

    /**
     * Uses a literal key instead of a SharedPreferencesKeys entry, so clearPreferences and
     * removeSession remove it only if some enum entry carries the same key name with the matching
     * flag.
     */
    val parseData: Preference<String>
        get() = rxSharedPreferences.getString("parse.data")

    val currentInstall: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.CURRENT_INSTALL.keyName)

    val installKey: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.INSTALL_KEY.keyName)

    val uuid: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.INSTALL_UUID.keyName)

    /**
     * Defaults to a FakeInstall with both fields null when no JSON has been stored.
     */
    val fakeInstall: Preference<FakeInstall>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.FAKE_INSTALL_KEY.keyName,
                FakeInstall(null, null),
                JsonPreferenceConverter(FakeInstall::class))

    /**
     * Evaluated on every read from the stored access token: an empty string gives false and any
     * other value gives true, e.g. "" yields false and "abc" yields true.
     */
    val isUserLoggedIn: Boolean
        get() = accessToken.get().isNotEmpty()

    val lastDiscouragePopupRefresh: Preference<Long>
        get() = rxSharedPreferences.getLong(SharedPreferencesKeys.LAST_DISCOURAGE_POPUP_REFRESH.keyName)

    val lastSubmissionRefreshDate: Preference<Long>
        get() = rxSharedPreferences.getLong(SharedPreferencesKeys.LAST_SUBMISSIONS_REFRESH_DATE.keyName)

    // Reads a double stored as raw long bits, falling back to a legacy string value
    private fun getDoubleFromRawBits(key: String): Double {
        return try {
            Double.fromBits(rxSharedPreferences.getLong(key).get())
        } catch (classCastException: ClassCastException) {
            try {
                sharedPreferenceProvider.sharedPreference.getString(key, "0")!!.toDouble()
            } catch (nfe: NumberFormatException) {
                0.0
            }
        }
    }
    /**
     * Reads 0 when the key is absent.
     */
    override val validatedCouponsLocalCount: Preference<Int>
        get() = rxSharedPreferences.getInteger(SharedPreferencesKeys.CASH_BACK_BOOST_VALIDATED_COUPONS_COUNT.keyName, 0)
    //endregion

    //region Debug menu

    companion object {
        const val SHARED_PREFERENCES_KEY = "titanium"
        // Public policy names meant to be passed to getCacheRefreshDate; both are also listed in
        // cacheRefreshDatePolicies, so clearPreferences wipes their dates.
        const val LOYALTY_CARD_DATE_CACHE_POLICY = "loyalty_card_date_cache_policy"
        const val LOYALTY_PROGRAM_DATE_CACHE_POLICY = "loyalty_program_date_cache_policy"

        // Prefix for the runtime-built cache refresh date keys produced by getCacheRefreshDate.
        private const val CACHE_REFRESH_DATE = "cache::refresh_date::"
        // Every policy whose refresh date must disappear on clearPreferences has to be listed
        // here, because those keys are not selected by the SharedPreferencesKeys flags.
        private val cacheRefreshDatePolicies = listOf(LOYALTY_CARD_DATE_CACHE_POLICY, LOYALTY_PROGRAM_DATE_CACHE_POLICY)

        // Default value for diskCacheSelectedId.
        private const val DEFAULT_IMAGE_CACHE_STRATEGY = 3

        // Fingerprints placed into the default GamificationGoals and GamificationAchievementResult
        // returned before any gamification data is stored.
        private const val GAMIFICATION_GOALS_FINGERPRINT = 1567L
        private const val GAMIFICATION_ACHIEVEMENTS_FINGERPRINT = 7956L
        private const val BROWSER_URL_DEFAULT_VALUE = "https://www.dealabs.com/visit/thread/1713562"
    }

    /**
     * Returns the refresh date preference for a cache policy, keyed by CACHE_REFRESH_DATE followed
     * by the name, e.g. "loyalty_card_date_cache_policy" gives
     * "cache::refresh_date::loyalty_card_date_cache_policy". Any name is accepted, but only names
     * in cacheRefreshDatePolicies are removed by clearPreferences.
     */
    fun getCacheRefreshDate(name: String): Preference<Optional<Date>> {
        return rxSharedPreferences.getObject("$CACHE_REFRESH_DATE$name",
                Optional(null),
                OptionalDateConverter())
    }

    /**
     * Defaults to "Auto" when no theme has been chosen.
     */
    override val appearanceTheme: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.APP_APPEARANCE.keyName, "Auto")

    val isNodeFeaturingStateInitialized: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.IS_NODE_FEATURING_STATE_INITIALIZED.keyName)

    val isCaptureVersion: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.CAPTURE_VERSION.keyName)

    val demoMode: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.PREFS_DEMO_MODE.keyName)

    /**
     * Optional(null) until a session date is stored.
     */
    val lastSessionDate: Preference<Optional<Date>>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.LAST_SESSION_DATE.keyName, Optional(null), OptionalDateConverter())

    val nbOffersViewed: Preference<Int>
        get() = rxSharedPreferences.getInteger(SharedPreferencesKeys.OFFERS_VIEWED.keyName)

    /**
     * Defaults to a freshly constructed LastAgeRestrictionSelectionDates when no JSON has been
     * stored.
     */
    override val brandLandingPageLastRestrictionSelectionDate: Preference<LastAgeRestrictionSelectionDates>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.BRAND_LANDING_PAGE_LAST_RESTRICTION_SELECTION_DATE.keyName,
            LastAgeRestrictionSelectionDates(),
            JsonPreferenceConverter(LastAgeRestrictionSelectionDates::class))

    val analyticsToastSettings: Preference<AnalyticsToastSettings>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.ANALYTICS_TOAST_SETTINGS_KEY.keyName,
                AnalyticsToastSettings(),
                JsonPreferenceConverter(AnalyticsToastSettings::class))

    /**
     * Falls back to BROWSER_URL_DEFAULT_VALUE until another value is stored.
     */
    val browserUrl: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.BROWSER_URL.keyName, BROWSER_URL_DEFAULT_VALUE)

    /**
     * Defaults to true, so the flag reads as enabled until false is stored.
     */
    val onlineCashbackWarningPopupEnabled: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.ONLINE_CASHBACK_WARNING_POPUP_ENABLED.keyName, true)

    /**
     * Defaults to a DrawerItems holding an empty list.
     */
    val drawerItems: Preference<DrawerItems>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.DRAWER_ITEMS.keyName,
                DrawerItems(arrayListOf()),
                JsonPreferenceConverter(DrawerItems::class))

    /**
     * Default pairs an empty goal list with GAMIFICATION_GOALS_FINGERPRINT.
     */
    val gamificationGoals: Preference<GamificationGoals>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.GAMIFICATION_GOALS.keyName,
                GamificationGoals(arrayListOf(), GAMIFICATION_GOALS_FINGERPRINT),
                JsonPreferenceConverter(GamificationGoals::class))

    /**
     * Default holds GAMIFICATION_ACHIEVEMENTS_FINGERPRINT and two empty lists.
     */
    val gamificationAchievements: Preference<GamificationAchievementResult>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.GAMIFICATION_ACHIEVEMENTS.keyName,
                GamificationAchievementResult(GAMIFICATION_ACHIEVEMENTS_FINGERPRINT, arrayListOf(), arrayListOf()),
                JsonPreferenceConverter(GamificationAchievementResult::class))

    /**
     * Starts as a GamificationProgressesPost with an empty list until progress is stored locally.
     */
    val localGamificationProgressesPost: Preference<GamificationProgressesPost>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.GAMIFICATION_LOCAL_PROGRESSES_POST.keyName,
                GamificationProgressesPost(arrayListOf()),
                JsonPreferenceConverter(GamificationProgressesPost::class))

    /**
     * Generic entry point for optional JSON values whose keys have no property here; reads and
     * writes of one key must use the same converter type, since the converter alone decides how
     * the stored string maps to Optional<T>.
     */
    fun <T : Any> getOptionalValue(key: String, defaultValue: Optional<T>, converter: OptionalJsonPreferenceConverter<T>): Preference<Optional<T>> {
        return rxSharedPreferences.getObject(key, defaultValue, converter)
    }

    //region Gamification
    val gamificationLastUpdate: Preference<Optional<Date>>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.GAMIFICATION_LAST_UPDATE.keyName,
                Optional(null),
                OptionalDateConverter())

    /**
     * Defaults to a GamificationProgressResult with two empty lists.
     */
    val gamificationProgressResult: Preference<GamificationProgressResult>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.GAMIFICATION_PROGRESS_RESULT.keyName,
                GamificationProgressResult(arrayListOf(), arrayListOf()),
                JsonPreferenceConverter(GamificationProgressResult::class))

    /**
     * Type is inferred from getObject, and the JvmName annotation pins the JVM getter name. Until
     * something is stored it reports state NOT_ONBOARDED.
     */
    val gamificationOnboardingProgress
        @JvmName("getGamificationOnboardingProgress")
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.GAMIFICATION_ONBOARDING_PROGRESS.keyName,
            GamificationOnboardingProgress(state = GamificationOnboardingState.NOT_ONBOARDED),
            JsonPreferenceConverter(GamificationOnboardingProgress::class)
        )

    /**
     * Reads false until the tutorial flag is written.
     */
    val hasShownOnboardingTutorial
        get() = rxSharedPreferences
            .getBoolean(SharedPreferencesKeys.ONBOARDING_TUTORIAL_DRAWER_SHOWN.keyName, false)
    //endregion

    val brandLandingPageButtonTimeout: Preference<Long>
        get() = rxSharedPreferences.getLong(SharedPreferencesKeys.BRAND_LANDING_PAGE_STICKY_BUTTON_TIMEOUT.keyName)

    val backgroundFetchRefreshOffersResult: Preference<List<BackgroundFetchRefreshOffersResult>>
        get() = rxSharedPreferences.getObject(SharedPreferencesKeys.BACKGROUND_FETCH_REFRESH_OFFERS.keyName,
                listOf(),
                JsonPreferenceConverter(object: TypeReference<List<BackgroundFetchRefreshOffersResult>>() {}.javaClass.kotlin as KClass<List<BackgroundFetchRefreshOffersResult>>))

    /**
     * Defaults to an empty map of pending messages.
     */
    val pendingInAppMessages: Preference<BrazePendingInAppMessages>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.BRAZE_PENDING_IN_APP_MESSAGES.keyName,
            BrazePendingInAppMessages(hashMapOf()),
            JsonPreferenceConverter(BrazePendingInAppMessages::class))

    //endregion

    fun removeSession() {
        // Removes only keys flagged cleanOnSessionReset; unlike clearPreferences, it leaves the
        // cache refresh dates built by getCacheRefreshDate in place.
        sharedPreferenceProvider.removeAll(SharedPreferencesKeys.values().filter { it.cleanOnSessionReset }.map { it.keyName })
    }
}
