/*
 * Checks a password against six rules: 8 to 50 characters, and at least one digit, one uppercase
 * letter, one lowercase letter and one non-alphanumeric character. Each rule is a regex paired
 * with the exception it reports. Validate returns the exceptions of every failed rule in list
 * order, so an empty list means the password passes.
 */
package com.velnemex.core.password

import com.velnemex.core.exception.CoreException

internal data class PasswordValidator(
    private val value: String
) : PasswordValidatorContract {

    /**
     * For abcdefgh the result is AtLeastOneNumber, AtLeastOneUppercase and
     * AtLeastOneSpecialCharacter.
     */
    override val regexMatchers: List<RegexPasswordMatcher> = listOf(
        RegexPasswordMatcher(
            getPasswordPatternRegex(PASSWORD_MAX_SIZE),
            CoreException.PasswordException.MaximumChars(PASSWORD_MAX_SIZE)
        ),
        RegexPasswordMatcher(
            getHasMinimumCharsOfRegex(PASSWORD_MIN_SIZE),
            CoreException.PasswordException.MinimumChars(PASSWORD_MIN_SIZE)
        ),
        RegexPasswordMatcher(
            getHasAtLeastOneNumberRegex(),
            CoreException.PasswordException.AtLeastOneNumber
        ),
        RegexPasswordMatcher(
            getHasAtLeastOneUppercaseRegex(),
            CoreException.PasswordException.AtLeastOneUppercase
        ),
        RegexPasswordMatcher(
            getHasAtLeastOneLowercaseRegex(),
            CoreException.PasswordException.AtLeastOneLowercase
        ),
        RegexPasswordMatcher(
            getHasAtLeastOneSpecialCharacterRegex(),
            CoreException.PasswordException.AtLeastOneSpecialCharacter
        )
    )

    // Issues of every matcher whose regex the password does not match
    override fun validate(): List<CoreException.PasswordException> {
        return regexMatchers
            .mapNotNull { (regex, issue) ->
                issue.takeUnless { regex.matches(value) }
            }
    }
}
