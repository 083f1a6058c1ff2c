/*
 * Declares a fixed set of named cell kinds, with no data or behavior attached to any constant.
 */
package com.velnemex.data.model.api

/**
 * No constant has an explicit value, so each ordinal follows declaration order, and inserting or
 * reordering entries shifts the ordinals of all later constants.
 */
enum class CellType {
    HEADER,
    CAROUSEL_LIST,
    SELECTION_LIST,
    SELECTION_OFFER,
    SELECTION_INCENTIVE,
    TOTAL_GAIN,
    ONBOARDING,
    REFERRAL,
    SHOP,
    SUBMISSION,
    COUPON,
    ACTION,
    PAGING,
    TAB_HEADER,
    MENU_BUTTON,
    MENU_VALUE,
    MENU_SWITCH,
    MENU_EDIT_TEXT,
    MENU_RADIO_GROUP,
    MENU_RADIO_BUTTON,
    MENU_IMAGE,
    MARKET_SELECTOR,
    DEBUG,
    ACTIVITY,
    FACEBOOK,
    EMPTY_LIST,
    HELP_CENTER,
    SETTINGS_FEEDBACK_OFFER,
    SHARE_BUTTON,
    PROFILE_GOAL_PROGRESS,
    DASHBOARD,
    PROFILE_SOCIAL_NETWORKS,
    SKELETON_INSTORE_DASHBOARD,
    SKELETON_INSTORE_DEMAND,
    SKELETON_INSTORE_DEMAND_DETAIL,
    PURCHASES_DASHBOARD,
    /**
     * As the last of 37 constants counted from HEADER at 0, this one has ordinal 36.
     */
    SELECTION_HOME
}
