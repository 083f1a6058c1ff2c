/*
 * Inclusive length bounds fed into the current validator's regexes.
 */
@file:JvmName("PasswordValidatorKt")

package com.velnemex.core.password

@Suppress("MagicNumber")
internal const val PASSWORD_MAX_SIZE = 50

@Suppress("MagicNumber")
internal const val PASSWORD_MIN_SIZE = 8
