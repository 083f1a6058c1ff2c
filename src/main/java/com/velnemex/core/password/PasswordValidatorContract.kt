/*
 * Validators expose their regex rules and return the exception for each broken rule.
 */
package com.velnemex.core.password

import com.velnemex.core.exception.CoreException

interface PasswordValidatorContract {
    val regexMatchers: List<RegexPasswordMatcher>

    fun validate(): List<CoreException.PasswordException>
}
