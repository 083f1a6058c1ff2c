/*
 * Defines the login modes, each with its name for analytics events.
 */
package com.velnemex.ui.feature.authentication.login.loginMode.model

enum class LoginMode(val trackingName: String) {
    EMAIL("Email"),
    FACEBOOK("Facebook")
}
