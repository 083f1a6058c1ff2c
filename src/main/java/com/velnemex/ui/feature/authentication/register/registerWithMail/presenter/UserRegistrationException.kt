/*
 * Wraps a registration failure so it can be reported as a tracking error.
 */
package com.velnemex.ui.feature.authentication.register.registerWithMail.presenter

internal class UserRegistrationException(cause: Throwable) : RuntimeException(cause)
