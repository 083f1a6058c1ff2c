/*
 * Lists the kinds of rows a table view can show, each mapped to an integer through getValue.
 */
package com.velnemex.core.models.entities.offers.nodes;

/**
 * @desc : Type of the node to display in a table view
 */
public enum CellType {
    HEADER,
    FOOTER,

    TAB_LIST,
    NODE_IMAGE_HEADER,
    NODE_CATEGORY,

    NODE,
    SELF_PROMO,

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

    AUTHENTICATED_HEADER,
    ANONYMOUS_HEADER,

    MENU_BUTTON,
    MENU_VALUE,
    MENU_SWITCH,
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
    PROFILE_DASHBOARD,
    PROFILE_SOCIAL_NETWORKS,

    SKELETON_ONLINE_ACTIVITY,
    SKELETON_ONLINE_POT,
    SKELETON_INSTORE_DASHBOARD,
    SKELETON_INSTORE_DEMAND,
    SKELETON_INSTORE_DEMAND_DETAIL,

    PURCHASES_DASHBOARD,
    PURCHASES_ONLINE_PURCHASE,
    PURCHASES_ONLINE_PAYMENT,

    SELECTION_HOME,

    WALLET_OFFER;

    /**
     * Returns the ordinal, so the number depends on declaration order: HEADER is 0, FOOTER 1,
     * TAB_LIST 2. Inserting, removing or reordering a constant shifts the value of every later
     * one.
     */
    public int getValue() {
        return ordinal();
    }
}
