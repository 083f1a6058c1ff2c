/*
 * Distinguishes whether an authentication flow should open registration or login.
 */
package com.velnemex.features.start.presenters

enum class AuthenticationType {
    REGISTER,
    LOGIN,
}
