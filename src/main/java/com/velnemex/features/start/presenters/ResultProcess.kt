/*
 * Enumerates four result values for login and account-creation processes.
 */
package com.velnemex.features.start.presenters

enum class ResultProcess {
    INVALID_FACEBOOK_ACCOUNT,
    ACCOUNT_ALREADY_EXISTS,
    LOGIN_SUCCESS,
    ACCOUNT_CREATED
}
