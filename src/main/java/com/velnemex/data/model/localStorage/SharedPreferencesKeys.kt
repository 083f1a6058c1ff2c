/*
 * Lists each stored preference key as an enum constant. Each constant pairs the exact string used
 * in storage with two independent flags. One flag says whether a session reset removes the entry,
 * the other whether a clear-preference call removes it. An entry can therefore be kept by both,
 * dropped by both, or dropped by only one. Entries with no named arguments take the defaults: they
 * survive a session reset and are removed by a clear-preference call.
 */
package com.velnemex.data.model.localStorage

/**
 * keyName is the literal storage key, so changing it leaves values saved under the old string
 * unreachable through this constant.
 */
enum class SharedPreferencesKeys(
    val keyName: String,
    // Specify if the key should be cleaned on a session reset
    // Boolean set to false on default
    val cleanOnSessionReset: Boolean = false,
    // Specify if the key should be cleaned on a clear preference call
    // Boolean set to true on default
    val cleanOnClearPreference: Boolean = true
) {

    // user & profile
    ACCESS_TOKEN("AccessToken", cleanOnSessionReset = true, cleanOnClearPreference = false),
    /**
     * Identity entries like this one and ACCESS_TOKEN pass true then false, so a session reset
     * removes them but a clear-preference call keeps them.
     */
    USER_IDENTIFIER("user_identifier", cleanOnSessionReset = true, cleanOnClearPreference = false),
    EMAIL_DISPLAYED("displayed_email", cleanOnClearPreference = false),
    INSTALL_KEY("install_key", cleanOnClearPreference = false),
    CURRENT_INSTALL("CurrentInstallObject", cleanOnClearPreference = false),
    USER_INFO("userInfo", cleanOnSessionReset = true, cleanOnClearPreference = false),
    PROFILE_INFO("profileInfo", cleanOnSessionReset = true, cleanOnClearPreference = false),
    /**
     * Only defaults here, so a clear-preference call removes it while a session reset keeps it.
     */
    HAS_MARKET_CHANGED("hasMarketChanged"),
    WELCOME_NODE_ID("app::offer::welcome_node_id"),

    // Settings
    APP_ISSUES("app::issues", cleanOnClearPreference = false),
    /**
     * Market and install settings override only cleanOnClearPreference to false, so they persist
     * through both kinds of cleanup.
     */
    MARKET_LANGUAGE("market_language", cleanOnClearPreference = false),
    MARKET_COUNTRY_SYMBOL("device_market_key", cleanOnClearPreference = false),
    UNLOCK_HIDDEN_MARKETS("unlock_hidden_markets", cleanOnClearPreference = false),
    INSTALL_UUID("INSTALL_UUID", cleanOnClearPreference = false),
    GOOGLE_ANALYTICS_PARAMETERS("tracking::parameters", cleanOnClearPreference = false),
    ROLE_ID("role_id", cleanOnClearPreference = false),
    FORCE_CONTINUITY("app::settings::force_continuity"),

    LAST_SESSION_DATE("last_session_date"),
    DRAWER_ITEMS("app::settings::drawer_items"),
    LOCATION_PERMISSION_UNDEFINED("app::permission::location_permission_undefined"),
    LAST_VERSION_CLEANED_CACHE(
        "last_version_cleaned_cache",
        cleanOnClearPreference = false
    ),
    CAPTURE_VERSION("capture::version"),
    USER_FLAGS("user::flags"),

    // Geoloc,
    GEOLOC_LATITUDE("geoloc.latitude"),
    /**
     * Geolocation keys use dot separators rather than the double colon used elsewhere, and the
     * string has to match what was written exactly.
     */
    GEOLOC_LONGITUDE("geoloc.longitude"),
    GEOLOC_ACCURACY("geoloc.accuracy"),
    GEOLOC_SPEED("geoloc.speed"),



    LOCATION("shared_pref_key_location"),
    /**
     * This key uses a single colon separator, unlike the double colon in most other keys.
     */
    LAST_LOCATION_DATE("location:lastLocalizationAt"),
    LAST_SEARCH_ADDRESS("location:lastSearchAddress"),
    MAP_LEGEND_HAS_BEEN_CLOSED("map_legend_has_been_closed", cleanOnClearPreference = false),

    // Admin
    OFFERS_VISIBILITY("user::admin::offers_visibility", cleanOnClearPreference = false),
    ANALYTICS_TOAST_SETTINGS_KEY("user::admin::analytics_toast_settings_key", cleanOnClearPreference = false),
    ADMIN_DISK_CACHE_SELECTED_ID("user::admin::disk_cache_selected_id", cleanOnClearPreference = false),
    PRE_OPT_IN_LOCATION_DISMISSED_DATE("user::pre_opt_in_location_dismissed_date_optional"),
    FAKE_INSTALL_KEY("user::admin::fake_install", cleanOnClearPreference = false),
    /**
     * CURRENT_PUPPET sets cleanOnSessionReset and inherits cleanOnClearPreference as true, so both
     * operations remove it.
     */
    CURRENT_PUPPET("user::admin::current_puppet", cleanOnSessionReset = true),
    DISPLAY_IDS("user::admin::display_ids", cleanOnClearPreference = false),
    SHOW_HIDDEN_OFFERS("user::admin::show_hidden_offers", cleanOnClearPreference = false),
    BROWSER_URL("admin::browser_url", cleanOnClearPreference = false),
    ONLINE_CASHBACK_WARNING_POPUP_ENABLED("onlineCashbackWarningPopupEnabled"),

    // Gamification
    GAMIFICATION_LAST_UPDATE("gamification::last_update", cleanOnSessionReset = true),
    GAMIFICATION_GOALS("gamification::goals", cleanOnSessionReset = true),
    GAMIFICATION_ACHIEVEMENTS("gamification::achievements", cleanOnSessionReset = true),
    /**
     * Unlike the goals and achievements above, local progress posts and onboarding progress
     * survive a clear-preference call while still being removed on session reset.
     */
    GAMIFICATION_LOCAL_PROGRESSES_POST("gamification::local_progresses_post", cleanOnSessionReset = true, cleanOnClearPreference = false),
    /**
     * GAMIFICATION_PROGRESS_RESULT takes the defaults, so unlike its gamification neighbours it
     * outlives a session reset.
     */
    GAMIFICATION_PROGRESS_RESULT("gamification::progress_result"),
    GAMIFICATION_ONBOARDING_PROGRESS("gamification::onboarding_progress", cleanOnSessionReset = true, cleanOnClearPreference = false),

    PROMO_CODE("promo_code", cleanOnSessionReset = true),
    SHOW_WELCOME_OFFER_BLOCK("show_welcome_offer_block", cleanOnClearPreference = false),
    SHOW_WELCOME_ON_HOME_OPENING("show_welcome_on_home_opening", cleanOnSessionReset = true),

    // Background Fetch
    BACKGROUND_FETCH_REFRESH_OFFERS(
        "backgroundFetch::refreshOffersResult",
        cleanOnClearPreference = false
    ),

    // Braze
    BRAZE_PENDING_IN_APP_MESSAGES("braze::pendingInAppMessages"),

    // Nodes
    IS_NODE_FEATURING_STATE_INITIALIZED("isNodeFeaturingStateInitialized"),

    // Demo Mode
    DEMO_MODE("demo_mode", cleanOnClearPreference = false),
    /**
     * DEMO_MODE is kept on a clear-preference call, while PREFS_DEMO_MODE and
     * OFFERS_STATE_DEMO_MODE take the defaults and are removed by it.
     */
    PREFS_DEMO_MODE("app::settings::demo_mode"),
    OFFERS_STATE_DEMO_MODE("app::settings::offers_state_demo_mode"),

    // Offers List
    LAST_OFFERS_LIST_REFRESH("shared_pref_key_last_offers_list_refresh_optional"),
    LAST_REFRESH_FAIL_DATE_OPTIONAL("app::offers::last_refresh_fail_date_optional"),

    // Version Compatibility Check
    LAST_DISCOURAGE_POPUP_REFRESH("app::version::last_discourage_popup_refresh"),

    // Submission
    LAST_SUBMISSIONS_REFRESH_DATE("app::submission::last_submissions_refresh_date"),

    // Offers
    OFFERS_VIEWED("app::offers::viewed"),

    // App appearance
    APP_APPEARANCE("app::appearance", cleanOnSessionReset = false, cleanOnClearPreference = false),
    /**
     * The explicit false for cleanOnSessionReset equals the default, so both appearance entries
     * survive both cleanups.
     */
    APP_APPEARANCE_COUNTDOWN("app::appearance::countdown", cleanOnSessionReset = false, cleanOnClearPreference = false),
    BRAND_LANDING_PAGE_STICKY_BUTTON_TIMEOUT("app::brand_landing_page::button", cleanOnSessionReset = true),

    /**
     * The key string here differs from the constant name, so search by keyName when tracing stored
     * data.
     */
    BRAND_LANDING_PAGE_LAST_RESTRICTION_SELECTION_DATE("blp_last_restriction_selection_page", cleanOnSessionReset = true),

    // CashbackBoost
    CASH_BACK_BOOST_VALIDATED_COUPONS_COUNT("app::cash_back_boost_validated_coupons", cleanOnSessionReset = true),

    // Onboarding tutorial steps (pop-up visibility)
    ONBOARDING_TUTORIAL_DRAWER_SHOWN("app::oboarding::has_shown_tutorial_drawer", cleanOnClearPreference = false);

}
