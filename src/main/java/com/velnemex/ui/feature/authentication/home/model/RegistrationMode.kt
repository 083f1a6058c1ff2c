/*
 * Names the registration screen that the start screen opens: market choice, mode choice or email.
 */
package com.velnemex.ui.feature.authentication.home.model

enum class RegistrationMode {
    MARKET_SELECTION,
    MODE_SELECTION,
    EMAIL
}
