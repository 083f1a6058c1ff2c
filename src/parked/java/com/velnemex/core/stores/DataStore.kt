/*
 * Keeps the app's persisted settings and cached state in shared preferences, exposing each stored
 * value as an rx-preferences Preference bound to a fixed key. One RxSharedPreferences wrapper,
 * built lazily over the provider's SharedPreferences, backs every accessor, so two Preference
 * objects for the same key read and write the same stored value. Plain values use the library's
 * typed getters, objects go through converter classes with a non-null default such as an empty
 * Optional, and location doubles are stored as raw long bits. clearPreferences and removeSession
 * delete groups of keys chosen by flags on SharedPreferencesKeys, and clearPreferences also
 * deletes the per-policy cache refresh dates.
 */
package com.velnemex.core.stores

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.velnemex.core.models.Optional
import com.velnemex.core.models.entities.errors.Issues
import com.velnemex.core.models.entities.gamification.GamificationAchievementResult
import com.velnemex.core.models.entities.gamification.GamificationGoals
import com.velnemex.core.models.entities.gamification.GamificationOnboardingProgress
import com.velnemex.core.models.entities.gamification.GamificationOnboardingState
import com.velnemex.core.models.entities.gamification.GamificationProgressResult
import com.velnemex.core.models.entities.gamification.GamificationProgressesPost
import com.velnemex.core.models.entities.offers.BackgroundFetchResult
import com.velnemex.core.models.entities.settings.AnalyticsToastSettings
import com.velnemex.core.models.entities.settings.DrawerItems
import com.velnemex.core.models.entities.settings.FakeInstall
import com.velnemex.core.models.entities.settings.OffersScopes
import com.velnemex.core.models.entities.settings.Puppet
import com.velnemex.core.models.entities.user.UserInfo
import com.velnemex.core.models.inappmessage.BrazePendingInAppMessages
import com.velnemex.core.providers.interfaces.ISharedPreferenceProvider
import com.velnemex.features.commons.adapters.sharedPreferences.GsonPreferenceConverter
import com.velnemex.features.commons.adapters.sharedPreferences.OptionalDateConverter
import com.velnemex.features.commons.adapters.sharedPreferences.OptionalGsonPreferenceConverter
import com.velnemex.features.commons.adapters.sharedPreferences.OptionalTypeGsonPreferenceConverter
import com.velnemex.features.shops.presenters.SearchAddress
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

/**
 * Implements several store interfaces at once, so callers typed against any one of them share this
 * instance and its key space; the preference provider is resolved through Koin.
 */
class DataStore : KoinComponent,
    IMarketStore, IContinuityStore, IDataPersistenceStore, IDebugStore,
    ILocationStore, IWelcomeStore, PuppetStore, ApplicationAppearanceStore {
    /**
     * Every access to storage goes through this provider's SharedPreferences, including the raw
     * string read in the legacy branch of getDoubleFromRawBits.
     */
    private val sharedPreferenceProvider: ISharedPreferenceProvider by inject()
    /**
     * Built lazily so the Koin lookup and the wrapper creation wait until the first preference is
     * read or written; after that, every getter reuses this single wrapper.
     */
    private val rxSharedPreferences: RxSharedPreferences by lazy {
        RxSharedPreferences.create(sharedPreferenceProvider.sharedPreference)
    }

    /**
     * Each getter returns a new Preference over the same key on every access, so this object holds
     * no values itself. Without a default argument, the library reads false, the empty string, 0
     * or an empty set when the key is absent.
     */
    override val hasMarketChanged: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.HAS_MARKET_CHANGED.keyName)
    override val marketCountrySymbol: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.MARKET_COUNTRY_SYMBOL.keyName)
    override val marketLanguage: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.MARKET_LANGUAGE.keyName)
    override val matchNewOffersInteractedOfferIds: Preference<Set<String>>
        get() = rxSharedPreferences.getStringSet(SharedPreferencesKeys.MATCH_NEW_OFFERS_INTERACTED_OFFER_IDS.keyName)
    override val defaultEmail: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.EMAIL_DISPLAYED.keyName)
    override val isUnlockHiddenMarkets: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.UNLOCK_HIDDEN_MARKETS.keyName)

    /**
     * Defaults to the text of an empty JSON array, so an unset key still reads as a valid empty
     * array.
     */
    fun getUserFlagsJson(): Preference<String> {
        return rxSharedPreferences.getString(SharedPreferencesKeys.USER_FLAGS.keyName, "[]")
    }

    @Deprecated("Get user id from UserInfo instead")
    val userIdentifier: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.USER_IDENTIFIER.keyName)

    /**
     * An unset token reads as the empty string, which isUserLoggedIn relies on.
     */
    override val accessToken: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.ACCESS_TOKEN.keyName)
    override val profileInfo: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.PROFILE_INFO.keyName)
    /**
     * Object entries need a non-null default in rx-preferences, so absence is represented as
     * Optional(null), and the converter handles the optional wrapper around UserInfo.
     */
    override val userInfoPreference: Preference<Optional<UserInfo>>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.USER_INFO.keyName,
            Optional(null),
            OptionalGsonPreferenceConverter(UserInfo::class.java)
        )
    override val offerLastRefreshFailDate: Preference<Optional<Date>>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.LAST_REFRESH_FAIL_DATE_OPTIONAL.keyName,
            Optional(null),
            OptionalDateConverter()
        )
    override val offersLastRefreshDate: Preference<Optional<Date>>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.LAST_OFFERS_LIST_REFRESH.keyName,
            Optional(null),
            OptionalDateConverter()
        )
    override val lastVersionCleanedCache: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.LAST_VERSION_CLEANED_CACHE.keyName)

    override val forceOnlineOffersOnFirstOpening: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.FORCE_ONLINE_OFFERS_ON_FIRST_OPENING.name, false)

    /**
     * Uses a literal key instead of a SharedPreferencesKeys entry, so clearPreferences and
     * removeSession reach it only if an enum entry has the same key name.
     */
    val parseData: Preference<String>
        get() = rxSharedPreferences.getString("parse.data")
    /**
     * Reads the fixed URL constant from the companion object while the key is unset.
     */
    val browserUrl: Preference<String>
        get() = rxSharedPreferences.getString(
            SharedPreferencesKeys.BROWSER_URL.keyName,
            BROWSER_URL_DEFAULT_VALUE
        )
    val currentInstall: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.CURRENT_INSTALL.keyName)
    val installKey: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.INSTALL_KEY.keyName)
    val uuid: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.INSTALL_UUID.keyName)
    /**
     * Unlike the Optional-based entries, the default here is a FakeInstall with both fields null,
     * so readers must check the fields themselves rather than test for emptiness.
     */
    val fakeInstall: Preference<FakeInstall>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.FAKE_INSTALL_KEY.keyName, FakeInstall(null, null),
            GsonPreferenceConverter(FakeInstall::class.java)
        )

    /**
     * Removes every key whose SharedPreferencesKeys entry has cleanOnClearPreference set, in a
     * single call to the provider, then deletes the cache refresh dates one at a time. Those dates
     * live under keys built at runtime by getCacheRefreshDate, so the enum filter cannot list
     * them. For example, the loyalty card policy's date is stored under
     * cache::refresh_date::loyalty_card_date_cache_policy.
     */
    override fun clearPreferences() {
        val list: List<String> = SharedPreferencesKeys.values()
            .filter(SharedPreferencesKeys::cleanOnClearPreference)
            .map(SharedPreferencesKeys::keyName)
        sharedPreferenceProvider.removeAll(list)
        for (name in cacheRefreshDatePolicies) {
            getCacheRefreshDate(name).delete()
        }
    }

    /**
     * Logged in means a non-empty stored token. Because getString without a default returns the
     * empty string for an absent key, a fresh install or a removed token yields false.
     */
    val isUserLoggedIn: Boolean
        get() = !accessToken.get().isEmpty()
    override val mapLegendHasBeenClosed: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.MAP_LENGEND_HAS_BEEN_CLOSED.keyName, false)
    override val isContinuityOffersEnforced: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.FORCE_CONTINUITY.keyName)
    /**
     * Defaults to an empty Issues object, so readers get an object rather than null before any
     * issues are stored.
     */
    override val latestIssues: Preference<Issues>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.APP_ISSUES.keyName,
            Issues(),
            GsonPreferenceConverter(Issues::class.java)
        )

    override val displayIds: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.DISPLAY_IDS.keyName)
    override val offersStateDemoMode: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.OFFERS_STATE_DEMO_MODE.keyName)
    /**
     * Reads 0 while no node id has been stored.
     */
    override val assignedWelcomeNodeId: Preference<Long>
        get() = rxSharedPreferences.getLong(SharedPreferencesKeys.WELCOME_NODE_ID.keyName)
    override val installWelcomeCode: Preference<Optional<String>>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.PROMO_CODE.keyName,
            Optional(null),
            OptionalGsonPreferenceConverter(String::class.java)
        )
    override val showWelcomeOnHomeOpening: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.SHOW_WELCOME_ON_HOME_OPENING.keyName)
    override val location: Preference<String>
        get() = rxSharedPreferences.getString(SharedPreferencesKeys.LOCATION.keyName)
    /**
     * Defaults to true, so the permission counts as undefined until false is written.
     */
    override val locationPermissionUndefined: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.LOCATION_PERMISSION_UNDEFINED.keyName, true)
    /**
     * A plain property rather than a Preference: the getter and the setter each build their own
     * Preference for this key. Key, default and converter must therefore stay identical in both,
     * or written values would not be read back the same way.
     */
    override var lastAddressSelected: Optional<SearchAddress>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.LAST_SEARCH_ADDRESS.keyName,
            Optional(null),
            OptionalGsonPreferenceConverter(SearchAddress::class.java)
        ).get()
        set(value) {
            rxSharedPreferences.getObject<Optional<SearchAddress>>(
                SharedPreferencesKeys.LAST_SEARCH_ADDRESS.keyName,
                Optional(null),
                OptionalGsonPreferenceConverter(SearchAddress::class.java)
            ).set(value)
        }
    /**
     * Stored as the 64 raw bits of the double in a long preference, which keeps full precision.
     * The getter reverses this through getDoubleFromRawBits, and the setter replaces any older
     * string value under the key with a long.
     */
    override var latitude: Double
        get() = getDoubleFromRawBits(SharedPreferencesKeys.GEOLOC_LATITUDE.keyName)
        set(latitude) {
            rxSharedPreferences.getLong(SharedPreferencesKeys.GEOLOC_LATITUDE.keyName).set(latitude.toRawBits())
        }
    override var longitude: Double
        get() = getDoubleFromRawBits(SharedPreferencesKeys.GEOLOC_LONGITUDE.keyName)
        set(longitude) {
            rxSharedPreferences.getLong(SharedPreferencesKeys.GEOLOC_LONGITUDE.keyName).set(longitude.toRawBits())
        }
    override var accuracy: Double
        get() = getDoubleFromRawBits(SharedPreferencesKeys.GEOLOC_ACCURACY.keyName)
        set(accuracy) {
            rxSharedPreferences.getLong(SharedPreferencesKeys.GEOLOC_ACCURACY.keyName).set(accuracy.toRawBits())
        }
    override var speed: Double
        get() = getDoubleFromRawBits(SharedPreferencesKeys.GEOLOC_SPEED.keyName)
        set(speed) {
            rxSharedPreferences.getLong(SharedPreferencesKeys.GEOLOC_SPEED.keyName).set(speed.toRawBits())
        }
    /**
     * A timestamp kept as a Double, encoded with the same raw-bits scheme as the coordinates.
     */
    override var lastLocationDate: Double
        get() = getDoubleFromRawBits(SharedPreferencesKeys.LAST_LOCATION_DATE.keyName)
        set(date) {
            rxSharedPreferences.getLong(SharedPreferencesKeys.LAST_LOCATION_DATE.keyName).set(date.toRawBits())
        }
    override val locationPreOptInDismissedDate: Preference<Optional<Date>>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.PRE_OPT_IN_LOCATION_DISMISSED_DATE.keyName,
            Optional(null),
            OptionalDateConverter()
        )
    override val currentPuppet: Preference<Optional<Puppet>>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.CURRENT_PUPPET.keyName,
            Optional(null),
            OptionalGsonPreferenceConverter(
                Puppet::class.java
            )
        )

    // Older versions stored these values as strings; fall back to parsing them.
    private fun getDoubleFromRawBits(key: String): Double {
        // Tries the current format first. getLong defaults to 0 for a missing key, and
        // longBitsToDouble(0) is 0.0, so an unset value reads as 0.0. SharedPreferences throws
        // ClassCastException when the key holds a String instead of a long.
        try {
            return java.lang.Double.longBitsToDouble(rxSharedPreferences.getLong(key).get())
        } catch (e: ClassCastException) {
            try {
                // Legacy branch: a stored "48.5" parses to 48.5. The "0" default would give 0.0 if
                // the key were absent, and text that does not parse as a number drops to the 0.0
                // below.
                return sharedPreferenceProvider.sharedPreference.getString(key, "0")!!.toDouble()
            } catch (numberFormatException: NumberFormatException) {
                return 0.0
            }
        }
    }

    val lastDiscouragePopupRefresh: Preference<Long>
        get() = rxSharedPreferences.getLong(SharedPreferencesKeys.LAST_DISCOURAGE_POPUP_REFRESH.keyName)
    /**
     * Reads DEFAULT_IMAGE_CACHE_STRATEGY until a selection is saved.
     */
    val diskCacheSelectedId: Preference<Int>
        get() = rxSharedPreferences.getInteger(
            SharedPreferencesKeys.ADMIN_DISK_CACHE_SELECTED_ID.keyName,
            DEFAULT_IMAGE_CACHE_STRATEGY
        )

    /**
     * Builds the key by appending the name to CACHE_REFRESH_DATE, so each name gets its own entry.
     * clearPreferences deletes only the names in cacheRefreshDatePolicies, so dates stored under
     * any other name survive it.
     */
    fun getCacheRefreshDate(name: String): Preference<Optional<Date>> {
        return rxSharedPreferences.getObject(
            CACHE_REFRESH_DATE + name,
            Optional(null),
            OptionalDateConverter()
        )
    }

    val lastSubmissionRefreshDate: Preference<Long>
        get() = rxSharedPreferences.getLong(SharedPreferencesKeys.LAST_SUBMISSIONS_REFRESH_DATE.keyName)

    /**
     * The library stores the enum by constant name, and the value reads as Light while unset.
     */
    override val appearance: Preference<ApplicationAppearanceStore.Appearance>
        get() = rxSharedPreferences.getEnum(SharedPreferencesKeys.APP_APPEARANCE.keyName, ApplicationAppearanceStore.Appearance.Light, ApplicationAppearanceStore.Appearance::class.java)
    override val countdown: Preference<Int>
        get() = rxSharedPreferences.getInteger(SharedPreferencesKeys.APP_APPEARANCE_COUNTDOWN.keyName, 4)
    val onlineCashbackWarningPopupEnabled: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.ONLINE_CASHBACK_WARNING_POPUP_ENABLED.keyName, true)
    val isNodeFeaturingStateInitialized: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.IS_NODE_FEATURING_STATE_INITIALIZED.keyName)
    val isCaptureVersion: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.CAPTURE_VERSION.keyName)
    val demoMode: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.PREFS_DEMO_MODE.keyName)
    /**
     * Geofencing counts as active until false is stored.
     */
    val geofencingActivation: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.GEOFENCING_ACTIVATION.keyName, true)
    val lastSessionDate: Preference<Optional<Date>>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.LAST_SESSION_DATE.keyName,
            Optional(null),
            OptionalDateConverter()
        )
    val nbOffersViewed: Preference<Int>
        get() = rxSharedPreferences.getInteger(SharedPreferencesKeys.OFFERS_VIEWED.keyName)
    val brandLandingPageButtonTimeout: Preference<Long>
        get() = rxSharedPreferences.getLong(SharedPreferencesKeys.BRAND_LANDING_PAGE_STICKY_BUTTON_TIMEOUT.keyName)
    val analyticsToastSettings: Preference<AnalyticsToastSettings>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.ANALYTICS_TOAST_SETTINGS_KEY.keyName,
            AnalyticsToastSettings(false, 1, null),
            GsonPreferenceConverter(AnalyticsToastSettings::class.java)
        )
    val drawerItems: Preference<DrawerItems>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.DRAWER_ITEMS.keyName,
            DrawerItems(ArrayList()),
            GsonPreferenceConverter(DrawerItems::class.java)
        )
    val offersVisibility: Preference<OffersScopes>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.OFFERS_VISIBILITY.keyName,
            OffersScopes(), GsonPreferenceConverter(OffersScopes::class.java)
        )
    /**
     * When nothing is stored, the default carries an empty goal list and
     * GAMIFICATION_GOALS_FINGERPRINT. A new default object is built on every access, so changing
     * one returned default does not affect later reads.
     */
    val gamificationGoals: Preference<GamificationGoals>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.GAMIFICATION_GOALS.keyName,
            GamificationGoals(ArrayList(), GAMIFICATION_GOALS_FINGERPRINT),
            GsonPreferenceConverter(GamificationGoals::class.java)
        )
    /**
     * The default likewise carries GAMIFICATION_ACHIEVEMENTS_FINGERPRINT and two new empty lists.
     */
    val gamificationAchievements: Preference<GamificationAchievementResult>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.GAMIFICATION_ACHIEVEMENTS.keyName,
            GamificationAchievementResult(
                GAMIFICATION_ACHIEVEMENTS_FINGERPRINT,
                mutableListOf(),
                mutableListOf()
            ),
            GsonPreferenceConverter(GamificationAchievementResult::class.java)
        )
    val localGamificationProgressesPost: Preference<GamificationProgressesPost>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.GAMIFICATION_LOCAL_PROGRESSES_POST.keyName,
            GamificationProgressesPost(mutableListOf()),
            GsonPreferenceConverter(GamificationProgressesPost::class.java)
        )
    val gamificationLastUpdate: Preference<Optional<Date>>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.GAMIFICATION_LAST_UPDATE.keyName,
            Optional(null),
            OptionalDateConverter()
        )
    val gamificationProgressResult: Preference<GamificationProgressResult>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.GAMIFICATION_PROGRESS_RESULT.keyName,
            GamificationProgressResult(mutableListOf(), mutableListOf()),
            GsonPreferenceConverter(GamificationProgressResult::class.java)
        )
    /**
     * Until progress is saved, this reads as NOT_ONBOARDED with the remaining fields at 0, false
     * and null.
     */
    val gamificationOnboardingProgress: Preference<GamificationOnboardingProgress>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.GAMIFICATION_ONBOARDING_PROGRESS.keyName,
            GamificationOnboardingProgress(GamificationOnboardingState.NOT_ONBOARDED, 0, false, null),
            GsonPreferenceConverter(GamificationOnboardingProgress::class.java)
        )
    /**
     * Reads a default-constructed BackgroundFetchResult while no result has been stored.
     */
    val backgroundFetchRefreshOffersResult: Preference<BackgroundFetchResult>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.BACKGROUND_FETCH_REFRESH_OFFERS.keyName,
            BackgroundFetchResult(),
            GsonPreferenceConverter(BackgroundFetchResult::class.java)
        )
    /**
     * Defaults to an empty map of pending messages.
     */
    val pendingInAppMessages: Preference<BrazePendingInAppMessages>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.BRAZE_PENDING_IN_APP_MESSAGES.keyName,
            BrazePendingInAppMessages(HashMap()),
            GsonPreferenceConverter(BrazePendingInAppMessages::class.java)
        )

    /**
     * Generic access for Optional-valued keys not declared here. The caller supplies the key, the
     * empty default and the converter, so the same three must be passed on every access to a given
     * key.
     */
    fun <T> getOptionalValue(
        key: String,
        defaultValue: Optional<T>,
        converter: OptionalTypeGsonPreferenceConverter<T>
    ): Preference<Optional<T>> {
        return rxSharedPreferences.getObject(key, defaultValue, converter)
    }

    /**
     * Removes only keys flagged cleanOnSessionReset. Unlike clearPreferences, it leaves the cache
     * refresh dates in place.
     */
    fun removeSession() {
        val list = SharedPreferencesKeys.values().filter { it.cleanOnSessionReset }.map { it.keyName }
        sharedPreferenceProvider.removeAll(list)
    }

    companion object {
        /**
         * Names whose refresh dates clearPreferences deletes. The list can refer to constants
         * declared below it because const vals are inlined at compile time.
         */
        private val cacheRefreshDatePolicies =
            listOf(
                ONLINE_CASHBACK_METADATA_DATE_CACHE_POLICY,
                LOYALTY_CARD_DATE_CACHE_POLICY,
                LOYALTY_PROGRAM_DATE_CACHE_POLICY
            )
        const val SHARED_PREFERENCES_KEY = "titanium"
        private const val BROWSER_URL_DEFAULT_VALUE = "https://www.dealabs.com/visit/thread/1713562"
        const val ONLINE_CASHBACK_METADATA_DATE_CACHE_POLICY = "online_cashback_metadata_date_cache_policy"
        const val LOYALTY_CARD_DATE_CACHE_POLICY = "loyalty_card_date_cache_policy"
        const val LOYALTY_PROGRAM_DATE_CACHE_POLICY = "loyalty_program_date_cache_policy"
        /**
         * Prefix that getCacheRefreshDate puts before each policy name to form its key.
         */
        private const val CACHE_REFRESH_DATE = "cache::refresh_date::"
        private const val DEFAULT_IMAGE_CACHE_STRATEGY = 3
        private const val GAMIFICATION_GOALS_FINGERPRINT = 1567
        private const val GAMIFICATION_ACHIEVEMENTS_FINGERPRINT = 7956
    }
}
