/*
 * Null-safe format checks for email, user name, IBAN and UK bank fields. Each check builds its
 * pattern on every call, and the whole string must match.
 */
package com.velnemex.extension

/**
 * Case-insensitive; leading and trailing spaces are allowed, and the last domain label must be 2
 * to 11 letters.
 */
private const val PATTERN_EMAIL =
    "(?i)^[ ]*[\\w+\\-.]+@[a-z\\d\\-.]+\\.[a-z]{2,11}[ ]*\$"

fun String?.isValidEmail(): Boolean {
    return this != null && Regex(PATTERN_EMAIL).matches(this)
}

/**
 * {0,49} plus the optional final group bounds space-separated word groups, not characters.
 */
private const val PATTERN_USER_NAME =
    "^[a-zA-ZÀ-ÿ'.-]++([ ]++[a-zA-ZÀ-ÿ'.-]++){0,49}([ ]++[a-zA-ZÀ-ÿ'.-]*+)?\$"

fun String?.isValidUserName(): Boolean {
    return this != null && Regex(PATTERN_USER_NAME).matches(this)
}

/**
 * Two letters, two digits, then 10 to 30 letters or digits, so 14 to 34 characters in all.
 */
private const val PATTERN_IBAN = "^[a-zA-Z]{2}[0-9]{2}[a-zA-Z0-9]{10,30}\$"

fun String?.isValidIban(): Boolean {
    return this != null && Regex(PATTERN_IBAN).matches(this)
}

private const val PATTERN_SORT_CODE_UK: String = "^\\d{6}$"

fun String?.isValidUKSortCode(): Boolean {
    return this != null && Regex(PATTERN_SORT_CODE_UK).matches(this)
}

private const val PATTERN_ACCOUNT_NUMBER_UK: String = "^\\d{8}$"

fun String?.isValidUKAccountNumber(): Boolean {
    return this != null && Regex(PATTERN_ACCOUNT_NUMBER_UK).matches(this)
}
