/*
 * Outcomes of the login and registration screens, which the presenter maps to navigation.
 */
package com.velnemex.ui.feature.authentication.home.model

enum class ResultProcess {
    INVALID_FACEBOOK_ACCOUNT,
    ACCOUNT_ALREADY_EXISTS,
    LOGIN_SUCCESS,
    ACCOUNT_CREATED,
    BACK_PRESSED
}
