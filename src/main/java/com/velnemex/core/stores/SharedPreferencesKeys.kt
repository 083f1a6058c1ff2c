/*
 * Lists the preference keys as enum entries, each with the string keyName it is stored under and
 * two reset flags. An entry that names only its key gets cleanOnSessionReset false and
 * cleanOnClearPreference true. Other entries override one or both flags, by position or by name.
 */
package com.velnemex.core.stores

/**
 * The positional order is keyName, cleanOnSessionReset, cleanOnClearPreference, so an entry with
 * two arguments sets only the session-reset flag.
 */
enum class SharedPreferencesKeys(
    val keyName: String,
    val cleanOnSessionReset: Boolean = false,
    val cleanOnClearPreference: Boolean = true
) {
    /**
     * ACCESS_TOKEN passes true, false, so it is flagged for session reset but not for clearing
     * preferences.
     */
    ACCESS_TOKEN("AccessToken", true, false),
    USER_IDENTIFIER("user_identifier", true, false),
    EMAIL_DISPLAYED("displayed_email", false, false),
    INSTALL_KEY("install_key", false, false),
    CURRENT_INSTALL("CurrentInstallObject", false, false),
    USER_INFO("userInfo", true, false),
    PROFILE_INFO("profileInfo", true, false),
    /**
     * HAS_MARKET_CHANGED keeps both defaults: false for session reset and true for clearing
     * preferences.
     */
    HAS_MARKET_CHANGED("hasMarketChanged"),
    /**
     * The single true overrides only cleanOnSessionReset, and cleanOnClearPreference stays at its
     * default of true.
     */
    GEOFENCING_ACTIVATION("user::geofencingActivation", true),
    WELCOME_NODE_ID("app::offer::welcome_node_id"),
    APP_ISSUES("app::issues", false, false),
    MARKET_LANGUAGE("market_language", false, false),
    MARKET_COUNTRY_SYMBOL("device_market_key", false, false),
    UNLOCK_HIDDEN_MARKETS("unlock_hidden_markets", false, false),
    /**
     * Two entries share this line. GOOGLE_ANALYTICS_PARAMETERS is a separate entry and has the
     * same false, false flags as INSTALL_UUID.
     */
    INSTALL_UUID("INSTALL_UUID", false, false), GOOGLE_ANALYTICS_PARAMETERS("tracking::parameters", false, false),
    ROLE_ID("role_id", false, false),
    FORCE_CONTINUITY("app::settings::force_continuity"),
    ONLINE_CASHBACK_WARNING_POPUP_ENABLED("onlineCashbackWarningPopupEnabled"),
    LAST_SESSION_DATE("last_session_date"),
    DRAWER_ITEMS("app::settings::drawer_items"),


    // Permission shared preferences
    LOCATION_PERMISSION_UNDEFINED("app::permission::location_permission_undefined"),
    LAST_VERSION_CLEANED_CACHE("last_version_cleaned_cache", false, false),

    /**
     * Used to display match new offers.
     * Contains a string list (Ids as String) of offer where user has already interact with.
     */
    MATCH_NEW_OFFERS_INTERACTED_OFFER_IDS("match_new_offers_interacted_offer_ids"),
    CAPTURE_VERSION("capture::version"),
    USER_FLAGS("user::flags"),

    GEOLOC_LATITUDE("geoloc.latitude"),
    GEOLOC_LONGITUDE("geoloc.longitude"),
    GEOLOC_ACCURACY("geoloc.accuracy"),
    GEOLOC_SPEED("geoloc.speed"),
    LOCATION("shared_pref_key_location"),
    LAST_LOCATION_DATE("location:lastLocalizationAt"),
    LAST_SEARCH_ADDRESS("location:lastSearchAddress"),
    MAP_LENGEND_HAS_BEEN_CLOSED("map_legend_has_been_closed", false, false),
    OFFERS_VISIBILITY("user::admin::offers_visibility", false, false),
    ANALYTICS_TOAST_SETTINGS_KEY("user::admin::analytics_toast_settings_key", false, false),
    ADMIN_DISK_CACHE_SELECTED_ID("user::admin::disk_cache_selected_id", false, false),
    PRE_OPT_IN_LOCATION_DISMISSED_DATE("user::pre_opt_in_location_dismissed_date_optional"),
    FAKE_INSTALL_KEY("user::admin::fake_install", false, false),
    /**
     * CURRENT_PUPPET is flagged for session reset and keeps the default true for clearing
     * preferences.
     */
    CURRENT_PUPPET("user::admin::current_puppet", true),
    DISPLAY_IDS("user::admin::display_ids"),
    GAMIFICATION_LAST_UPDATE("gamification::last_update", true),
    GAMIFICATION_GOALS("gamification::goals", true),
    GAMIFICATION_ACHIEVEMENTS("gamification::achievements", true),
    /**
     * These named arguments give the same result as the positional values true, false.
     */
    GAMIFICATION_LOCAL_PROGRESSES_POST("gamification::local_progresses_post", cleanOnSessionReset = true, cleanOnClearPreference = false),
    GAMIFICATION_PROGRESS_RESULT("gamification::progress_result"),
    GAMIFICATION_ONBOARDING_PROGRESS("gamification::onboarding_progress", cleanOnSessionReset = true, cleanOnClearPreference = false),
    FORCE_ONLINE_OFFERS_ON_FIRST_OPENING("force_online_offers_on_first_opening", true),
    PROMO_CODE("promo_code", true),
    SHOW_WELCOME_ON_HOME_OPENING("show_welcome_on_home_opening", true),
    BACKGROUND_FETCH_REFRESH_OFFERS("backgroundFetch::refreshOffersResult", false, false),

    BRAZE_PENDING_IN_APP_MESSAGES("braze::pendingInAppMessages"),


    BROWSER_URL("admin::browser_url", false, false),


    IS_NODE_FEATURING_STATE_INITIALIZED("isNodeFeaturingStateInitialized"),


    /**
     * Naming only cleanOnClearPreference leaves cleanOnSessionReset at false, so DEMO_MODE has
     * both flags false.
     */
    DEMO_MODE("demo_mode", cleanOnClearPreference = false),
    PREFS_DEMO_MODE("app::settings::demo_mode"),
    OFFERS_STATE_DEMO_MODE("app::settings::offers_state_demo_mode"),

    LAST_OFFERS_LIST_REFRESH("shared_pref_key_last_offers_list_refresh_optional"),
    LAST_REFRESH_FAIL_DATE_OPTIONAL("app::offers::last_refresh_fail_date_optional"),
    LAST_DISCOURAGE_POPUP_REFRESH("app::version::last_discourage_popup_refresh"),
    LAST_SUBMISSIONS_REFRESH_DATE("app::submission::last_submissions_refresh_date"),
    OFFERS_VIEWED("app::offers::viewed"),
    /**
     * APP_APPEARANCE and its countdown entry likewise have false for both flags.
     */
    APP_APPEARANCE("app::appearance", cleanOnClearPreference = false),
    APP_APPEARANCE_COUNTDOWN("app::appearance::countdown", cleanOnClearPreference = false),
    /**
     * This is the only entry that passes true for both flags explicitly. It ends up with the same
     * flags as a one-argument true entry such as PROMO_CODE.
     */
    BRAND_LANDING_PAGE_STICKY_BUTTON_TIMEOUT("app::brand_landing_page::button", true, true);
}
