/*
 * Enumerates the two login choices, each paired with a tracking name string.
 */
package com.velnemex.features.start.presenters

enum class LoginMode(val trackingName: String) {
    EMAIL("Email"),
    FACEBOOK("Facebook")
}
