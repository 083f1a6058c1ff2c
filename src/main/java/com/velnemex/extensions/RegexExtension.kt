/*
 * Checks user-entered strings such as emails, passwords, user names, offer codes and bank
 * identifiers against regular expressions, and every check returns false for null. Each property
 * builds its Regex when read and matches the whole string. The new-password check combines the
 * length pattern with the character-class helpers at the bottom.
 */
package com.velnemex.extensions

import kotlin.text.Regex

const val PASSWORD_MIN_SIZE = 8
const val PASSWORD_LEGACY_MIN_SIZE = 6

/**
 * Case-insensitive, allows leading and trailing spaces, and needs 2 to 11 letters after the final
 * dot.
 */
private const val PATTERN_EMAIL = "(?i)^[ ]*[\\w+\\-.]+@[a-z\\d\\-.]+\\.[a-z]{2,11}[ ]*$"
private const val PATTERN_PASSWORD = "^.{$PASSWORD_MIN_SIZE,50}$"
private const val PATTERN_LEGACY_PASSWORD = "^\\S{$PASSWORD_LEGACY_MIN_SIZE,50}$"
private const val REFERRAL_BASE="[a-zA-Z0-9]+"
private const val PATTERN_USER_NAME = "^.{2,50}$"
private const val PATTERN_AT_LEAST_ONE_UPPERCASE = ".*[A-Z]+.*"
private const val PATTERN_AT_LEAST_ONE_LOWERCASE = ".*[a-z]+.*"
private const val PATTERN_AT_LEAST_ONE_NUMBER = ".*[0-9]+.*"
private const val PATTERN_AT_LEAST_X_CHARS = "^.{%s,}$"
private const val PATTERN_SPECIAL_CHARACTER = ".*[^A-Za-z0-9]+.*"
private const val PATTERN_SORT_CODE_UK = "^\\d{6}$"
private const val PATTERN_ACCOUNT_NUMBER_UK = "^\\d{8}$"
/**
 * Two letters and two digits, then 10 to 30 letters or digits, so 14 to 34 characters overall with
 * no spaces.
 */
private const val PATTERN_IBAN = "^[a-zA-Z]{2}[0-9]{2}[a-zA-Z0-9]{10,30}$"


val String?.isValidEmail: Boolean
    get() = this?.let { Regex(PATTERN_EMAIL).matches(it) } ?: false

val String?.isValidNewPassword: Boolean
    get() {
        val lengthGood = this?.let { Regex(PATTERN_PASSWORD).matches(it) } ?: false
        // PATTERN_PASSWORD allows 8 to 50 characters, but hasAtLeast12Chars also applies, so only
        // lengths 12 to 50 pass. The "." in both patterns does not match line breaks.
        return lengthGood && hasAtLeast12Chars && hasAtLeastOneNumber && hasAtLeastOneUppercase
                && hasAtLeastOneLowercase && hasAtLeastOneSpecialCharacter
    }

val String?.isValidLegacyPassword: Boolean
    get() = this?.let { Regex(PATTERN_LEGACY_PASSWORD).matches(it) } ?: false

val String?.isValidWelcomeOfferCode: Boolean
    get() {
        val containsOnlyLettersOrDigits = this?.let { Regex(REFERRAL_BASE).matches(it) } ?: false
        // Any purely alphanumeric code passes, and so does any string accepted as an email.
        return containsOnlyLettersOrDigits || isValidEmail || this?.equals("HELLO", ignoreCase = true) == true
    }

val String?.isValidUserName: Boolean
    get() = this?.let { Regex(PATTERN_USER_NAME).matches(it) } ?: false

val String?.isValidIban: Boolean
    get() = this?.let { Regex(PATTERN_IBAN).matches(it) } ?: false

val String?.isValidUKSortCode: Boolean
    get() = this?.let { Regex(PATTERN_SORT_CODE_UK).matches(it) } ?: false

val String?.isValidUKAccountNumber: Boolean
    get() = this?.let { Regex(PATTERN_ACCOUNT_NUMBER_UK).matches(it) } ?: false

fun String?.hasMinimumCharsOf(length: Int): Boolean {
    // For length 12 the format gives "^.{12,}$".
    val atLeastXCharsPattern = String.format(PATTERN_AT_LEAST_X_CHARS, length)
    return this?.let { Regex(atLeastXCharsPattern).matches(it) } ?: false
}

val String?.hasAtLeast12Chars: Boolean
    get() = this.hasMinimumCharsOf(12)

val String?.hasAtLeastOneUppercase: Boolean
    get() = this?.let { Regex(PATTERN_AT_LEAST_ONE_UPPERCASE).matches(it) } ?: false

val String?.hasAtLeastOneLowercase: Boolean
    get() = this?.let { Regex(PATTERN_AT_LEAST_ONE_LOWERCASE).matches(it) } ?: false

val String?.hasAtLeastOneNumber: Boolean
    get() = this?.let { Regex(PATTERN_AT_LEAST_ONE_NUMBER).matches(it) } ?: false

val String?.hasAtLeastOneSpecialCharacter: Boolean
    get() = this?.let { Regex(PATTERN_SPECIAL_CHARACTER).matches(it) } ?: false
