/*
 * Builds the regexes that the password validators test with Regex.matches, which must match the
 * whole input, hence the .* around each character-class pattern.
 */
@file:JvmName("UtilsKt")

package com.velnemex.core.password

/**
 * With 50 this becomes ^.{0,50}$: at most 50 characters, none of them a line break.
 */
private const val PATTERN_PASSWORD = "^.{0,%s}$"
private const val PATTERN_AT_LEAST_X_CHARS = "^.{%s,}$"
private const val PATTERN_AT_LEAST_ONE_NUMBER = ".*[0-9]+.*"
private const val PATTERN_AT_LEAST_ONE_UPPERCASE = ".*[A-Z]+.*"
private const val PATTERN_AT_LEAST_ONE_LOWERCASE = ".*[a-z]+.*"
/**
 * Any character outside ASCII letters and digits counts, including spaces and é.
 */
private const val PATTERN_SPECIAL_CHARACTER = ".*[^A-Za-z0-9]+.*"

fun getPasswordPatternRegex(maxLength: Int): Regex = Regex(String.format(PATTERN_PASSWORD, maxLength))

fun getHasMinimumCharsOfRegex(length: Int): Regex = Regex(String.format(PATTERN_AT_LEAST_X_CHARS, length))

fun getHasAtLeastOneNumberRegex(): Regex = Regex(PATTERN_AT_LEAST_ONE_NUMBER)

fun getHasAtLeastOneUppercaseRegex(): Regex = Regex(PATTERN_AT_LEAST_ONE_UPPERCASE)

fun getHasAtLeastOneLowercaseRegex(): Regex = Regex(PATTERN_AT_LEAST_ONE_LOWERCASE)

fun getHasAtLeastOneSpecialCharacterRegex(): Regex = Regex(PATTERN_SPECIAL_CHARACTER)
