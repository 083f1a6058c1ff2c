/*
 * Declares an empty marker interface, implemented by PurchaseNavigatorActivity without adding any
 * navigation methods.
 */
package com.velnemex.features.profile.navigators

interface PurchaseNavigator
