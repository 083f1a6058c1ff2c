/*
 * Gathers constants shared across the app: environment names, tab and survey keys, feedback step
 * names, profile age limits, offer visibility states, teaser action keys, and grouped
 * login-permission and crash-report keys.
 */
package com.velnemex.appConfig

object Constants {
    const val PLATFORM_NAME = "android"
    const val BRAND_NAME = "velnemex"


    /**
     * Only ENVIRONMENT_SDK has no matching field in AppConfigValue; the other four do.
     */
    const val ENVIRONMENT_SDK = "envSdk"
    const val ENVIRONMENT_SANDBOX = "envSandbox"
    const val ENVIRONMENT_STAGING = "envStaging"
    const val ENVIRONMENT_PLUS = "envPlus"
    const val ENVIRONMENT_RELEASE = "envRelease"


    /**
     * TABS
     */
    const val TAB_NAME_KEY = "TAB_NAME_KEY"

    const val SURVEY_TYPE_KEY = "SURVEY_TYPE_KEY"

    // Feedback
    const val FEEDBACK_RATING_PART = "rating"
    const val FEEDBACK_CONSENT_REQUEST_PART = "consent"
    const val FEEDBACK_COMMENT_PART = "review"
    const val FEEDBACK_SURVEY_PART = "survey"

    // Profile
    const val AGE_MIN = 16
    /**
     * With AGE_MIN of 16, this sets the age range; callers decide whether the ends count as valid.
     */
    const val AGE_MAX = 150

    // Offers
    const val OFFERS_VISIBILITY_DISPLAYED = "displayed"
    const val OFFERS_VISIBILITY_PUBLISHED = "published"
    const val OFFERS_VISIBILITY_ASSIGNED = "assigned"
    const val OFFERS_VISIBILITY_DRAFT = "draft"

    const val TEASER_INTERACTIVE_BACK_KEY = "back"
    const val TEASER_INTERACTIVE_OPEN_KEY = "open"
    const val TEASER_INTERACTIVE_SHOW_BUTTON_KEY = "showButton"

    object FacebookConnectPermission {
        const val EMAIL = "email"
        const val USER_FRIENDS = "user_friends"
        const val USER_BIRTHDAY = "user_birthday"
        const val USER_GENDER = "user_gender"
    }

    object Crashlytics {
        const val SCREEN_NAME = "screen_name"
        const val NODE_ID = "node_id"
        const val OFFER_ID = "offer_id"
    }

    const val GEOLOC_CACHE_DURATION = 3600

    /**
     * These are the prefixed forms of the back and open teaser keys, kept next to the plain ones
     * above.
     */
    const val DEPRECATED_TEASER_INTERACTIVE_BACK_KEY = "htmlTeaser:back"
    const val DEPRECATED_TEASER_INTERACTIVE_OPEN_KEY = "htmlTeaser:open"
}
