/*
 * Checks a password only against the legacy length bounds. Each matcher pairs a regex with the
 * exception it reports, and validate returns the exceptions whose regex fails, in list order.
 */
package com.velnemex.core.password

import com.velnemex.core.exception.CoreException

internal data class LegacyPasswordValidator(
    private val value: String
) : PasswordValidatorContract {
    /**
     * A 5-character password yields only MinimumChars(6), and an empty one also fails only that
     * check.
     */
    override val regexMatchers: List<RegexPasswordMatcher> = listOf(
        RegexPasswordMatcher(
            getPasswordPatternRegex(PASSWORD_LEGACY_MAX_SIZE),
            CoreException.PasswordException.MaximumChars(PASSWORD_LEGACY_MAX_SIZE)
        ),
        RegexPasswordMatcher(
            getHasMinimumCharsOfRegex(PASSWORD_LEGACY_MIN_SIZE),
            CoreException.PasswordException.MinimumChars(PASSWORD_LEGACY_MIN_SIZE)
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
