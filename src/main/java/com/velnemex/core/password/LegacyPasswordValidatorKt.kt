/*
 * Inclusive length bounds fed into the legacy validator's regexes.
 */
@file:JvmName("LegacyPasswordValidatorKt")

package com.velnemex.core.password

@Suppress("MagicNumber")
internal const val PASSWORD_LEGACY_MAX_SIZE = 50

@Suppress("MagicNumber")
internal const val PASSWORD_LEGACY_MIN_SIZE = 6
